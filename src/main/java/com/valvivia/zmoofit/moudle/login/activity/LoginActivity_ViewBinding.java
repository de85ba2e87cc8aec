/*
 * Binds LoginActivity's views to its fields and sends clicks on five views to onBindClick. It
 * undoes both on unbind. The constructor first runs the title binding in the superclass. It then
 * binds each view: a required-view lookup, a cast to the field's type, a copy kept in this object,
 * and a debouncing listener. The edit boxes and the checkbox are only fetched and typed, since
 * they get no listener. unbind clears the activity's fields, detaches every listener it attached
 * and then calls the superclass, and it throws if called a second time.
 */
package com.valvivia.zmoofit.moudle.login.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.TitleActivity_ViewBinding;
import com.valvivia.zmoofit.component.AutoSizeTextView;
import com.valvivia.zmoofit.component.LoginClearEditText;
import com.valvivia.zmoofit.component.PPUACheckBox;
import com.valvivia.zmoofit.component.PassWordEditText;

public class LoginActivity_ViewBinding extends TitleActivity_ViewBinding {
    /**
     * Becomes null after unbind and doubles as the flag against a second unbind.
     */
    public LoginActivity target;
    
    /**
     * Clickable views held here so their listeners can still be removed after the activity's
     * fields are nulled.
     */
    public View tvSkipView;
    public View viewFinishView;
    public View btnLoginView;
    public View tvRegisterView;
    


    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        super(target, source);
        this.target = target;

        View view;
        // A missing id makes findRequiredView throw; the description string names the field and
        // the method for that error.
        view = Utils.findRequiredView(source, R.id.pb, "field 'tvSkip' and method 'onBindClick'");
        target.tvSkip = Utils.castView(view, R.id.pb, "field 'tvSkip'", AutoSizeTextView.class);
        this.tvSkipView = view;
        // The debouncing listener drops a click that arrives before the previous one is handled,
        // so one tap gives one onBindClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBindClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.Rc, "field 'viewFinish' and method 'onBindClick'");
        target.viewFinish = Utils.castView(view, R.id.Rc, "field 'viewFinish'", LinearLayout.class);
        this.viewFinishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBindClick(v);
            }
        });
        // These three views are not clickable here; findRequiredViewAsType finds and type-checks
        // each one in a single call.
        target.edtUsername = Utils.findRequiredViewAsType(source, R.id.t0, "field 'edtUsername'", LoginClearEditText.class);
        target.edtPwd = Utils.findRequiredViewAsType(source, R.id.r0, "field 'edtPwd'", PassWordEditText.class);
        target.cbxPpua = Utils.findRequiredViewAsType(source, R.id.W, "field 'cbxPpua'", PPUACheckBox.class);
        view = Utils.findRequiredView(source, R.id.F, "field 'btnLogin' and method 'onBindClick'");
        target.btnLogin = Utils.castView(view, R.id.F, "field 'btnLogin'", AutoSizeTextView.class);
        this.btnLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBindClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.Ua, "field 'tvRegister' and method 'onBindClick'");
        target.tvRegister = Utils.castView(view, R.id.Ua, "field 'tvRegister'", AutoSizeTextView.class);
        this.tvRegisterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBindClick(v);
            }
        });
        // The forgot-password view has no field on the activity, so it is looked up only to attach
        // the listener and is kept just in btnForgotPwdView.
        view = Utils.findRequiredView(source, R.id.B9, "method 'onBindClick'");
        this.btnForgotPwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBindClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Cleared first, so a repeated unbind call takes the exception branch.
            this.target = null;
            target.tvSkip = null;
            target.viewFinish = null;
            target.edtUsername = null;
            target.edtPwd = null;
            target.cbxPpua = null;
            target.btnLogin = null;
            target.tvRegister = null;
            // Each listener is removed before its view reference is dropped, so the view no longer
            // holds the anonymous listener and the activity it captured.
            this.tvSkipView.setOnClickListener((View.OnClickListener) null);
            this.tvSkipView = null;
            this.viewFinishView.setOnClickListener((View.OnClickListener) null);
            this.viewFinishView = null;
            this.btnLoginView.setOnClickListener((View.OnClickListener) null);
            this.btnLoginView = null;
            this.tvRegisterView.setOnClickListener((View.OnClickListener) null);
            this.tvRegisterView = null;
            this.btnForgotPwdView.setOnClickListener((View.OnClickListener) null);
            this.btnForgotPwdView = null;
            // Runs after this class's own bindings are released, so the title bindings are freed
            // last.
            super.unbind();
        }
    }


    /**
     * Declared at the end of the class, but used by both the constructor and unbind like the other
     * clickable-view fields.
     */
    public View btnForgotPwdView;
}
