/*
 * Binds NewSportDetailsFragment's view fields for Butter Knife and releases them again. The
 * constructor looks up each required view by id in the source view and writes it into the matching
 * field of the fragment. unbind drops the fragment reference first, then sets each field back to
 * null, so the fragment does not hold on to its view tree. One binding instance serves one view: a
 * second unbind throws.
 */
package com.valvivia.zmoofit.moudle.sport.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvivia.zmoofit.R;

public class NewSportDetailsFragment_ViewBinding implements Unbinder {
    /**
     * Non-null while bound. unbind uses null here to detect a repeated call.
     */
    public NewSportDetailsFragment fragment;

    /**
     * findRequiredViewAsType throws IllegalStateException when an id is missing from the source
     * view or the view has the wrong type. The quoted field names are used only in those error
     * messages.
     */
    @UiThread
    public NewSportDetailsFragment_ViewBinding(NewSportDetailsFragment target, View source) {
        this.fragment = target;

        target.imgHead = Utils.findRequiredViewAsType(source, R.id.h1, "field 'imgHead'", ImageView.class);
        target.tvNickname = Utils.findRequiredViewAsType(source, R.id.za, "field 'tvNickname'", TextView.class);
        target.tvDistance = Utils.findRequiredViewAsType(source, R.id.j9, "field 'tvDistance'", TextView.class);
        target.tvDistanceMetric = Utils.findRequiredViewAsType(source, R.id.n9, "field 'tvDistanceMetric'", TextView.class);
        target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.Ib, "field 'tvStartTime'", TextView.class);
        // The three divider views are bound as plain View with no type check. initViews later
        // hides two of them.
        target.viewBottomSpilt = Utils.findRequiredView(source, R.id.Ic, "field 'viewBottomSpilt'");
        target.viewBottomSpiltCalorieHr = Utils.findRequiredView(source, R.id.Jc, "field 'viewBottomSpiltCalorieHr'");
        target.viewBottomSpiltDeclineRise = Utils.findRequiredView(source, R.id.Kc, "field 'viewBottomSpiltDeclineRise'");

        target.imgTime = Utils.findRequiredViewAsType(source, R.id.x1, "field 'imgTime'", ImageView.class);
        target.tvSportTime = Utils.findRequiredViewAsType(source, R.id.Gb, "field 'tvSportTime'", TextView.class);
        target.tvSpeedDesc = Utils.findRequiredViewAsType(source, R.id.zb, "field 'tvSpeedDesc'", TextView.class);
        target.imgSpeed = Utils.findRequiredViewAsType(source, R.id.r1, "field 'imgSpeed'", ImageView.class);
        target.tvSpeed = Utils.findRequiredViewAsType(source, R.id.yb, "field 'tvSpeed'", TextView.class);

        // These row containers are what initViews hides when a session has no distance or no GPS.
        target.relInfoTimeSpeed = Utils.findRequiredViewAsType(source, R.id.R6, "field 'relInfoTimeSpeed'", LinearLayout.class);
        target.linSpeed = Utils.findRequiredViewAsType(source, R.id.I5, "field 'linSpeed'", LinearLayout.class);

        target.imgCalorie = Utils.findRequiredViewAsType(source, R.id.Z0, "field 'imgCalorie'", ImageView.class);
        target.tvCalorie = Utils.findRequiredViewAsType(source, R.id.D8, "field 'tvCalorie'", TextView.class);
        target.tvCalorieDesc = Utils.findRequiredViewAsType(source, R.id.E8, "field 'tvCalorieDesc'", TextView.class);
        target.imgHr = Utils.findRequiredViewAsType(source, R.id.i1, "field 'imgHr'", ImageView.class);
        target.tvHr = Utils.findRequiredViewAsType(source, R.id.J9, "field 'tvHr'", TextView.class);
        target.tvHrDesc = Utils.findRequiredViewAsType(source, R.id.K9, "field 'tvHrDesc'", TextView.class);
        target.relInfoCalorieHr = Utils.findRequiredViewAsType(source, R.id.P6, "field 'relInfoCalorieHr'", LinearLayout.class);

        target.imgRise = Utils.findRequiredViewAsType(source, R.id.m1, "field 'imgRise'", ImageView.class);
        target.tvRise = Utils.findRequiredViewAsType(source, R.id.ab, "field 'tvRise'", TextView.class);
        target.tvRiseDesc = Utils.findRequiredViewAsType(source, R.id.bb, "field 'tvRiseDesc'", TextView.class);
        target.imgDecline = Utils.findRequiredViewAsType(source, R.id.c1, "field 'imgDecline'", ImageView.class);
        target.tvDecline = Utils.findRequiredViewAsType(source, R.id.a9, "field 'tvDecline'", TextView.class);
        target.tvDeclineDesc = Utils.findRequiredViewAsType(source, R.id.b9, "field 'tvDeclineDesc'", TextView.class);
        target.relInfoDeclineRise = Utils.findRequiredViewAsType(source, R.id.Q6, "field 'relInfoDeclineRise'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Reads the target into a local before clearing the field, so the later assignments still
        // reach the fragment.
        NewSportDetailsFragment target = this.fragment;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the view fields are nulled, so the binding counts as released and any
        // later call throws.
        this.fragment = null;

        // After this each bound field in the fragment is null. Any show method that runs before a
        // new binding is made will fail on them.
        target.imgHead = null;
        target.tvNickname = null;
        target.tvDistance = null;
        target.tvDistanceMetric = null;
        target.tvStartTime = null;
        target.viewBottomSpilt = null;
        target.viewBottomSpiltCalorieHr = null;
        target.viewBottomSpiltDeclineRise = null;

        target.imgTime = null;
        target.tvSportTime = null;
        target.tvSpeedDesc = null;
        target.imgSpeed = null;
        target.tvSpeed = null;

        target.relInfoTimeSpeed = null;
        target.linSpeed = null;

        target.imgCalorie = null;
        target.tvCalorie = null;
        target.tvCalorieDesc = null;
        target.imgHr = null;
        target.tvHr = null;
        target.tvHrDesc = null;
        target.relInfoCalorieHr = null;

        target.imgRise = null;
        target.tvRise = null;
        target.tvRiseDesc = null;
        target.imgDecline = null;
        target.tvDecline = null;
        target.tvDeclineDesc = null;
        target.relInfoDeclineRise = null;
    }
}
