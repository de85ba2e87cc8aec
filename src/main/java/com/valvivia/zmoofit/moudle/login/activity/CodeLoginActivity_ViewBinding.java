/*
 * ButterKnife binding for CodeLoginActivity. It assigns countDownButton from the inflated layout
 * after the inherited TitleActivity_ViewBinding part, and unbind nulls it before releasing that
 * part.
 */
package com.valvivia.zmoofit.moudle.login.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.TitleActivity_ViewBinding;
import com.valvivia.zmoofit.component.CountDownButton;

public class CodeLoginActivity_ViewBinding extends TitleActivity_ViewBinding {

    public CodeLoginActivity target;

    @UiThread
    public CodeLoginActivity_ViewBinding(CodeLoginActivity target, View source) {
        super(target, source);
        this.target = target;

        // The field is package-private in the activity, which this binding in the same package can
        // still assign; no listener is set.
        target.countDownButton = Utils.findRequiredViewAsType(source, R.id.v, "field 'countDownButton'", CountDownButton.class);
    }

    @Override
    public void unbind() {
        CodeLoginActivity target = this.target;
        // A second unbind throws because target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.countDownButton = null;

        super.unbind();
    }
}
