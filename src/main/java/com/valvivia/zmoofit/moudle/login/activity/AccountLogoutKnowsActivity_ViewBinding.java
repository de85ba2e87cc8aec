/*
 * ButterKnife binding for AccountLogoutKnowsActivity. The constructor assigns the hint, checkbox
 * and both buttons from the inflated layout, and unbind clears them. Cancel and confirm each get
 * their own debouncing listener, and both forward to the single onBindClick, which tells them
 * apart by view id. The super calls run the inherited TitleActivity_ViewBinding part first on bind
 * and last on unbind.
 */
package com.valvivia.zmoofit.moudle.login.activity;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.TitleActivity_ViewBinding;
import com.valvivia.zmoofit.component.AutoSizeTextView;

public class AccountLogoutKnowsActivity_ViewBinding extends TitleActivity_ViewBinding {

    public AccountLogoutKnowsActivity target;
    /**
     * These two Views hold the listeners so unbind can detach each one from the View it was set
     * on.
     */
    public View btnCancelView;
    public View btnConfirmView;

    @UiThread
    public AccountLogoutKnowsActivity_ViewBinding(AccountLogoutKnowsActivity target, View source) {
        super(target, source);
        this.target = target;

        target.tvLogoutHint = Utils.findRequiredViewAsType(source, R.id.ca, "field 'tvLogoutHint'", AutoSizeTextView.class);
        target.cbxAgreeed = Utils.findRequiredViewAsType(source, R.id.V, "field 'cbxAgreeed'", CheckBox.class);
        // Fails with the quoted description if the layout has no such view, rather than leaving
        // btnCancel null.
        View view = Utils.findRequiredView(source, R.id.u, "field 'btnCancel' and method 'onBindClick'");
        target.btnCancel = Utils.castView(view, R.id.u, "field 'btnCancel'", AutoSizeTextView.class);
        btnCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onBindClick(clickedView);
            }
        });
        // The local variable is reused for the second button; btnCancelView already holds the
        // first.
        view = Utils.findRequiredView(source, R.id.z, "field 'btnConfirm' and method 'onBindClick'");
        target.btnConfirm = Utils.castView(view, R.id.z, "field 'btnConfirm'", AutoSizeTextView.class);
        btnConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onBindClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // unbind may run once. Clearing target first makes a repeat call throw instead of
        // touching nulled fields.
        AccountLogoutKnowsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLogoutHint = null;
        target.cbxAgreeed = null;
        target.btnCancel = null;
        target.btnConfirm = null;

        btnCancelView.setOnClickListener(null);
        btnCancelView = null;
        btnConfirmView.setOnClickListener(null);
        btnConfirmView = null;

        super.unbind();
    }
}
