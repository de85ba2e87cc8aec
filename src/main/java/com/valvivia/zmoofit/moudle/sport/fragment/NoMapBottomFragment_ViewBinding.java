/*
 * Binds NoMapBottomFragment's fields to views in the inflated layout and sends taps on the sound,
 * continue, pause and lock views to OnClickEvent. The constructor looks up each required view and
 * fails if one is missing or of the wrong type. It keeps the four clickable views so that unbind
 * can remove their listeners. unbind nulls the fragment's fields and those listeners, and it can
 * succeed only once.
 */
package com.valvivia.zmoofit.moudle.sport.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.component.LockScreenView;
import com.valvivia.zmoofit.component.RoundView;

public class NoMapBottomFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already cleared.
     */
    public NoMapBottomFragment target;

    public View soundView;
    public View continueView;
    public View pauseView;
    public View lockView;

    @UiThread
    public NoMapBottomFragment_ViewBinding(final NoMapBottomFragment target, View source) {
        this.target = target;

        View view;
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.Vb, "field 'tvTime'", TextView.class);
        target.tvHeartRate = Utils.findRequiredViewAsType(source, R.id.G9, "field 'tvHeartRate'", TextView.class);
        target.tvHeartRateHint = Utils.findRequiredViewAsType(source, R.id.H9, "field 'tvHeartRateHint'", TextView.class);
        // The sound view is both a field and a click target, so it is found untyped, cast, and
        // kept in soundView.
        view = Utils.findRequiredView(source, R.id.i5, "field 'ivSound' and method 'OnClickEvent'");
        target.ivSound = Utils.castView(view, R.id.i5, "field 'ivSound'", ImageView.class);
        soundView = view;
        // DebouncingOnClickListener drops rapid repeat clicks before OnClickEvent applies its own
        // checks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClickEvent(clicked);
            }
        });
        target.ivSportEnd = Utils.findRequiredViewAsType(source, R.id.l5, "field 'ivSportEnd'", RoundView.class);
        view = Utils.findRequiredView(source, R.id.k5, "field 'ivSportContinue' and method 'OnClickEvent'");
        // The continue and pause targets are plain View fields, so no cast is needed.
        target.ivSportContinue = view;
        continueView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClickEvent(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.m5, "field 'ivSportPause' and method 'OnClickEvent'");
        target.ivSportPause = view;
        pauseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClickEvent(clicked);
            }
        });
        target.viewLock = Utils.findRequiredView(source, R.id.cd, "field 'viewLock'");
        target.lockScreenView = Utils.findRequiredViewAsType(source, R.id.V5, "field 'lockScreenView'", LockScreenView.class);
        target.relBottom = Utils.findRequiredViewAsType(source, R.id.Hc, "field 'relBottom'", RelativeLayout.class);
        // The lock button has no field in the fragment; only its click is wired.
        view = Utils.findRequiredView(source, R.id.W4, "method 'OnClickEvent'");
        lockView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClickEvent(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        NoMapBottomFragment target = this.target;
        // A second call to unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTime = null;
        target.tvHeartRate = null;
        target.tvHeartRateHint = null;
        target.ivSound = null;
        target.ivSportEnd = null;
        target.ivSportContinue = null;
        target.ivSportPause = null;
        target.viewLock = null;
        target.lockScreenView = null;
        target.relBottom = null;

        // Listeners are removed through the kept views because the fragment's fields are already
        // null. lockView is the only reference left to the lock button.
        soundView.setOnClickListener(null);
        soundView = null;
        continueView.setOnClickListener(null);
        continueView = null;
        pauseView.setOnClickListener(null);
        pauseView = null;
        lockView.setOnClickListener(null);
        lockView = null;
    }
}
