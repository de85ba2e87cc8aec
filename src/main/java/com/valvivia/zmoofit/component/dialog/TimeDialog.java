package com.valvivia.zmoofit.component.dialog;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Two wheels of inclusive integer ranges. Index 0 of minValues and maxValues sets the first wheel
 * and index 1 the second, so both lists need at least two entries.
 */
public abstract class TimeDialog extends DoubleDialog<Integer, Integer> {

  public List<Integer> maxValues;
  public List<Integer> minValues;

  public TimeDialog(Activity activity, List<Integer> maxValues, List<Integer> minValues) {
    super(activity);
    this.maxValues = maxValues;
    this.minValues = minValues;
  }

  @Override
  public List<Integer> getList1() {
    List<Integer> list1 = new ArrayList<>();
    int max = maxValues.get(0);
    // Min 0 and max 23 give 24 items. A min above the max gives none.
    for (int i = minValues.get(0); i <= max; i++) {
      list1.add(i);
    }
    return list1;
  }

  @Override
  public List<Integer> getList2() {
    List<Integer> list2 = new ArrayList<>();
    int max = maxValues.get(1);
    for (int i = minValues.get(1); i <= max; i++) {
      list2.add(i);
    }
    return list2;
  }

  /**
   * Subclasses give the starting positions, the unit labels and take the selection under one of
   * the names below; each falls back to the next, ending at positions 0, no labels and no action.
   */
  @Override
  public List<Integer> getDefaultPositions() {
    return getCurrentValues();
  }

  public List<Integer> getCurrentValues() {
    return getSelectedValues();
  }

  public List<Integer> getSelectedValues() {
    return Arrays.asList(0, 0);
  }

  @Override
  public List<Integer> getIndicatorResIds() {
    return getUnitLabels();
  }

  public List<Integer> getUnitLabels() {
    return getUnitRes();
  }

  public List<Integer> getUnitRes() {
    return getUnitResList();
  }

  public List<Integer> getUnitResList() {
    return Arrays.asList(0, 0);
  }

  @Override
  public void onConfirm(Integer value1, int index1, Integer value2, int index2) {
    onSelected(value1, index1, value2, index2);
  }

  public void onSelected(Integer value1, int index1, Integer value2, int index2) {
    onTimeSelected(value1, index1, value2, index2);
  }

  public void onTimeSelected(Integer value1, int index1, Integer value2, int index2) {
  }

}
