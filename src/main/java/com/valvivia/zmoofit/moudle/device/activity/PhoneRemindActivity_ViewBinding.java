/*
 * ButterKnife view binding for PhoneRemindActivity: the constructor looks up the required view n3
 * as a MsgItemLayout and assigns it to itemPhone, and unbind clears that field before the parent
 * bindings are released.
 */
package com.valvivia.zmoofit.moudle.device.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.TitleActivity_ViewBinding;
import com.valvivia.zmoofit.component.MsgItemLayout;

public class PhoneRemindActivity_ViewBinding extends TitleActivity_ViewBinding {

    public PhoneRemindActivity target;

    @UiThread
    public PhoneRemindActivity_ViewBinding(PhoneRemindActivity target, View source) {
        super(target, source);
        this.target = target;

        target.itemPhone = Utils.findRequiredViewAsType(source, R.id.n3, "field 'itemPhone'", MsgItemLayout.class);
    }

    @Override
    public void unbind() {
        PhoneRemindActivity target = this.target;
        // target is cleared on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemPhone = null;
        super.unbind();
    }

}
