/*
 * Seven-day picker in which the toggles edit selectedDays, a working copy, while initialDays keeps
 * what the caller passed. Confirming reports the edited copy. Dismissing without confirming
 * reports initialDays, so cancelling hands back the caller's original choice.
 */
package com.valvivia.zmoofit.component.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.component.WeekLayout;

public abstract class WeekDialog extends BaseDialog {

  @BindView(R.id.jd)
  LinearLayout viewParent;
  public boolean confirmed = false;
  public boolean[] initialDays;
  public boolean[] selectedDays;

  public WeekDialog(Activity activity, boolean[] days) {
    super(activity);
    initialDays = days;
    // An empty array gets seven unchecked days; otherwise clone keeps the edits away from the
    // caller's array.
    if(initialDays.length == 0){
      selectedDays = new boolean[] {false, false, false, false, false, false, false,};
    } else {
      selectedDays = initialDays.clone();
    }
  }

  @Override
  public int getTitleResId() {
    return R.string.r;
  }

  @Override
  public int getLayoutId() {
    return R.layout.a2;
  }

  @Override
  public void initData() {
    int size = viewParent.getChildCount();
    for (int i = 0; i < size; i++) {
      View child = viewParent.getChildAt(i);
      if (child instanceof WeekLayout) {
        // Child position i is day i; children at positions past the array's end keep their default
        // check, and their toggles are ignored.
        if (i < selectedDays.length) {
          ((WeekLayout) child).setChecked(selectedDays[i]);
        }
        final int index = i;
        ((WeekLayout) child).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
          @Override
          public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (index < selectedDays.length) {
              selectedDays[index] = isChecked;
            }
          }
        });
      }
    }
    setOnDismissListener(new DialogInterface.OnDismissListener() {
      @Override
      public void onDismiss(DialogInterface dialog) {
        if (WeekDialog.this.confirmed) {
          return;
        }
        // The confirmed flag stops this from reporting after onConfirm has already done so.
        WeekDialog.this.onDaysSelected(WeekDialog.this.initialDays);
      }
    });
  }

  @Override
  public void onConfirm() {
    confirmed = true;
    onDaysSelected(selectedDays);
  }

  public abstract void onDaysSelected(boolean[] days);
}
