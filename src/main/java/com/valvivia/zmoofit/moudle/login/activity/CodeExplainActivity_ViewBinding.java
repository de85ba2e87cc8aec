package com.valvivia.zmoofit.moudle.login.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.TitleActivity_ViewBinding;

/**
 * Binds only the explanation text view. No click handlers are registered, so unbind just clears
 * that field.
 */
public class CodeExplainActivity_ViewBinding extends TitleActivity_ViewBinding {

    public CodeExplainActivity target68;

    @UiThread
    public CodeExplainActivity_ViewBinding(CodeExplainActivity target, View source) {
        super(target, source);
        target68 = target;

        target.tvCodeExplain = Utils.findRequiredViewAsType(source, R.id.K8, "field 'tvCodeExplain'", TextView.class);
    }

    @Override
    public void unbind() {
        CodeExplainActivity target = target68;
        // A second unbind throws because target68 is nulled the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target68 = null;

        target.tvCodeExplain = null;

        super.unbind();
    }
}
