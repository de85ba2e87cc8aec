/*
 * Wires the views of the sport fragment's layout into its fields and sends clicks on five views to
 * OnClickEvent through debouncing listeners. The constructor looks up every view by id and fails
 * at once if any is missing; unbind later nulls the fields and removes the listeners. The two
 * calls must pair up: unbind may run only once after construction.
 */
package com.valvivia.zmoofit.moudle.sport.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.valvivia.zmoofit.R;

public class SportFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a second unbind is detected.
     */
    public SportFragment target;

    /**
     * Held only so unbind can remove their click listeners.
     */
    public View ivGoView;
    public View relRecordView;
    public View sportManagerView;
    public View sportPermissionView;
    public View settingsView;

    @UiThread
    public SportFragment_ViewBinding(final SportFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with the quoted description when the id is missing from the
        // layout, and castView does the same when the view has the wrong type.
        view = Utils.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
        target.tabLayout = Utils.castView(view, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_distance, "field 'tvDistance'");
        target.tvDistance = Utils.castView(view, R.id.tv_distance, "field 'tvDistance'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_sport_title, "field 'tvSportTitle'");
        target.tvSportTitle = Utils.castView(view, R.id.tv_sport_title, "field 'tvSportTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
        target.tvCount = Utils.castView(view, R.id.tv_count, "field 'tvCount'", TextView.class);
        // iv_go is both a bound field and a click source, so it is cast and also given a listener.
        view = Utils.findRequiredView(source, R.id.iv_go, "field 'ivGo' and method 'OnClickEvent'");
        target.ivGo = Utils.castView(view, R.id.iv_go, "field 'ivGo'", ImageView.class);
        ivGoView = view;
        // The debouncing listener drops further clicks until the main thread re-enables them, so a
        // quick double tap runs OnClickEvent, and with it the start chain, once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.OnClickEvent(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_sport_bg, "field 'imgSportBg'");
        target.imgSportBg = Utils.castView(view, R.id.img_sport_bg, "field 'imgSportBg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rel_parent, "field 'relParent'");
        target.relParent = Utils.castView(view, R.id.rel_parent, "field 'relParent'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.vp_sport, "field 'vpSport'");
        target.vpSport = Utils.castView(view, R.id.vp_sport, "field 'vpSport'", ViewPager.class);
        // These four views get only a click listener, no field in the fragment.
        view = Utils.findRequiredView(source, R.id.rel_record, "method 'OnClickEvent'");
        relRecordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.OnClickEvent(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_sport_manager, "method 'OnClickEvent'");
        sportManagerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.OnClickEvent(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_sport_permission, "method 'OnClickEvent'");
        sportPermissionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.OnClickEvent(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_settings, "method 'OnClickEvent'");
        settingsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.OnClickEvent(v);
            }
        });
    }

    public void unbind() {
        SportFragment target = this.target;
        // A second call finds target already null and throws.
        if (target != null) {
        } else {
            throw new IllegalStateException("Bindings already cleared.");
        } this.target = null;

        // From here the fragment's view fields are null, which its exercise mode callback checks
        // through tabLayout.
        target.tabLayout = null;
        target.tvDistance = null;
        target.tvSportTitle = null;
        target.tvCount = null;
        target.ivGo = null;
        target.imgSportBg = null;
        target.relParent = null;
        target.vpSport = null;

        // Removing the listeners stops these views from keeping a reference to the fragment
        // through target.
        ivGoView.setOnClickListener(null);
        ivGoView = null;
        relRecordView.setOnClickListener(null);
        relRecordView = null;
        sportManagerView.setOnClickListener(null);
        sportManagerView = null;
        sportPermissionView.setOnClickListener(null);
        sportPermissionView = null;
        settingsView.setOnClickListener(null);
        settingsView = null;

    }
}
