/*
 * Two-column integer dialog whose columns run from minValues to maxValues inclusive, with index 0
 * for the first column and index 1 for the second.
 */
package com.valvivia.zmoofit.component.dialog;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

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
    // Both bound lists need at least two entries; with min 0 and max 23 this column holds 24
    // values, and a min above the max gives an empty column.
    int max = maxValues.get(0);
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

}
