/*
 * Binds WxSportActivity's title, QR image and save button from source and forwards debounced
 * button clicks to onBindClick. unbind clears those fields and the listener once, then calls the
 * parent's unbind.
 */
package com.valvivia.zmoofit.moudle.mine.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.TitleActivity_ViewBinding;
import com.valvivia.zmoofit.component.AutoSizeTextView;
import com.valvivia.zmoofit.component.TitleLayout;

public class WxSportActivity_ViewBinding extends TitleActivity_ViewBinding {
    public WxSportActivity target;

    public View viewBtnSaveQrcode;

    @UiThread
    public WxSportActivity_ViewBinding(final WxSportActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.j8, "field 'titleLayout'", TitleLayout.class);
        target.imgScanQrcode = Utils.findRequiredViewAsType(source, R.id.n1, "field 'imgScanQrcode'", ImageView.class);
        // The save button is both a typed field and the click target, so its view is also kept in
        // viewBtnSaveQrcode for unbind to detach.
        view = Utils.findRequiredView(source, R.id.L, "field 'btnSaveQrcode' and method 'onBindClick'");
        target.btnSaveQrcode = Utils.castView(view, R.id.L, "field 'btnSaveQrcode'", AutoSizeTextView.class);
        viewBtnSaveQrcode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBindClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        WxSportActivity target = this.target;
        // Calling unbind again finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleLayout = null;
        target.imgScanQrcode = null;
        target.btnSaveQrcode = null;

        viewBtnSaveQrcode.setOnClickListener(null);
        viewBtnSaveQrcode = null;

        super.unbind();
    }
}
