/*
 * Binds the measure button, scan line, human icon, countdown and three result TextViews into
 * OneMeasurementActivity, and routes taps on the button to onBindClick. Every lookup is required,
 * so a missing id or a wrong view class throws at construction. The button is kept in
 * measureButton so that unbind can remove its listener, and unbind nulls the activity reference
 * first, so a second call throws.
 */
package com.valvivia.zmoofit.moudle.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.TitleActivity_ViewBinding;

public class OneMeasurementActivity_ViewBinding extends TitleActivity_ViewBinding {
    public OneMeasurementActivity activity;
    public View measureButton;

    @UiThread
    public OneMeasurementActivity_ViewBinding(final OneMeasurementActivity directTarget, View source) {
        super(directTarget, source);
        this.activity = directTarget;
        View view1 = Utils.findRequiredView(source, R.id.tv_on_measure, "field 'tvOnMeasure' and method 'onBindClick'");
        // The field and the click target are the same view, found once and then cast to TextView.
        directTarget.tvOnMeasure = Utils.castView(view1, R.id.tv_on_measure, "field 'tvOnMeasure'", TextView.class);

        //链接点击事件
        measureButton = view1;
        // The tapped view is passed through because onBindClick checks its id before acting.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                directTarget.onBindClick(p0);
            }
        });


        // The scan line is bound as a plain View because only its visibility and translation are
        // used.
        directTarget.scanLine = Utils.findRequiredView(source, R.id.v_scan_line, "field 'scanLine'");
        directTarget.rlHumanIconContainer = Utils.findRequiredViewAsType(source, R.id.rl_human_icon_container, "field 'rlHumanIconContainer'", RelativeLayout.class);
        directTarget.ivHumanIcon = Utils.findRequiredViewAsType(source,  R.id.iv_human_icon, "field 'ivHumanIcon'", ImageView.class);
        directTarget.tvCountdown = Utils.findRequiredViewAsType(source, R.id.tv_countdown, "field 'tvCountdown'", TextView.class);
        directTarget.tvHrResult = Utils.findRequiredViewAsType(source,  R.id.tv_hr_result, "field 'tvHrResult'", TextView.class);
        directTarget.tvBoResult =  Utils.findRequiredViewAsType(source,  R.id.tv_bo_result, "field 'tvBoResult'", TextView.class);
        directTarget.tvBpResult =  Utils.findRequiredViewAsType(source,   R.id.tv_bp_result, "field 'tvBpResult'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copying to a local lets the fields be cleared after this.activity has been set to null.
        OneMeasurementActivity directTarget = this.activity;
        if (directTarget == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;
        directTarget.tvOnMeasure = null;
        directTarget.scanLine = null;
        directTarget.rlHumanIconContainer = null;
        directTarget.ivHumanIcon = null;
        directTarget.tvCountdown = null;
        directTarget.tvHrResult = null;
        directTarget.tvBoResult = null;
        directTarget.tvBpResult = null;
        // Removing the listener drops the anonymous listener's hold on the activity.
        this.measureButton.setOnClickListener(null);
        this.measureButton = null;
        // The superclass unbind runs last, mirroring the constructor.
        super.unbind();
    }
}
