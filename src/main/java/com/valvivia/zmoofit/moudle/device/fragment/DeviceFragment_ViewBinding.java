/*
 * Connects DeviceFragment to its inflated layout using ButterKnife's helpers. The constructor
 * looks up every view by resource id, stores the typed views in the fragment's fields and attaches
 * debounced click listeners that forward to OnFindDeviceActivity, OnClickEvent or OnRemoveBind.
 * Each view that gets a listener is also kept in a field of this class, so that unbind can detach
 * it later. unbind then clears the fragment's fields and every listener. The binding can be used
 * once only: a second unbind call throws.
 */
package com.valvivia.zmoofit.moudle.device.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.component.ItemLayout2;
import com.valvivia.zmoofit.component.ItemLayout3;

public class DeviceFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment, set by the constructor; unbind sets it back to null, and that null is how
   * unbind detects a second call.
   */
  public DeviceFragment target;

  /**
   * This and the View fields below exist only so that unbind can reach each clicked view and
   * remove its listener, including views the fragment itself holds no field for.
   */
  public View scanQrcodeView;

  public View addView;

  public View marketView;

  public View dndModeView;

  public View smartClockView;

  public View phoneRemindView;

  public View messageNotificationView;

  public View smsRemindView;

  public View mapTrajectoryView;

  public View myRouteView;

  public View localMusicView;

  public View firmwareUpdateView;

  public View extraItemView;

  public View firstButtonView;

  public View secondButtonView;

  public View thirdButtonView;

  public View removeBindView;

  /**
   * Must run on the main thread because it touches views. Lookups run in order and any missing id
   * throws at once, so later views stay unbound and no listener is attached after that point.
   */
  @UiThread
  public DeviceFragment_ViewBinding(DeviceFragment target, View source) {
    this.target = target;

    // One local variable is reused for each view that needs both a field and a listener.
    View view;
    // The description string is used only in the exception message raised when the id is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.f5, "field 'ivScanQrcode' and method 'OnFindDeviceActivity'");
    // castView also checks the type, so a view with this id that is not an ImageView fails with
    // the same description.
    target.ivScanQrcode = Utils.castView(view, R.id.f5, "field 'ivScanQrcode'", ImageView.class);
    scanQrcodeView = view;
    // The anonymous listener captures the fragment, so a view holding it keeps the fragment
    // reachable until unbind clears the listener. Debouncing drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnFindDeviceActivity(v);
      }
    });
    // Bound without a listener, so no View field is kept here and unbind only needs to null the
    // fragment's field.
    target.viewUnbind = Utils.findRequiredView(source, R.id.zd, "field 'viewUnbind'");
    // Shares OnFindDeviceActivity with the scan icon, so that handler gets either view as its
    // argument.
    view = Utils.findRequiredView(source, R.id.Cc, "field 'viewAdd' and method 'OnFindDeviceActivity'");
    target.viewAdd = view;
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnFindDeviceActivity(v);
      }
    });
    // Every OnClickEvent listener passes the clicked view on, so the one shared handler has to
    // tell its many sources apart by that argument.
    view = Utils.findRequiredView(source, R.id.gd, "field 'viewMarket' and method 'OnClickEvent'");
    target.viewMarket = view;
    marketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickEvent(v);
      }
    });
    target.viewBind = Utils.findRequiredView(source, R.id.Fc, "field 'viewBind'");
    // findRequiredViewAsType combines the lookup and the type check for fields that need no
    // listener.
    target.ivDeviceImg = Utils.findRequiredViewAsType(source, R.id.C4, "field 'ivDeviceImg'", ImageView.class);
    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.i9, "field 'tvDeviceName'", TextView.class);
    target.tvMac = Utils.findRequiredViewAsType(source, R.id.ea, "field 'tvMac'", TextView.class);
    target.tvBattery = Utils.findRequiredViewAsType(source, R.id.z8, "field 'tvBattery'", TextView.class);
    target.tvFirmware = Utils.findRequiredViewAsType(source, R.id.x9, "field 'tvFirmware'", TextView.class);
    target.ivBluetooth = Utils.findRequiredViewAsType(source, R.id.v4, "field 'ivBluetooth'", ImageView.class);
    // These settings rows are bound as ItemLayout2; a layout that uses a different class for any
    // of these ids fails the cast.
    view = Utils.findRequiredView(source, R.id.l2, "field 'itemDndMode' and method 'OnClickEvent'");
    target.itemDndMode = Utils.castView(view, R.id.l2, "field 'itemDndMode'", ItemLayout2.class);
    dndModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.I3, "field 'itemSmartClock' and method 'OnClickEvent'");
    target.itemSmartClock = Utils.castView(view, R.id.I3, "field 'itemSmartClock'", ItemLayout2.class);
    smartClockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.n3, "field 'itemPhoneRemind' and method 'OnClickEvent'");
    target.itemPhoneRemind = Utils.castView(view, R.id.n3, "field 'itemPhoneRemind'", ItemLayout2.class);
    phoneRemindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.W2, "field 'itemMessageNotification' and method 'OnClickEvent'");
    target.itemMessageNotification = Utils.castView(view, R.id.W2, "field 'itemMessageNotification'", ItemLayout2.class);
    messageNotificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.K3, "field 'itemSmsRemind' and method 'OnClickEvent'");
    target.itemSmsRemind = Utils.castView(view, R.id.K3, "field 'itemSmsRemind'", ItemLayout2.class);
    smsRemindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.U2, "field 'itemMapTrajectory' and method 'OnClickEvent'");
    target.itemMapTrajectory = Utils.castView(view, R.id.U2, "field 'itemMapTrajectory'", ItemLayout2.class);
    mapTrajectoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.f3, "field 'itemMyRoute' and method 'OnClickEvent'");
    target.itemMyRoute = Utils.castView(view, R.id.f3, "field 'itemMyRoute'", ItemLayout2.class);
    myRouteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.P2, "field 'itemLocalMusic' and method 'OnClickEvent'");
    // Unlike the rows above, this one must be an ItemLayout3.
    target.itemLocalMusic = Utils.castView(view, R.id.P2, "field 'itemLocalMusic'", ItemLayout3.class);
    localMusicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.F4, "field 'ivFirmwareUpdate' and method 'OnClickEvent'");
    // Stored as a plain View, so no type check applies to it.
    target.ivFirmwareUpdate = view;
    firmwareUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickEvent(v);
      }
    });
    target.rcyCovers = Utils.findRequiredViewAsType(source, R.id.v6, "field 'rcyCovers'", RecyclerView.class);
    target.llayFunctionMap = Utils.findRequiredViewAsType(source, R.id.Sc, "field 'llayFunctionMap'", LinearLayout.class);
    target.llayAi = Utils.findRequiredViewAsType(source, R.id.T5, "field 'llayAi'", LinearLayout.class);
    target.llayAiOne = Utils.findRequiredViewAsType(source, R.id.U5, "field 'llayAiOne'", LinearLayout.class);
    // The views from here on are only clickable: the fragment gets no field for them, so the
    // binding's own fields are the only references that unbind can use.
    view = Utils.findRequiredView(source, R.id.Y2, "method 'OnClickEvent'");
    extraItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.H1, "method 'OnClickEvent'");
    firstButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.I1, "method 'OnClickEvent'");
    secondButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.J1, "method 'OnClickEvent'");
    thirdButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickEvent(v);
      }
    });
    // The only view routed to OnRemoveBind.
    view = Utils.findRequiredView(source, R.id.z3, "method 'OnRemoveBind'");
    removeBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnRemoveBind(v);
      }
    });
  }

  /**
   * Undoes the constructor. The fragment's fields are cleared first, then each listener is
   * detached from its view.
   */
  @Override
  public void unbind() {
    DeviceFragment target = this.target;
    // A second call, or a call made after a completed unbind, fails here because target was
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest of the work runs means that even a partly failed unbind
    // cannot run twice.
    this.target = null;

    // Nulling the fields stops the fragment from holding on to views of a layout it no longer
    // uses; the fields must not be read after this point.
    target.ivScanQrcode = null;
    target.viewUnbind = null;
    target.viewAdd = null;
    target.viewMarket = null;
    target.viewBind = null;
    target.ivDeviceImg = null;
    target.tvDeviceName = null;
    target.tvMac = null;
    target.tvBattery = null;
    target.tvFirmware = null;
    target.ivBluetooth = null;
    target.itemDndMode = null;
    target.itemSmartClock = null;
    target.itemPhoneRemind = null;
    target.itemMessageNotification = null;
    target.itemSmsRemind = null;
    target.itemMapTrajectory = null;
    target.itemMyRoute = null;
    target.itemLocalMusic = null;
    target.ivFirmwareUpdate = null;
    target.rcyCovers = null;
    target.llayFunctionMap = null;
    target.llayAi = null;
    target.llayAiOne = null;

    // Removing the listeners drops each view's reference to the fragment that the anonymous
    // listeners captured.
    scanQrcodeView.setOnClickListener(null);
    scanQrcodeView = null;
    addView.setOnClickListener(null);
    addView = null;
    marketView.setOnClickListener(null);
    marketView = null;
    dndModeView.setOnClickListener(null);
    dndModeView = null;
    smartClockView.setOnClickListener(null);
    smartClockView = null;
    phoneRemindView.setOnClickListener(null);
    phoneRemindView = null;
    messageNotificationView.setOnClickListener(null);
    messageNotificationView = null;
    smsRemindView.setOnClickListener(null);
    smsRemindView = null;
    mapTrajectoryView.setOnClickListener(null);
    mapTrajectoryView = null;
    myRouteView.setOnClickListener(null);
    myRouteView = null;
    localMusicView.setOnClickListener(null);
    localMusicView = null;
    firmwareUpdateView.setOnClickListener(null);
    firmwareUpdateView = null;
    extraItemView.setOnClickListener(null);
    extraItemView = null;
    firstButtonView.setOnClickListener(null);
    firstButtonView = null;
    secondButtonView.setOnClickListener(null);
    secondButtonView = null;
    thirdButtonView.setOnClickListener(null);
    thirdButtonView = null;
    removeBindView.setOnClickListener(null);
    removeBindView = null;
  }
}
