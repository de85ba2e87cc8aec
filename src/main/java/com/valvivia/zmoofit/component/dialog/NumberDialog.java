/*
 * Fills a wheel dialog with integers from startValue to endValue in steps of stepValue, with each
 * end included when a step lands on it; the two-argument constructor uses a step of 1.
 */
package com.valvivia.zmoofit.component.dialog;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public abstract class NumberDialog extends SingleDialog<Integer> {

  public int pendingValue;
  public int startValue;
  public int endValue;
  public int stepValue;

  public NumberDialog(Activity activity, int startValue, int endValue) {
    this(activity, startValue, endValue, 1);
  }

  public NumberDialog(Activity activity, int startValue, int endValue, int stepValue) {
    super(activity);
    this.startValue = startValue;
    this.endValue = endValue;
    this.stepValue = stepValue;
  }

  @Override
  public List<Integer> getItems() {
    List<Integer> items = new ArrayList<>();
    do {
      // An empty range, such as start 5 and end 3, gives an empty list.
      if (startValue > endValue) {
        return items;
      }
      items.add(startValue);
      startValue += stepValue;
    } while (startValue <= endValue);
    return items;
  }
}
