/*
 * Shows the state of four device settings as rows, each with a switch and a status label: battery
 * optimisation exemption, location services, overlay permission and location permissions.
 * initTitle paints each row's current state. It then installs click handlers that act only when a
 * check fails, by requesting the permission or opening the matching system screen. Results come
 * back through the permission callback or through onActivityResult. Those are keyed by the four
 * request codes, and each re-runs its check and repaints the row. updateItemState is the single
 * place where a row's appearance is set.
 */
package com.valvivia.zmoofit.moudle.sport.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.LeftTitleActivity;
import com.valvivia.zmoofit.component.MsgItemLayout;
import com.valvivia.zmoofit.util.AppUtil;
import com.valvivia.zmoofit.util.DialogUtil;
import com.valvivia.zmoofit.util.WindowPermissionCheck;
import com.valvivia.zmoofit.util.permission.AppPermissionsManager;

import java.util.ArrayList;
import java.util.List;

public class SportPermissionActivity extends LeftTitleActivity {

    /**
     * Request codes 1 to 4 must stay distinct, because onActivityResult picks which row to
     * re-check by switching on them.
     */
    private static final int gps_enable = 2;

    private static final int overlay_request_code = 3;

    private static final int battery_whitelist_request = 1;

    private static final int location_enable = 4;

    @BindView(R.id.i3)
    MsgItemLayout item_overlay;

    @BindView(R.id.p2)
    MsgItemLayout item_enable_battery_whitelist;

    @BindView(R.id.Q2)
    MsgItemLayout item_location_enable;

    @BindView(R.id.y2)
    MsgItemLayout item_gps_enable;

    @Override
    public int getLayoutId() {
        return R.layout.W0;
    }

    @Override
    public void initTitle() {
        item_gps_enable.setTipTextSize(15.0f);
        item_overlay.setTipTextSize(15.0f);
        item_enable_battery_whitelist.setTipTextSize(15.0f);
        item_location_enable.setTipTextSize(15.0f);

        // Each row's first state comes from the same queries that onActivityResult runs again
        // later.
        updateItemState(item_enable_battery_whitelist, AppUtil.isIgnoringBatteryOptimizations(this.getApplicationContext()));
        updateItemState(item_gps_enable, AppUtil.isLocationEnabled(this.getApplicationContext()));
        updateItemState(item_overlay, WindowPermissionCheck.canDrawOverlays(this));
        updateItemState(item_location_enable, AppPermissionsManager.getDeniedLocationPermissions(this.getApplicationContext(), true).isEmpty());

        item_location_enable.setOnClickListener(view -> {
            // The check runs again at tap time. If nothing is denied any more, the row is just
            // repainted as OK and no request is made.
            ArrayList<String> permissions = AppPermissionsManager.getDeniedLocationPermissions(this, true);
            if (permissions.isEmpty()) {
                updateItemState(item_location_enable, true);
            } else {
                XXPermissions.with(this)
                        .permission(permissions).request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // all is true only when every requested permission was granted. A partial
                        // grant paints the row as not OK.
                        updateItemState(item_location_enable, all);
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        OnPermissionCallback.super.onDenied(permissions, never);

                        updateItemState(item_location_enable, false);

                        // never marks a permanent denial, so the app settings dialog is offered
                        // instead. It is tagged with location_enable, the code that
                        // onActivityResult uses to re-check location permissions.
                        if (never) {
                            DialogUtil.showAppSettingsDialog(getCurrentActivity(), R.string.a9, (dialog, which) -> {
                            }, location_enable);
                        }
                    }
                });
            }
        });

        item_gps_enable.setOnClickListener(view -> {
            // When location is already on, a tap does nothing. Otherwise the settings screen's
            // result returns under gps_enable.
            if (!AppUtil.isLocationEnabled(this)) {
                AppUtil.openLocationSettings(this, gps_enable);
            }
        });

        item_overlay.setOnClickListener(view -> {
            boolean overlay_permission = WindowPermissionCheck.canDrawOverlays(this.getCurrentActivity());
            if (!overlay_permission) {
                // The positive button opens the overlay settings for this package. The negative
                // button repaints the row as not OK.
                DialogUtil.showOverlayPermissionDialog(this.getCurrentActivity(), (dialog, which) -> {
                    Intent overlay = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + this.getApplicationContext().getPackageName()));
                    startActivityForResult(overlay, overlay_request_code);
                }, (dialog, which) -> updateItemState(item_overlay, false));
            }
        });

        item_enable_battery_whitelist.setOnClickListener(view -> {
            boolean ignoreBatteryOptimization = AppUtil.isIgnoringBatteryOptimizations(this.getApplicationContext());
            if (!ignoreBatteryOptimization) {
                // If no activity can handle this settings intent, starting it throws. The
                // exception is printed and the row stays as it was.
                try {
                    Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                    intent.setData(Uri.parse("package:" + AppUtil.getPackageName(this.getCurrentActivity())));
                    startActivityForResult(intent, battery_whitelist_request);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The row is checked only when isOk is true, and its switch is enabled only when the setting
     * is not OK, so a satisfied row cannot be toggled.
     */
    private void updateItemState(MsgItemLayout itemVerror, boolean isOk) {
        itemVerror.setChecked(isOk);
        itemVerror.setSwitchEnabled(!isOk);

        // Hide the item's own view and show a status label in its place
        View view = itemVerror.findViewById(R.id.V7);
        view.setVisibility(View.GONE);
        ViewGroup parent = (ViewGroup)view.getParent();

        TextView stateView;
        // Before the first call, V7's parent must hold only V7. After that, the child at index 1
        // is reused as the label, so repeated calls do not stack up new TextViews.
        if (parent.getChildCount() > 1) {
            stateView = (TextView) parent.getChildAt(1);
        } else {
            stateView = new TextView(this);
            // These params and the CENTER_IN_PARENT rule only take effect when the parent is a
            // RelativeLayout.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            stateView.setTextSize(15.0f);
            stateView.setGravity(Gravity.CENTER);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            stateView.setLayoutParams(lp);

            parent.addView(stateView);
        }

        // The OK state uses color d and text o0, and any other state uses color n and text e0. The
        // row's time text and the label are painted the same way.
        if (isOk) {
            itemVerror.setTimeColor(getResources().getColor(R.color.d));
            stateView.setTextColor(getResources().getColor(R.color.d));
            stateView.setText(R.string.o0);
        } else {
            itemVerror.setTimeColor(getResources().getColor(R.color.n));
            stateView.setTextColor(getResources().getColor(R.color.n));
            stateView.setText(R.string.e0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // resultCode is ignored. Each case queries the real state again, so the row reflects what
        // the user actually changed. Unknown codes are skipped.
        switch (requestCode) {
            case overlay_request_code:
                updateItemState(item_overlay, WindowPermissionCheck.canDrawOverlays(this.getCurrentActivity()));
                break;

            case battery_whitelist_request:
                updateItemState(item_enable_battery_whitelist, AppUtil.isIgnoringBatteryOptimizations(this.getApplicationContext()));
                break;

            case gps_enable:
                updateItemState(item_gps_enable, AppUtil.isLocationEnabled(this.getApplicationContext()));
                break;

            case location_enable:
                updateItemState(item_location_enable, AppPermissionsManager.getDeniedLocationPermissions(this.getApplicationContext(), true).isEmpty());
                break;
        }
    }
}
