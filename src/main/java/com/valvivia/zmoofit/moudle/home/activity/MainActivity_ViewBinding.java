/*
 * Links the four tab views in the given layout to MainActivity's tab fields and sends their clicks
 * to OnClickEvent; unbind reverses both. The constructor must run once per bind, and unbind may
 * run only once afterwards.
 */
package com.valvivia.zmoofit.moudle.home.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.component.TabLayout;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    private MainActivity target;

    /**
     * Kept so unbind can remove the click listeners from the same views.
     */
    private View homeTabView;
    private View sportTabView;
    private View deviceTabView;
    private View mineTabView;

    @UiThread
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.X7, "field 'tabHomePage' and method 'OnClickEvent'");
        target.tabHomePage = Utils.castView(view, R.id.X7, "field 'tabHomePage'", TabLayout.class);
        homeTabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClickEvent(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.b8, "field 'tabSport' and method 'OnClickEvent'");
        target.tabSport = Utils.castView(view, R.id.b8, "field 'tabSport'", TabLayout.class);
        sportTabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClickEvent(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.W7, "field 'tabDevicePage' and method 'OnClickEvent'");
        target.tabDevicePage = Utils.castView(view, R.id.W7, "field 'tabDevicePage'", TabLayout.class);
        deviceTabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClickEvent(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.Z7, "field 'tabMinePage' and method 'OnClickEvent'");
        target.tabMinePage = Utils.castView(view, R.id.Z7, "field 'tabMinePage'", TabLayout.class);
        mineTabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClickEvent(v);
            }
        });
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // A second unbind throws, since the target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the activity's fields so they no longer hold the views.
        target.tabHomePage = null;
        target.tabSport = null;
        target.tabDevicePage = null;
        target.tabMinePage = null;

        homeTabView.setOnClickListener(null);
        homeTabView = null;
        sportTabView.setOnClickListener(null);
        sportTabView = null;
        deviceTabView.setOnClickListener(null);
        deviceTabView = null;
        mineTabView.setOnClickListener(null);
        mineTabView = null;
    }
}
