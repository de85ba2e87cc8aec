/*
 * ButterKnife binding for CodeExplainActivity. It assigns the single text view from the inflated
 * layout after the inherited TitleActivity_ViewBinding part, and unbind nulls that view before
 * releasing the inherited part.
 */
package com.valvivia.zmoofit.moudle.login.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.TitleActivity_ViewBinding;

public class CodeExplainActivity_ViewBinding extends TitleActivity_ViewBinding {

    public CodeExplainActivity target;

    @UiThread
    public CodeExplainActivity_ViewBinding(CodeExplainActivity target, View source) {
        super(target, source);
        this.target = target;

        // Fails with the quoted description if the view is missing or is not a TextView. No
        // listener is attached, so unbind only clears this field.
        target.tvCodeExplain = Utils.findRequiredViewAsType(source, R.id.K8, "field 'tvCodeExplain'", TextView.class);
    }

    @Override
    public void unbind() {
        CodeExplainActivity target = this.target;
        // A second unbind throws because target is nulled the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCodeExplain = null;

        super.unbind();
    }
}
