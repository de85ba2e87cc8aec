/*
 * Binds the views of the forgot-password layout to ForgotPwdActivity's fields and sends clicks on
 * three of them to the activity's onBindClick. It also undoes all of this when unbind is called.
 * The constructor runs the superclass binding first, then looks up each required view by resource
 * id and stores it on the target. The three clickable views are also kept in this object's own
 * fields, so unbind can still detach their listeners after the activity's fields are nulled.
 * unbind may run only once, because a second call finds target null and throws.
 */
package com.valvivia.zmoofit.moudle.login.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.TitleActivity_ViewBinding;
import com.valvivia.zmoofit.component.AutoSizeTextView;
import com.valvivia.zmoofit.component.CountDownButton;
import com.valvivia.zmoofit.component.LoginClearEditText;
import com.valvivia.zmoofit.component.SizeByTextEditText;

public class ForgotPwdActivity_ViewBinding extends TitleActivity_ViewBinding {
    /**
     * Set to null by unbind, which makes it the flag that rejects a second unbind.
     */
    public ForgotPwdActivity target;
    
    /**
     * References to the clickable views, kept only so unbind can remove their click listeners.
     */
    public View btnCdbGetCodeView;
    public View btnNextView;
    public View tvNotReceiverCodeView;

    @UiThread
    public ForgotPwdActivity_ViewBinding(final ForgotPwdActivity target, View source) {
        super(target, source);
        this.target = target;

        View view;
        target.edtUsername = Utils.findRequiredViewAsType(source, R.id.t0, "field 'edtUsername'", LoginClearEditText.class);
        target.edtAuthCode = Utils.findRequiredViewAsType(source, R.id.o0, "field 'edtAuthCode'", SizeByTextEditText.class);
        // findRequiredView throws if the id is absent from source; the description string appears
        // in that error and names both the field and the click method bound to it.
        view = Utils.findRequiredView(source, R.id.v, "field 'btnCdbGetCode' and method 'onBindClick'");
        target.btnCdbGetCode = Utils.castView(view, R.id.v, "field 'btnCdbGetCode'", CountDownButton.class);
        btnCdbGetCodeView = view;
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // handled, so a double tap calls onBindClick once; the anonymous listener captures target.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBindClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.H, "field 'btnNext' and method 'onBindClick'");
        target.btnNext = Utils.castView(view, R.id.H, "field 'btnNext'", AutoSizeTextView.class);
        btnNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBindClick(v);
            }
        });
        // Same pattern as the two views above: look up, cast to the field type, remember, and
        // attach a listener.
        view = Utils.findRequiredView(source, R.id.Ca, "field 'tvNotReceiverCode' and method 'onBindClick'");
        target.tvNotReceiverCode = Utils.castView(view, R.id.Ca, "field 'tvNotReceiverCode'", TextView.class);
        tvNotReceiverCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBindClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ForgotPwdActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Cleared before anything else, so any later unbind call hits the exception branch.
            this.target = null;
            target.edtUsername = null;
            target.edtAuthCode = null;
            target.btnCdbGetCode = null;
            target.btnNext = null;
            target.tvNotReceiverCode = null;
            
            // Removing the listener drops the anonymous listener's captured reference to the
            // activity from the view.
            this.btnCdbGetCodeView.setOnClickListener((View.OnClickListener) null);
            this.btnCdbGetCodeView = null;
            
            this.btnNextView.setOnClickListener((View.OnClickListener) null);
            this.btnNextView = null;
            
            this.tvNotReceiverCodeView.setOnClickListener((View.OnClickListener) null);
            this.tvNotReceiverCodeView = null;
            
            // Runs last, so the title-bar bindings of the superclass are released after this
            // class's own bindings.
            super.unbind();
        }

    }
}
