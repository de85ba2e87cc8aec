/*
 * ButterKnife binding for AccountLogoutSuccessActivity. The constructor assigns the two text views
 * and the register button from the inflated layout and routes that button's clicks to onBindClick
 * through a debouncing listener. unbind nulls those fields and removes the listener, with the
 * inherited TitleActivity_ViewBinding part bound first and released last.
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

public class AccountLogoutSuccessActivity_ViewBinding extends TitleActivity_ViewBinding {

    public AccountLogoutSuccessActivity target;
    /**
     * Holds the clicked View only so unbind can remove its listener.
     */
    public View btnRegisterView;

    @UiThread
    public AccountLogoutSuccessActivity_ViewBinding(AccountLogoutSuccessActivity target, View source) {
        super(target, source);
        this.target = target;

        // Both labels are bound as plain TextView, matching the field types in the activity.
        target.tvLogoutHint = Utils.findRequiredViewAsType(source, R.id.ca, "field 'tvLogoutHint'", TextView.class);
        target.tvLogoutQueryEmail = Utils.findRequiredViewAsType(source, R.id.da, "field 'tvLogoutQueryEmail'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.J, "field 'btnRegister' and method 'onBindClick'");
        target.btnRegister = Utils.castView(view, R.id.J, "field 'btnRegister'", AutoSizeTextView.class);
        btnRegisterView = view;
        // The debouncing listener ignores further taps until the main thread re-enables it after
        // the current one, which limits repeated LOGOUT posts from quick taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onBindClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        AccountLogoutSuccessActivity target = this.target;
        // A repeat unbind throws because target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLogoutHint = null;
        target.tvLogoutQueryEmail = null;
        target.btnRegister = null;

        btnRegisterView.setOnClickListener(null);
        btnRegisterView = null;

        super.unbind();
    }
}
