/*
 * Shows a row of toggle children and keeps selectedColors, which is the caller's own list, in step
 * with them. initData checks each WeekLayout whose position matches a selected color's value, then
 * adds or removes that color whenever the child is toggled. onConfirm sets confirmed and reports
 * the list. The dismiss listener reports the list only when confirm has not already done so.
 */
package com.valvivia.zmoofit.component.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.veldetra.sdk.bean.constans.LedColor;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.component.WeekLayout;

import java.util.List;

public abstract class LedColorDialog extends BaseDialog {

  public boolean confirmed = false;

  @BindView(R.id.jd)
  LinearLayout viewParent;

  public List<LedColor> selectedColors;

  public LedColorDialog(Activity activity, List<LedColor> selectedColors) {
    super(activity);
    this.selectedColors = selectedColors;
  }

  @Override
  public int getTitleResId() {
    return 0;
  }

  @Override
  public int getLayoutId() {
    return R.layout.S1;
  }

  @Override
  public void initData() {
    // Position i counts every child of viewParent, not just WeekLayouts, and is used as the
    // LedColor value, so child 3 maps to the color whose value is 3.
    int size = viewParent.getChildCount();
    for (int i = 0; i < size; i++) {
      View child = viewParent.getChildAt(i);
      if (child instanceof WeekLayout) {
        ((WeekLayout) child).setChecked(isColorSelected(i));
        final int index = i;
        ((WeekLayout) child).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
          @Override
          public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
              // Checking a color that is already listed adds a second copy, and remove drops only
              // one copy.
              selectedColors.add(LedColor.getLedColorByValue(index));
            } else {
              selectedColors.remove(LedColor.getLedColorByValue(index));
            }
          }
        });
      }
    }
    setOnDismissListener(dialog -> {
      if (LedColorDialog.this.confirmed) {
        return;
      }
      LedColorDialog.this.onColorsSelected(LedColorDialog.this.selectedColors);
    });
  }

  @Override
  public void onConfirm() {
    confirmed = true;
    onColorsSelected(selectedColors);
  }

  public final boolean isColorSelected(int index) {
    for(LedColor ledColor : selectedColors) {
      if (ledColor.getValue() == index) {
        return true;
      }
    }
    return false;
  }

  public abstract void onColorsSelected(List<LedColor> ledColors);
}
