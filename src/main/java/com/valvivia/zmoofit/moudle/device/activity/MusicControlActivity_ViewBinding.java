/*
 * Binds the single enable-switch row of the music control screen to its activity field and clears
 * it on unbind. A second unbind throws IllegalStateException because target is nulled on the
 * first.
 */
package com.valvivia.zmoofit.moudle.device.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.TitleActivity_ViewBinding;
import com.valvivia.zmoofit.component.MsgItemLayout;

public class MusicControlActivity_ViewBinding extends TitleActivity_ViewBinding {
  public MusicControlActivity target;

  @UiThread
  public MusicControlActivity_ViewBinding(MusicControlActivity target, View source) {
    super(target, source);

    this.target = target;

    // Fails with an error naming the field if the id is missing from the layout or is not a
    // MsgItemLayout.
    target.mItemLayoutEnable = Utils.findRequiredViewAsType(source, R.id.d3, "field 'mItemLayoutEnable'", MsgItemLayout.class);
  }

  @Override
  public void unbind() {
    MusicControlActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemLayoutEnable = null;

    super.unbind();
  }
}
