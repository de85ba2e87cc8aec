/*
 * Binds NicknameActivity's nickname EditText by id on construction and clears it on unbind, while
 * the superclass binds its title views first and clears them last. A second unbind throws
 * IllegalStateException because the target was already cleared.
 */
package com.valvivia.zmoofit.moudle.mine.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.TitleActivity_ViewBinding;

public class NicknameActivity_ViewBinding extends TitleActivity_ViewBinding {
  public NicknameActivity target;

  @UiThread
  public NicknameActivity_ViewBinding(NicknameActivity target, View source) {
    super(target, source);

    this.target = target;

    target.etNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'etNickname'", EditText.class);
  }

  @Override
  public void unbind() {
    NicknameActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.etNickname = null;

    super.unbind();
  }
}
