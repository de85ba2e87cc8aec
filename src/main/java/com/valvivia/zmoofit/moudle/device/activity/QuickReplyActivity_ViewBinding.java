/*
 * Binds QuickReplyActivity's views and clicks. The constructor looks up each required view by id
 * and casts it into the target's fields. For the two reply items it also installs debouncing
 * listeners that forward to onBindClick. unbind reverses this and may run only once per binding.
 */
package com.valvivia.zmoofit.moudle.device.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.TitleActivity_ViewBinding;
import com.valvivia.zmoofit.component.ItemLayout;
import com.valvivia.zmoofit.component.TitleLayout;

public class QuickReplyActivity_ViewBinding extends TitleActivity_ViewBinding {
    public QuickReplyActivity target;

    /**
     * The clickable views are kept so unbind can detach their listeners after the target fields
     * are cleared.
     */
    public View view;

    public View view2;

    @UiThread
    public QuickReplyActivity_ViewBinding(QuickReplyActivity target, View source) {
        super(target, source);

        this.target = target;
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.j8, "field 'titleLayout'", TitleLayout.class);
        view = Utils.findRequiredView(source, R.id.u3, "field 'itemQuickReplySms' and method 'onBindClick'");
        target.itemQuickReplySms = Utils.castView(view, R.id.u3, "field 'itemQuickReplySms'", ItemLayout.class);
        target.itemQuickReplySms.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBindClick(p0);
            }
        });

        view2 = Utils.findRequiredView(source, R.id.t3, "field 'itemQuickReplyPhone' and method 'onBindClick'");
        target.itemQuickReplyPhone = Utils.castView(view2, R.id.t3, "field 'itemQuickReplyPhone'", ItemLayout.class);
        target.itemQuickReplyPhone.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBindClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        QuickReplyActivity target = this.target;
        // A second unbind finds target null and throws, so the binding must be released exactly
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleLayout = null;
        target.itemQuickReplySms = null;
        target.itemQuickReplyPhone = null;

        view.setOnClickListener(null);
        view = null;
        view2.setOnClickListener(null);
        view2 = null;

        // The base class is unbound last, after this subclass has cleared its own fields and
        // listeners.
        super.unbind();
    }
}
