/*
 * Binds LocalDailActivity's two image views and its sync button. Clicks on the button go through a
 * DebouncingOnClickListener to target.sync, and unbind clears the fields and detaches the
 * listener.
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

public class LocalDailActivity_ViewBinding extends TitleActivity_ViewBinding
{
    public LocalDailActivity target;

    /**
     * Kept so unbind can detach the click listener from the same view.
     */
    public View syncView;

    @UiThread
    public LocalDailActivity_ViewBinding(LocalDailActivity target, View source)
    {
        super(target, source);

        this.target = target;

        target.ivBg = Utils.findRequiredViewAsType(source, com.valvivia.zmoofit.R.id.iv_bg, "field 'ivBg'", ImageView.class);
        target.ivBackground = Utils.findRequiredViewAsType(source, com.valvivia.zmoofit.R.id.iv_background, "field 'ivBackground'", ImageView.class);

        // One lookup serves both the field and the click method, which is why the description
        // names both.
        View view = Utils.findRequiredView(source, com.valvivia.zmoofit.R.id.tv_sync, "field 'tvSync' and method 'sync'");
        target.tvSync = Utils.castView(view, com.valvivia.zmoofit.R.id.tv_sync, "field 'tvSync'", ProgressButton.class);
        syncView = view;
        // Butter Knife's debouncing listener drops a click that arrives while an earlier one is
        // still being handled, which limits rapid repeat taps on sync.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.sync(v);
            }
        });
    }

    @Override
    public void unbind()
    {
        // target is nulled on the first unbind, so a second call throws.
        LocalDailActivity target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivBg = null;
        target.ivBackground = null;
        target.tvSync = null;
        // Detaching the listener stops the view from holding the listener, which calls back into
        // the activity.
        syncView.setOnClickListener(null);
        syncView = null;

        super.unbind();
    }
}
