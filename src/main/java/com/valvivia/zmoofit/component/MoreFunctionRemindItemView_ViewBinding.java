/*
 * Connects a MoreFunctionRemindItemView's fields to views in its inflated layout and sends clicks
 * on eleven of them to the target's onBindClick. The constructor finds each view by id in source,
 * casts it, and stores it in the target. For each clickable item it also keeps the view in a field
 * here and attaches a debouncing listener. unbind undoes this once: it nulls the target's twelve
 * fields, then detaches each kept listener and drops the kept views.
 */
package com.valvivia.zmoofit.component;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvivia.zmoofit.R;

public class MoreFunctionRemindItemView_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value means the bindings were already
   * released.
   */
  public MoreFunctionRemindItemView target;

  /**
   * Kept only so unbind can remove the click listener attached to this item; each view field below
   * does the same for its own item.
   */
  public View heartRateRemindView;

  public View dndModeView;

  public View longsitRemindView;

  public View batteryLowRemindView;

  public View drinkWaterRemindView;

  public View findBraceletView;

  public View pictureControlView;

  public View physiologicalCycleView;

  public View dialogShowFunctionView;

  public View sosContactView;

  public View timeSyView;

  /**
   * Must run on the UI thread. Every view these lookups need must be in source, so a layout
   * missing any of the twelve ids fails here rather than at first use.
   */
  @UiThread
  public MoreFunctionRemindItemView_ViewBinding(MoreFunctionRemindItemView target, View source) {
    this.target = target;

    // Reused for each lookup; its value goes into a kept field before the next lookup overwrites
    // it.
    View view;
    // findRequiredView throws if the id is not found under source. The quoted text names the field
    // and handler for the error message.
    view = Utils.findRequiredView(source, R.id.A2, "field 'itemHeartRateRemind' and method 'onBindClick'");
    // castView throws if the found view is not an ItemLayout, so a layout with the wrong view
    // class also fails at bind time.
    target.itemHeartRateRemind = Utils.castView(view, R.id.A2, "field 'itemHeartRateRemind'", ItemLayout.class);
    heartRateRemindView = view;
    // The anonymous listener holds target, so each click reaches the target's single handler,
    // which tells items apart by the view passed in. The debouncing base ignores a click that
    // arrives before the main thread has finished handling the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.l2, "field 'itemDndMode' and method 'onBindClick'");
    target.itemDndMode = Utils.castView(view, R.id.l2, "field 'itemDndMode'", ItemLayout.class);
    dndModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.S2, "field 'itemLongsitRemind' and method 'onBindClick'");
    target.itemLongsitRemind = Utils.castView(view, R.id.S2, "field 'itemLongsitRemind'", ItemLayout.class);
    longsitRemindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.L1, "field 'itemBatteryLowRemind' and method 'onBindClick'");
    target.itemBatteryLowRemind = Utils.castView(view, R.id.L1, "field 'itemBatteryLowRemind'", ItemLayout.class);
    batteryLowRemindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m2, "field 'itemDrinkWaterRemind' and method 'onBindClick'");
    target.itemDrinkWaterRemind = Utils.castView(view, R.id.m2, "field 'itemDrinkWaterRemind'", ItemLayout.class);
    drinkWaterRemindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.t2, "field 'itemFindBracelet' and method 'onBindClick'");
    target.itemFindBracelet = Utils.castView(view, R.id.t2, "field 'itemFindBracelet'", ItemLayout.class);
    findBraceletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.p3, "field 'itemPictureControl' and method 'onBindClick'");
    target.itemPictureControl = Utils.castView(view, R.id.p3, "field 'itemPictureControl'", ItemLayout.class);
    pictureControlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.o3, "field 'itemPhysiologicalCycle' and method 'onBindClick'");
    target.itemPhysiologicalCycle = Utils.castView(view, R.id.o3, "field 'itemPhysiologicalCycle'", ItemLayout.class);
    physiologicalCycleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.i2, "field 'itemDialogShowFunction' and method 'onBindClick'");
    target.itemDialogShowFunction = Utils.castView(view, R.id.i2, "field 'itemDialogShowFunction'", ItemLayout.class);
    dialogShowFunctionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.L3, "field 'itemSosContact' and method 'onBindClick'");
    target.itemSosContact = Utils.castView(view, R.id.L3, "field 'itemSosContact'", ItemLayout.class);
    sosContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.U3, "field 'itemTimeSy' and method 'onBindClick'");
    target.itemTimeSy = Utils.castView(view, R.id.U3, "field 'itemTimeSy'", ItemLayout.class);
    timeSyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
    // This item gets no listener, so no view is kept for it here and unbind only nulls its field.
    // findRequiredViewAsType does the lookup and the cast in one call.
    target.itemClassroomMode = Utils.findRequiredViewAsType(source, R.id.Z1, "field 'itemClassroomMode'", MsgItemLayout.class);
  }

  /**
   * Releases the bindings once. The field is read into a local and nulled first, so a second call
   * hits the null check and throws instead of clearing again.
   */
  @Override
  public void unbind() {
    MoreFunctionRemindItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemHeartRateRemind = null;
    target.itemDndMode = null;
    target.itemLongsitRemind = null;
    target.itemBatteryLowRemind = null;
    target.itemDrinkWaterRemind = null;
    target.itemFindBracelet = null;
    target.itemPictureControl = null;
    target.itemPhysiologicalCycle = null;
    target.itemDialogShowFunction = null;
    target.itemSosContact = null;
    target.itemTimeSy = null;
    target.itemClassroomMode = null;

    // Detaching each listener removes the anonymous class that holds the old target, so a later
    // click cannot call into an unbound view.
    heartRateRemindView.setOnClickListener(null);
    heartRateRemindView = null;
    dndModeView.setOnClickListener(null);
    dndModeView = null;
    longsitRemindView.setOnClickListener(null);
    longsitRemindView = null;
    batteryLowRemindView.setOnClickListener(null);
    batteryLowRemindView = null;
    drinkWaterRemindView.setOnClickListener(null);
    drinkWaterRemindView = null;
    findBraceletView.setOnClickListener(null);
    findBraceletView = null;
    pictureControlView.setOnClickListener(null);
    pictureControlView = null;
    physiologicalCycleView.setOnClickListener(null);
    physiologicalCycleView = null;
    dialogShowFunctionView.setOnClickListener(null);
    dialogShowFunctionView = null;
    sosContactView.setOnClickListener(null);
    sosContactView = null;
    timeSyView.setOnClickListener(null);
    timeSyView = null;
  }
}
