/*
 * Connects the views of the more-function screen to its activity. The constructor finds each view
 * by id in the source view, casts it to the field's type and stores it on the target. Eight of
 * those views also get a debounced click listener: seven call OnClickEvent and the remove-bind
 * text calls OnRemoveBind. Those eight views are also kept here so unbind can detach their
 * listeners. unbind clears the target's thirteen view fields, removes the listeners, then lets the
 * parent binding release its own views.
 */
package com.valvivia.zmoofit.moudle.device.activity;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.TitleActivity_ViewBinding;
import com.valvivia.zmoofit.component.AutoSizeTextView;
import com.valvivia.zmoofit.component.ItemLayout;
import com.valvivia.zmoofit.component.MoreFunctionHealthItemView;
import com.valvivia.zmoofit.component.MoreFunctionRemindItemView;
import com.valvivia.zmoofit.component.MoreFunctionSettingItemView;
import com.valvivia.zmoofit.component.MoreFunctionTestCmdItemView;

public class MoreFunctionActivity_ViewBinding extends TitleActivity_ViewBinding {
  /**
   * Set in the constructor and nulled by unbind, which uses the null to reject a second call.
   */
  public MoreFunctionActivity target;

  /**
   * This and the next seven fields keep the clickable views, so unbind can still reach them after
   * the target's fields are nulled.
   */
  public View viewBusinessCard;

  public View viewQuickReply;

  public View viewLaserTreatment;

  public View viewFireCount;

  public View viewRemoveBind;

  public View viewAddressBook;

  public View viewMusicControl;

  public View viewWorldClock;

  @UiThread
  public MoreFunctionActivity_ViewBinding(MoreFunctionActivity target, View source) {
    // The parent binding runs first and binds its own views before the ones below.
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup fails with an error carrying the description string if the id is absent
    // or the view is not of the given class, so every id used here must exist in the layout passed
    // as source.
    target.mfRemind = Utils.findRequiredViewAsType(source, R.id.d6, "field 'mfRemind'", MoreFunctionRemindItemView.class);
    target.mfHealth = Utils.findRequiredViewAsType(source, R.id.c6, "field 'mfHealth'", MoreFunctionHealthItemView.class);
    target.mfSetting = Utils.findRequiredViewAsType(source, R.id.e6, "field 'mfSetting'", MoreFunctionSettingItemView.class);
    target.mfTest = Utils.findRequiredViewAsType(source, R.id.f6, "field 'mfTest'", MoreFunctionTestCmdItemView.class);
    // The view is fetched untyped and then cast for the field, so the listener and the kept
    // reference are on the same object that is stored in the target.
    view = Utils.findRequiredView(source, R.id.V1, "field 'itemBusinessCard' and method 'OnClickEvent'");
    target.itemBusinessCard = Utils.castView(view, R.id.V1, "field 'itemBusinessCard'", ItemLayout.class);
    viewBusinessCard = view;
    // The debouncing listener drops rapid repeat taps. Every row below shares OnClickEvent and
    // passes its own view, which is all that tells the handler which row was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.s3, "field 'itemQuickReply' and method 'OnClickEvent'");
    target.itemQuickReply = Utils.castView(view, R.id.s3, "field 'itemQuickReply'", ItemLayout.class);
    viewQuickReply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.K2, "field 'itemLaserTreatment' and method 'OnClickEvent'");
    target.itemLaserTreatment = Utils.castView(view, R.id.K2, "field 'itemLaserTreatment'", ItemLayout.class);
    viewLaserTreatment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.u2, "field 'itemFireCount' and method 'OnClickEvent'");
    target.itemFireCount = Utils.castView(view, R.id.u2, "field 'itemFireCount'", ItemLayout.class);
    viewFireCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickEvent(v);
      }
    });
    // This one is an AutoSizeTextView rather than an ItemLayout, and it goes to OnRemoveBind
    // instead of the shared handler.
    view = Utils.findRequiredView(source, R.id.z3, "field 'itemRemoveBind' and method 'OnRemoveBind'");
    target.itemRemoveBind = Utils.castView(view, R.id.z3, "field 'itemRemoveBind'", AutoSizeTextView.class);
    viewRemoveBind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnRemoveBind(v);
      }
    });
    target.viewBind = Utils.findRequiredViewAsType(source, R.id.Fc, "field 'viewBind'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.F1, "field 'itemAddressBook' and method 'OnClickEvent'");
    target.itemAddressBook = Utils.castView(view, R.id.F1, "field 'itemAddressBook'", ItemLayout.class);
    viewAddressBook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.c3, "field 'itemMusicControl' and method 'OnClickEvent'");
    target.itemMusicControl = Utils.castView(view, R.id.c3, "field 'itemMusicControl'", ItemLayout.class);
    viewMusicControl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.j4, "field 'itemWorldClock' and method 'OnClickEvent'");
    target.itemWorldClock = Utils.castView(view, R.id.j4, "field 'itemWorldClock'", ItemLayout.class);
    viewWorldClock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickEvent(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Nulling target before anything else means a second unbind fails fast with
    // IllegalStateException instead of dereferencing the nulled view fields below.
    MoreFunctionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mfRemind = null;
    target.mfHealth = null;
    target.mfSetting = null;
    target.mfTest = null;
    target.itemBusinessCard = null;
    target.itemQuickReply = null;
    target.itemLaserTreatment = null;
    target.itemFireCount = null;
    target.itemRemoveBind = null;
    target.viewBind = null;
    target.itemAddressBook = null;
    target.itemMusicControl = null;
    target.itemWorldClock = null;

    // Each anonymous listener captures the activity, so removing them stops these views from
    // keeping the activity reachable after unbind.
    viewBusinessCard.setOnClickListener(null);
    viewBusinessCard = null;
    viewQuickReply.setOnClickListener(null);
    viewQuickReply = null;
    viewLaserTreatment.setOnClickListener(null);
    viewLaserTreatment = null;
    viewFireCount.setOnClickListener(null);
    viewFireCount = null;
    viewRemoveBind.setOnClickListener(null);
    viewRemoveBind = null;
    viewAddressBook.setOnClickListener(null);
    viewAddressBook = null;
    viewMusicControl.setOnClickListener(null);
    viewMusicControl = null;
    viewWorldClock.setOnClickListener(null);
    viewWorldClock = null;

    super.unbind();
  }
}
