/*
 * Connects NetworkDialActivity's three view fields to views in the inflated layout and sends taps
 * on the sync button to its sync method; unbind clears everything again.
 */
package com.valvivia.zmoofit.moudle.device.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.TitleActivity_ViewBinding;
import com.valvivia.zmoofit.component.ProgressButton;

public class NetworkDialActivity_ViewBinding extends TitleActivity_ViewBinding {
    public NetworkDialActivity target;

    public View syncView;

    @UiThread
    public NetworkDialActivity_ViewBinding(NetworkDialActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.ivBg = Utils.findRequiredViewAsType(source, R.id.s4, "field 'ivBg'", ImageView.class);
        target.ivBackground = Utils.findRequiredViewAsType(source, R.id.r4, "field 'ivBackground'", ImageView.class);
        // A single lookup serves both the tvSync field and the click handler. It is kept in
        // syncView so that unbind can detach the listener.
        view = Utils.findRequiredView(source, R.id.Pb, "field 'tvSync' and method 'sync'");
        target.tvSync = Utils.castView(view, R.id.Pb, "field 'tvSync'", ProgressButton.class);
        syncView = view;
        // The debouncing listener ignores taps that arrive in quick succession before they reach
        // sync.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.sync(v);
            }
        });
    }

    @Override
    public void unbind() {
        NetworkDialActivity target = this.target;
        // target is set to null on the first unbind, so a second call throws instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBg = null;
        target.ivBackground = null;
        target.tvSync = null;

        // Removing the listener means the view no longer holds a reference to the activity.
        syncView.setOnClickListener(null);
        syncView = null;

        super.unbind();
    }
}
