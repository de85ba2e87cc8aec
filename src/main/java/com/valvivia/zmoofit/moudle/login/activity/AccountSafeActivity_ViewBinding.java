/*
 * ButterKnife binding for AccountSafeActivity. The constructor assigns the two item rows from the
 * inflated layout and attaches debouncing listeners to three views, all forwarding to onBindClick,
 * which dispatches by view id. unbind nulls the activity's fields and removes each listener, with
 * the inherited TitleActivity_ViewBinding part bound first and released last.
 */
package com.valvivia.zmoofit.moudle.login.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.TitleActivity_ViewBinding;
import com.valvivia.zmoofit.component.ItemLayout;

public class AccountSafeActivity_ViewBinding extends TitleActivity_ViewBinding {

    public AccountSafeActivity target;
    /**
     * Only the deletion row is also an activity field; the other two views exist in this class
     * solely so unbind can reach them.
     */
    public View ilAccountLogoutView;
    public View forgotPwdView;
    public View logoutView;

    @UiThread
    public AccountSafeActivity_ViewBinding(AccountSafeActivity target, View source) {
        super(target, source);
        this.target = target;

        // ilAccount gets no listener, so taps on it are not handled here.
        target.ilAccount = Utils.findRequiredViewAsType(source, R.id.U0, "field 'ilAccount'", ItemLayout.class);
        View view = Utils.findRequiredView(source, R.id.V0, "field 'ilAccountLogout' and method 'onBindClick'");
        target.ilAccountLogout = Utils.castView(view, R.id.V0, "field 'ilAccountLogout'", ItemLayout.class);
        ilAccountLogoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onBindClick(clickedView);
            }
        });
        // Bound for its click only; the description names no field because the activity keeps no
        // reference to this view.
        view = Utils.findRequiredView(source, R.id.G, "method 'onBindClick'");
        logoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onBindClick(clickedView);
            }
        });
        // The local variable is reused again; forgotPwdView holds this third View for unbind.
        view = Utils.findRequiredView(source, R.id.W0, "method 'onBindClick'");
        forgotPwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onBindClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // unbind is single-use: target is nulled first, so a second call throws.
        AccountSafeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ilAccount = null;
        target.ilAccountLogout = null;

        ilAccountLogoutView.setOnClickListener(null);
        ilAccountLogoutView = null;
        logoutView.setOnClickListener(null);
        logoutView = null;
        forgotPwdView.setOnClickListener(null);
        forgotPwdView = null;

        super.unbind();
    }
}
