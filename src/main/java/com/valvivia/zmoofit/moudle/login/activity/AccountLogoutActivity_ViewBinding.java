/*
 * ButterKnife binding for AccountLogoutActivity. The constructor fills the activity's view fields
 * from the inflated layout and routes confirm clicks to onBindClick, and unbind reverses both so
 * the activity stops holding its views. The super calls run the inherited
 * TitleActivity_ViewBinding part first on bind and last on unbind.
 */
package com.valvivia.zmoofit.moudle.login.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.TitleActivity_ViewBinding;
import com.valvivia.zmoofit.component.AutoSizeTextView;

public class AccountLogoutActivity_ViewBinding extends TitleActivity_ViewBinding {

    public AccountLogoutActivity target;
    /**
     * Kept only so unbind can detach the click listener from the same View it was set on.
     */
    public View btnConfirmView;

    @UiThread
    public AccountLogoutActivity_ViewBinding(AccountLogoutActivity target, View source) {
        super(target, source);
        this.target = target;

        target.tvAccountName = Utils.findRequiredViewAsType(source, R.id.n8, "field 'tvAccountName'", AutoSizeTextView.class);
        // The same View serves as both the btnConfirm field and the click source. findRequiredView
        // fails with the quoted description if the layout lacks it.
        View view = Utils.findRequiredView(source, R.id.z, "field 'btnConfirm' and method 'onBindClick'");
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
        AccountLogoutActivity target = this.target;
        // A second unbind throws because target was nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAccountName = null;
        target.btnConfirm = null;

        btnConfirmView.setOnClickListener(null);
        btnConfirmView = null;

        super.unbind();
    }
}
