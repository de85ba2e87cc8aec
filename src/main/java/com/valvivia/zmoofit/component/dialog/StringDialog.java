/*
 * Wheel dialog for strings that shows no indicator and does not wrap around once afterCreate runs.
 */
package com.valvivia.zmoofit.component.dialog;

import android.app.Activity;

public abstract class StringDialog extends SingleDialog<String> {

  public StringDialog(Activity activity) {
    super(activity);
  }

  @Override
  public void afterCreate() {
    picker.setCyclic(false);
  }

  @Override
  public int getIndicatorRes() {
    return 0;
  }
}
