package com.valvivia.zmoofit.moudle.login.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.TitleActivity_ViewBinding;
import com.valvivia.zmoofit.component.CountDownButton;

/**
 * Binds the single countdown button field; nothing else is wired.
 */
public class CodeLoginActivity_ViewBinding extends TitleActivity_ViewBinding {

    public CodeLoginActivity target69;

    @UiThread
    public CodeLoginActivity_ViewBinding(CodeLoginActivity target, View source) {
        super(target, source);
        target69 = target;

        target.countDownButton = Utils.findRequiredViewAsType(source, R.id.v, "field 'countDownButton'", CountDownButton.class);
    }

    @Override
    public void unbind() {
        CodeLoginActivity target = target69;
        // A second unbind throws because target69 was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target69 = null;

        target.countDownButton = null;

        super.unbind();
    }
}
