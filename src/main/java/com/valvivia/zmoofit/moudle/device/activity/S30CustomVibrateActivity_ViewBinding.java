/*
 * Binds the three clickable ItemLayout rows of S30CustomVibrateActivity: duration, interval and
 * level. Each row's clicks go to onBindClick through a debounced listener. The views are also held
 * here so unbind can remove their listeners after it nulls the activity's fields; unbind throws if
 * it is called a second time.
 */
package com.valvivia.zmoofit.moudle.device.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.TitleActivity_ViewBinding;
import com.valvivia.zmoofit.component.ItemLayout;

/**
 * 类&接口功能描述 自定义提醒震动
 */
public class S30CustomVibrateActivity_ViewBinding extends TitleActivity_ViewBinding {
    /**
     * Null after unbind; the check in unbind relies on this.
     */
    public S30CustomVibrateActivity target;

    /**
     * Kept apart from the activity's fields so unbind can still reach the views to remove their
     * listeners.
     */
    public View durationView, intervalView, levelView;

    @UiThread
    public S30CustomVibrateActivity_ViewBinding(S30CustomVibrateActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Throws with this description if the layout lacks the id, so a missing row fails while
        // binding.
        view = Utils.findRequiredView(source, R.id.n2, "field 'itemDuration' and method 'onBindClick'");
        target.itemDuration = Utils.castView(view, R.id.n2, "field 'itemDuration'",
                ItemLayout.class);
        durationView = view;
        // Debounced, so a fast double tap on a row reaches onBindClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBindClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.I2, "field 'itemInterval' and method " +
                "'onBindClick'");
        target.itemInterval = Utils.castView(view, R.id.I2, "field 'itemInterval'",
                ItemLayout.class);
        intervalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBindClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.O2, "field 'itemLevel' and method 'onBindClick'");
        target.itemLevel = Utils.castView(view, R.id.O2, "field 'itemLevel'", ItemLayout.class);
        levelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBindClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        S30CustomVibrateActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemDuration = null;
        target.itemInterval = null;
        target.itemLevel = null;

        // Detached through the kept views, because the target's fields were nulled just above.
        durationView.setOnClickListener(null);
        durationView = null;
        intervalView.setOnClickListener(null);
        intervalView = null;
        levelView.setOnClickListener(null);
        levelView = null;

        // The parent's bindings are released last.
        super.unbind();
    }
}
