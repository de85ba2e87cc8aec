/*
 * Connects DrinkWaterRemindActivity to its layout in the ButterKnife style. The constructor looks
 * up each required view in source, casts it to the field's type and assigns it into the activity.
 * The five tappable rows also get a debounced listener that forwards to OnClickEvent. unbind
 * undoes this in reverse: it clears the activity's fields, detaches the listeners, then lets the
 * parent binding clear its own. A second unbind throws.
 */
package com.valvivia.zmoofit.moudle.device.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.TitleActivity_ViewBinding;
import com.valvivia.zmoofit.component.ItemLayout;
import com.valvivia.zmoofit.component.MsgItemLayout;

public class DrinkWaterRemindActivity_ViewBinding extends TitleActivity_ViewBinding {
  public DrinkWaterRemindActivity target;

  /**
   * Held so that unbind can detach each click listener later.
   */
  public View viewStartTime;

  public View viewEndTime;

  public View viewCount;

  public View viewPeriod;

  public View viewCurrentCups;

  @UiThread
  public DrinkWaterRemindActivity_ViewBinding(final DrinkWaterRemindActivity target, View source) {
    // The parent binding binds its own views first, before the five rows below.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails if the id is missing from the layout; the text names the field and
    // method for that error.
    view = Utils.findRequiredView(source, R.id.M3, "field 'itemStartTime' and method 'OnClickEvent'");
    target.itemStartTime = Utils.castView(view, R.id.M3, "field 'itemStartTime'", ItemLayout.class);
    viewStartTime = view;
    // Debouncing drops a click that comes right after another, so a double tap does not reach
    // OnClickEvent twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.q2, "field 'itemEndTime' and method 'OnClickEvent'");
    target.itemEndTime = Utils.castView(view, R.id.q2, "field 'itemEndTime'", ItemLayout.class);
    viewEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.c2, "field 'itemCount' and method 'OnClickEvent'");
    target.itemCount = Utils.castView(view, R.id.c2, "field 'itemCount'", ItemLayout.class);
    viewCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.k3, "field 'itemPeriod' and method 'OnClickEvent'");
    target.itemPeriod = Utils.castView(view, R.id.k3, "field 'itemPeriod'", ItemLayout.class);
    viewPeriod = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.e2, "field 'itemCurrentCups' and method 'OnClickEvent'");
    target.itemCurrentCups = Utils.castView(view, R.id.e2, "field 'itemCurrentCups'", ItemLayout.class);
    viewCurrentCups = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    // These two are bound without a click listener; itemTotal gets its check listener from the
    // activity itself.
    target.itemTotal = Utils.findRequiredViewAsType(source, R.id.V3, "field 'itemTotal'", MsgItemLayout.class);
    target.viewLongsit = Utils.findRequiredView(source, R.id.ed, "field 'viewLongsit'");
  }

  @Override
  public void unbind() {
    DrinkWaterRemindActivity target = this.target;
    // Clearing target first makes any later unbind call fail here, not act on a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemStartTime = null;
    target.itemEndTime = null;
    target.itemCount = null;
    target.itemPeriod = null;
    target.itemCurrentCups = null;
    target.itemTotal = null;
    target.viewLongsit = null;

    // Removing the listeners drops the views' hold on the activity through the anonymous classes.
    viewStartTime.setOnClickListener(null);
    viewStartTime = null;
    viewEndTime.setOnClickListener(null);
    viewEndTime = null;
    viewCount.setOnClickListener(null);
    viewCount = null;
    viewPeriod.setOnClickListener(null);
    viewPeriod = null;
    viewCurrentCups.setOnClickListener(null);
    viewCurrentCups = null;

    // The parent's bindings are cleared last, after this class's own, the reverse of the
    // constructor.
    super.unbind();
  }
}
