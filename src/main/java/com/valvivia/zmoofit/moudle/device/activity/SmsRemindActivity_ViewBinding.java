/*
 * Binds the SMS-reminder screen's one switch row to itemMsg for ButterKnife and nulls it again in
 * unbind before the parent binding clears its views.
 */
package com.valvivia.zmoofit.moudle.device.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.TitleActivity_ViewBinding;
import com.valvivia.zmoofit.component.MsgItemLayout;

public class SmsRemindActivity_ViewBinding extends TitleActivity_ViewBinding {
  public SmsRemindActivity target;

  @UiThread
  public SmsRemindActivity_ViewBinding(SmsRemindActivity target, View source) {
    super(target, source);

    this.target = target;

    target.itemMsg = Utils.findRequiredViewAsType(source, R.id.Z2, "field 'itemMsg'", MsgItemLayout.class);
  }

  @Override
  public void unbind() {
    SmsRemindActivity target = this.target;
    // Fails on a repeated unbind, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemMsg = null;

    super.unbind();
  }
}
