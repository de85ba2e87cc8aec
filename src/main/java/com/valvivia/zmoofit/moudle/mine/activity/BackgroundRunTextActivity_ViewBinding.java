/*
 * Butter Knife binding for BackgroundRunTextActivity. It wires the view with id D to the
 * activity's OnClickEvent and keeps that view so unbind can detach the listener. It holds no view
 * fields on the activity itself.
 */
package com.valvivia.zmoofit.moudle.mine.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.TitleActivity_ViewBinding;

public class BackgroundRunTextActivity_ViewBinding extends TitleActivity_ViewBinding {
  public BackgroundRunTextActivity activity;

  public View clickView;

  @UiThread
  public BackgroundRunTextActivity_ViewBinding(final BackgroundRunTextActivity target, View source) {
    super(target, source);

    this.activity = target;

    View view;
    view = Utils.findRequiredView(source, R.id.D, "method 'OnClickEvent'");
    clickView = view;
    // A DebouncingOnClickListener drops further clicks that arrive before the current one has been
    // handled, so a quick double tap opens the protocol screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    activity = null;

    // Removing the listener drops the listener's reference to the target activity held by the
    // view.
    clickView.setOnClickListener(null);
    clickView = null;

    super.unbind();
  }
}
