/*
 * A bottom-anchored dialog with three buttons. onCreate sets the content, pins the window to the
 * screen bottom at full width, lets outside taps cancel, and binds the click handler once.
 * Positive and negative clicks call the subclass hooks, and every click, including the close
 * button, then cancels the dialog.
 */
package com.valvivia.zmoofit.component.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.valvivia.zmoofit.R;

public abstract class SelectHeaderDialog extends Dialog {

  public Activity activity;
  public Unbinder binder;

  public SelectHeaderDialog(Activity activity) {
    super(activity, R.style.b);
    this.activity = activity;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.X1);
    setBottomLayout();
    setCanceledOnTouchOutside(true);
    // Binding only when binder is null stops a second onCreate from attaching the click listeners
    // again.
    if (binder == null) {
      binder = ButterKnife.bind(this);
    }
  }

  public final void setBottomLayout() {
    DisplayMetrics dm = new DisplayMetrics();
    Display d = activity.getWindowManager().getDefaultDisplay();
    d.getMetrics(dm);
    int screenHeigth = dm.heightPixels;
    WindowManager.LayoutParams p = getWindow().getAttributes();
    p.x = 0;
    // Setting y to the full screen height pushes the window as far down as it can go, so it sits
    // at the bottom.
    p.y = screenHeigth;
    p.width = WindowManager.LayoutParams.MATCH_PARENT;
    p.height = WindowManager.LayoutParams.WRAP_CONTENT;
    onWindowAttributesChanged(p);
  }

  @OnClick({R.id.Ma, R.id.La, R.id.F8})
  public void OnClickEvent(View view) {
    if (view.getId() == R.id.Ma) {
      onPositiveClick();
    } else if (view.getId() == R.id.La) {
      onNegativeClick();
    } else if (view.getId() == R.id.F8) {
      // only closes the dialog
    }
    // Cancel runs after the hook returns, for all three buttons.
    cancel();
  }

  public abstract void onPositiveClick();
  public abstract void onNegativeClick();
}
