/*
 * ButterKnife binding for SportDetailsFragment: the constructor finds the ten required TextViews
 * by their ids and writes each into the matching fragment field, so the fragment's show methods
 * can use them once binding has run. unbind releases them again.
 */
package com.valvivia.zmoofit.moudle.sport.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvivia.zmoofit.R;

public class SportDetailsFragment_ViewBinding implements Unbinder {
  public SportDetailsFragment target;

  @UiThread
  public SportDetailsFragment_ViewBinding(SportDetailsFragment target, View source) {
    this.target = target;

    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.Ib, "field 'tvStartTime'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.j9, "field 'tvDistance'", TextView.class);
    target.tvSportTime = Utils.findRequiredViewAsType(source, R.id.Gb, "field 'tvSportTime'", TextView.class);
    target.silAvgSpeed = Utils.findRequiredViewAsType(source, R.id.x7, "field 'silAvgSpeed'", TextView.class);
    target.silAvgHeartRate = Utils.findRequiredViewAsType(source, R.id.v7, "field 'silAvgHeartRate'", TextView.class);
    target.silSportCalorie = Utils.findRequiredViewAsType(source, R.id.D7, "field 'silSportCalorie'", TextView.class);
    target.silAltitudeRise = Utils.findRequiredViewAsType(source, R.id.t7, "field 'silAltitudeRise'", TextView.class);
    target.silAvgPace = Utils.findRequiredViewAsType(source, R.id.w7, "field 'silAvgPace'", TextView.class);
    target.silAltitudeDecline = Utils.findRequiredViewAsType(source, R.id.s7, "field 'silAltitudeDecline'", TextView.class);
    target.tvDistanceMetric = Utils.findRequiredViewAsType(source, R.id.n9, "field 'tvDistanceMetric'", TextView.class);
  }

  @Override
  public void unbind() {
    // Clearing target first makes a second unbind throw IllegalStateException. Afterwards every
    // bound field is null, so the show methods must not run after unbinding.
    SportDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStartTime = null;
    target.tvDistance = null;
    target.tvSportTime = null;
    target.silAvgSpeed = null;
    target.silAvgHeartRate = null;
    target.silSportCalorie = null;
    target.silAltitudeRise = null;
    target.silAvgPace = null;
    target.silAltitudeDecline = null;
    target.tvDistanceMetric = null;
  }
}
