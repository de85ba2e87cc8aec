/*
 * Binds the laser treatment screen's four views by id into the activity's fields. The lookup
 * throws if a view is missing or has the wrong type. unbind clears those fields and the kept
 * target, and can run only once.
 */
package com.valvivia.zmoofit.moudle.device.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.veldetra.calendar.custom.calendar.CalendarView;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.TitleActivity_ViewBinding;

public class LaserTreatmentActivity_ViewBinding extends TitleActivity_ViewBinding {
  public LaserTreatmentActivity target;

  @UiThread
  public LaserTreatmentActivity_ViewBinding(LaserTreatmentActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rcyStatus = Utils.findRequiredViewAsType(source, R.id.G6, "field 'rcyStatus'", RecyclerView.class);
    target.vwCalendar = Utils.findRequiredViewAsType(source, R.id.Ed, "field 'vwCalendar'", CalendarView.class);
    target.tvWorkDesc = Utils.findRequiredViewAsType(source, R.id.wc, "field 'tvWorkDesc'", TextView.class);
    target.tvResetDesc = Utils.findRequiredViewAsType(source, R.id.Xa, "field 'tvResetDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    LaserTreatmentActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the views be released after the activity is gone.
    target.rcyStatus = null;
    target.vwCalendar = null;
    target.tvWorkDesc = null;
    target.tvResetDesc = null;

    super.unbind();
  }
}
