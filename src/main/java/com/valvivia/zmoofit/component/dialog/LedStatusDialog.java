/*
 * Keeps selectedStatuses, the caller's list itself, in step with a row of WeekLayout toggles,
 * using each child's position as a LedStatusEnum value. Confirming reports a deduplicated copy
 * sorted by value. Dismissing without confirming reports the raw list. The confirmed flag stops
 * the dismiss listener from reporting a second time.
 */
package com.valvivia.zmoofit.component.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.veldetra.sdk.bean.constans.LedStatusEnum;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.component.WeekLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class LedStatusDialog extends BaseDialog {

  public boolean confirmed = false;

  @BindView(R.id.jd)
  LinearLayout viewParent;

  public List<LedStatusEnum> selectedStatuses;

  public LedStatusDialog(Activity activity, List<LedStatusEnum> selectedStatuses) {
    super(activity);
    this.selectedStatuses = selectedStatuses;
  }

  @Override
  public int getTitleResId() {
    return 0;
  }

  @Override
  public int getLayoutId() {
    return R.layout.T1;
  }

  @Override
  public void initData() {
    int size = viewParent.getChildCount();
    for (int i = 0; i < size; i++) {
      View child = viewParent.getChildAt(i);
      if (child instanceof WeekLayout) {
        ((WeekLayout) child).setChecked(isStatusSelected(i));
        final int index = i;
        ((WeekLayout) child).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
          @Override
          public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
              selectedStatuses.add(LedStatusEnum.getLedColorByValue(index));
            } else {
              selectedStatuses.remove(LedStatusEnum.getLedColorByValue(index));
            }
          }
        });
      }
    }
    setOnDismissListener(dialog -> {
      if (LedStatusDialog.this.confirmed) {
        return;
      }
      LedStatusDialog.this.onStatusesSelected(LedStatusDialog.this.selectedStatuses);
    });
  }

  @Override
  public void onConfirm() {
    confirmed = true;
    // The HashSet drops duplicates that repeated toggling can add, and the copy leaves the
    // caller's list untouched; the set loses order, so the sort below restores it.
    Set<LedStatusEnum> sets = new HashSet<>(selectedStatuses);
    List<LedStatusEnum> statuses = new ArrayList<>(sets);
    Collections.sort(statuses, new Comparator<LedStatusEnum>() {
      @Override
      public int compare(LedStatusEnum o1, LedStatusEnum o2) {
        // Sorts ascending by value, so statuses with values 2, 0, 1 are reported as 0, 1, 2.
        return o1.getValue() - o2.getValue();
      }
    });
    onStatusesSelected(statuses);
  }

  private boolean isStatusSelected(int index) {
    // Returns true when any selected status has this child's position as its value.
    for(LedStatusEnum statusEnum : selectedStatuses) {
      if (statusEnum.getValue() == index) {
        return true;
      }
    }
    return false;
  }

  public abstract void onStatusesSelected(List<LedStatusEnum> statuses);
}
