/*
 * Connects AboutActivity's bound fields and click handler to the inflated layout, and undoes this
 * on unbind. The constructor looks up each id once: tc only fills a field; f8, g8 and h8 fill a
 * field and get a listener; r3, b4 and e8 only get a listener. Every listener forwards to
 * OnClickEvent, which acts by view id. Each clicked View is kept in a field here so unbind can
 * detach its listener.
 */
package com.valvivia.zmoofit.moudle.mine.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.TitleActivity_ViewBinding;
import com.valvivia.zmoofit.component.ItemLayout;

public class AboutActivity_ViewBinding extends TitleActivity_ViewBinding {
    /**
     * Set in the constructor and nulled in unbind; null means unbind already ran.
     */
    public AboutActivity activity;
    public View testActivityView;
    public View test2ActivityView;
    public View test7ActivityView;
    public View firstProtocolView;
    public View secondProtocolView;
    public View scoTestView;

    @UiThread
    public AboutActivity_ViewBinding(final AboutActivity target, View source) {
        // Base bindings go first; unbind mirrors this by calling super.unbind last.
        super(target, source);
        activity = target;

        target.tvVersionName = Utils.findRequiredViewAsType(source, R.id.tc, "field 'tvVersionName'", TextView.class);

        // findRequiredView throws if the id is not in the layout; the text names the field and
        // method in that error.
        View testActivityRef = Utils.findRequiredView(source, R.id.f8, "field 'testActivity' and method 'OnClickEvent'");
        target.testActivity = Utils.castView(testActivityRef, R.id.f8, "field 'testActivity'", ItemLayout.class);
        testActivityView = testActivityRef;
        // DebouncingOnClickListener suppresses rapid repeat taps before handing the click to the
        // activity.
        testActivityRef.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickEvent(p0);
            }
        });

        View test2ActivityRef = Utils.findRequiredView(source, R.id.g8, "field 'test2Activity' and method 'OnClickEvent'");
        target.test2Activity = Utils.castView(test2ActivityRef, R.id.g8, "field 'test2Activity'", ItemLayout.class);
        test2ActivityView = test2ActivityRef;
        test2ActivityRef.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickEvent(p0);
            }
        });

        View test7ActivityRef = Utils.findRequiredView(source, R.id.h8, "field 'test7Activity' and method 'OnClickEvent'");
        target.test7Activity = Utils.castView(test7ActivityRef, R.id.h8, "field 'test7Activity'", ItemLayout.class);
        test7ActivityView = test7ActivityRef;
        test7ActivityRef.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickEvent(p0);
            }
        });

        // These three rows have no field in the activity, so only their View is kept, for unbind.
        firstProtocolView = Utils.findRequiredView(source, R.id.r3, "method 'OnClickEvent'");
        firstProtocolView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickEvent(p0);
            }
        });

        secondProtocolView = Utils.findRequiredView(source, R.id.b4, "method 'OnClickEvent'");
        secondProtocolView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickEvent(p0);
            }
        });

        scoTestView = Utils.findRequiredView(source, R.id.e8, "method 'OnClickEvent'");
        scoTestView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickEvent(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AboutActivity target = this.activity;
        // A second unbind fails here at once rather than on the null views below.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;

        target.tvVersionName = null;

        target.testActivity = null;
        target.test2Activity = null;
        target.test7Activity = null;

        // Listeners are removed so these views stop calling into the released activity.
        testActivityView.setOnClickListener(null);
        testActivityView = null;

        test2ActivityView.setOnClickListener(null);
        test2ActivityView = null;

        test7ActivityView.setOnClickListener(null);
        test7ActivityView = null;

        firstProtocolView.setOnClickListener(null);
        firstProtocolView = null;
        secondProtocolView.setOnClickListener(null);
        secondProtocolView = null;

        scoTestView.setOnClickListener(null);
        scoTestView = null;

        super.unbind();
    }
}
