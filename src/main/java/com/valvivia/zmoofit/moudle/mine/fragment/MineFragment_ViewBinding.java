/*
 * Connects the fragment's layout to its fields and click handling. The constructor looks up each
 * view by resource id in the inflated root and stores typed references into the fragment. It also
 * attaches a debouncing listener that forwards clicks to the fragment's single OnClickEvent
 * method. Every view that gets a listener is also kept in a field here, so that unbind can detach
 * it later. The constructor must run before the fragment uses its view fields, and unbind may run
 * only once afterwards, because a second call throws.
 */
package com.valvivia.zmoofit.moudle.mine.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.component.ItemLayout;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound, set in the constructor and nulled in unbind, where a null value
   * marks the bindings as already cleared.
   */
  public MineFragment target;

  /**
   * Each of these nine item views is kept alongside the fragment's typed field, because unbind
   * needs the plain View to remove its click listener.
   */
  public View itemUpdateDataView;

  public View itemConnectStravaView;

  public View itemShareThirdApplicationView;

  public View itemRankView;

  public View itemSyncDataView;

  public View itemUpLoadDataView;

  public View itemCheckUpdateView;

  public View itemMyGoalsView;

  public View itemChangeLanguageView;

  /**
   * The nine views from here down are bound only for clicks and the fragment has no field for
   * them, so these references are unbind's only handles for detaching their listeners.
   */
  public View viewY3;

  public View viewKd;

  public View viewUc;

  public View viewM3;

  public View viewK1;

  public View viewE1;

  public View viewW3;

  public View viewS2;

  public View viewC1;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // The description string is used only to build the error message the library throws when the
    // id is not found in source.
    view = Utils.findRequiredView(source, R.id.Z3, "field 'itemUpdateData' and method 'OnClickEvent'");
    // castView checks that the found view is an ItemLayout. A different widget type at that id
    // fails here with the field's name, rather than later inside the fragment.
    target.itemUpdateData = Utils.castView(view, R.id.Z3, "field 'itemUpdateData'", ItemLayout.class);
    itemUpdateDataView = view;
    // The library's debouncing listener drops a click that arrives before the previous click has
    // been handled, so a quick double tap reaches OnClickEvent once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All eighteen listeners call this same handler with the clicked view, so the fragment has
        // to tell them apart by the view's id.
        target.OnClickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.b2, "field 'itemConnectStrava' and method 'OnClickEvent'");
    target.itemConnectStrava = Utils.castView(view, R.id.b2, "field 'itemConnectStrava'", ItemLayout.class);
    itemConnectStravaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.E3, "field 'itemShareThirdApplication' and method 'OnClickEvent'");
    target.itemShareThirdApplication = Utils.castView(view, R.id.E3, "field 'itemShareThirdApplication'", ItemLayout.class);
    itemShareThirdApplicationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickEvent(v);
      }
    });
    // The header image and nickname are bound for display only and get no click listener, so
    // unbind just clears their fields.
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.L4, "field 'ivHeader'", ImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.za, "field 'tvNickname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.v3, "field 'itemRank' and method 'OnClickEvent'");
    target.itemRank = Utils.castView(view, R.id.v3, "field 'itemRank'", ItemLayout.class);
    itemRankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.Q3, "field 'itemSyncData' and method 'OnClickEvent'");
    target.itemSyncData = Utils.castView(view, R.id.Q3, "field 'itemSyncData'", ItemLayout.class);
    itemSyncDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.a4, "field 'itemUpLoadData' and method 'OnClickEvent'");
    target.itemUpLoadData = Utils.castView(view, R.id.a4, "field 'itemUpLoadData'", ItemLayout.class);
    itemUpLoadDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickEvent(v);
      }
    });
    // itemSystemSet is likewise bound as an ItemLayout without a listener here, so its clicks are
    // not routed through this binding.
    target.itemSystemSet = Utils.findRequiredViewAsType(source, R.id.R3, "field 'itemSystemSet'", ItemLayout.class);
    view = Utils.findRequiredView(source, R.id.Y1, "field 'itemCheckUpdate' and method 'OnClickEvent'");
    target.itemCheckUpdate = Utils.castView(view, R.id.Y1, "field 'itemCheckUpdate'", ItemLayout.class);
    itemCheckUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.e3, "field 'itemMyGoals' and method 'OnClickEvent'");
    target.itemMyGoals = Utils.castView(view, R.id.e3, "field 'itemMyGoals'", ItemLayout.class);
    itemMyGoalsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.X1, "field 'itemChangeLanguage' and method 'OnClickEvent'");
    target.itemChangeLanguage = Utils.castView(view, R.id.X1, "field 'itemChangeLanguage'", ItemLayout.class);
    itemChangeLanguageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickEvent(v);
      }
    });
    // For click-only ids the lookup still throws if the id is absent, since a listener has to be
    // attached to something.
    view = Utils.findRequiredView(source, R.id.Y3, "method 'OnClickEvent'");
    viewY3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.kd, "method 'OnClickEvent'");
    viewKd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.Uc, "method 'OnClickEvent'");
    viewUc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m3, "method 'OnClickEvent'");
    viewM3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.K1, "method 'OnClickEvent'");
    viewK1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.E1, "method 'OnClickEvent'");
    viewE1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.W3, "method 'OnClickEvent'");
    viewW3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.s2, "method 'OnClickEvent'");
    viewS2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.C1, "method 'OnClickEvent'");
    viewC1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickEvent(v);
      }
    });
  }

  /**
   * Clears the fragment's view fields and detaches every listener this binding attached. The
   * anonymous listeners capture the fragment, so this stops the views from keeping it reachable.
   */
  @Override
  public void unbind() {
    // Copied to a local so the field can be nulled first while the fragment's fields stay
    // reachable through the copy.
    MineFragment target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the twelve fields the constructor wrote into the fragment are nulled; the click-only
    // views never had fragment fields.
    target.itemUpdateData = null;
    target.itemConnectStrava = null;
    target.itemShareThirdApplication = null;
    target.ivHeader = null;
    target.tvNickname = null;
    target.itemRank = null;
    target.itemSyncData = null;
    target.itemUpLoadData = null;
    target.itemSystemSet = null;
    target.itemCheckUpdate = null;
    target.itemMyGoals = null;
    target.itemChangeLanguage = null;

    // Each listener is removed before its reference is dropped, since once the field is null
    // nothing here can reach that view again.
    itemUpdateDataView.setOnClickListener(null);
    itemUpdateDataView = null;
    itemConnectStravaView.setOnClickListener(null);
    itemConnectStravaView = null;
    itemShareThirdApplicationView.setOnClickListener(null);
    itemShareThirdApplicationView = null;
    itemRankView.setOnClickListener(null);
    itemRankView = null;
    itemSyncDataView.setOnClickListener(null);
    itemSyncDataView = null;
    itemUpLoadDataView.setOnClickListener(null);
    itemUpLoadDataView = null;
    itemCheckUpdateView.setOnClickListener(null);
    itemCheckUpdateView = null;
    itemMyGoalsView.setOnClickListener(null);
    itemMyGoalsView = null;
    itemChangeLanguageView.setOnClickListener(null);
    itemChangeLanguageView = null;
    viewY3.setOnClickListener(null);
    viewY3 = null;
    viewKd.setOnClickListener(null);
    viewKd = null;
    viewUc.setOnClickListener(null);
    viewUc = null;
    viewM3.setOnClickListener(null);
    viewM3 = null;
    viewK1.setOnClickListener(null);
    viewK1 = null;
    viewE1.setOnClickListener(null);
    viewE1 = null;
    viewW3.setOnClickListener(null);
    viewW3 = null;
    viewS2.setOnClickListener(null);
    viewS2 = null;
    viewC1.setOnClickListener(null);
    viewC1 = null;
  }
}
