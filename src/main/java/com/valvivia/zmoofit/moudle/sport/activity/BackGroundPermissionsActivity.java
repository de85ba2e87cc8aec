/*
 * Shows a one-column list of five background-related settings: drawing over other apps,
 * battery-optimization exemption, a permission row, location service and auto-start, each built
 * with its current state. Tapping a row's child view stores its position in selectedIndex and
 * opens the matching system screen or permission request. When a settings screen returns,
 * onActivityResult uses the request code to pick which check to rerun, and setItemGone writes the
 * result into the row at selectedIndex. Permission results are only logged, except a failed
 * location grant, which offers the app details screen.
 */
package com.valvivia.zmoofit.moudle.sport.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.LeftTitleActivity;
import com.valvivia.zmoofit.bean.BackGroundPermissions;
import com.valvivia.zmoofit.moudle.sport.adapter.BackGroundPermissionsAdapter;
import com.valvivia.zmoofit.util.AppUtil;
import com.valvivia.zmoofit.util.DialogUtil;
import com.valvivia.zmoofit.util.LogUtil;
import com.valvivia.zmoofit.util.WindowPermissionCheck;
import com.valvivia.zmoofit.util.permission.AppPermissionsManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BackGroundPermissionsActivity extends LeftTitleActivity {
    @BindView(R.id.M5)
    RecyclerView listView;
    public BackGroundPermissionsAdapter adapter;
    /**
     * Position of the last tapped row; -1 until a row is tapped, which makes onActivityResult
     * ignore results.
     */
    public int selectedIndex = -1;

    @Override
    public int getLayoutId() {
        return R.layout.j;
    }

    @Override
    public void initTitle() {
        // Order matters: the click switch and onActivityResult identify rows by position 0 to 4.
        // The third row always starts as true because isPermissionGranted returns true, and the
        // fifth always starts as false.
        List<BackGroundPermissions> list = Arrays.asList(
                new BackGroundPermissions(R.string.i9, R.string.h9, WindowPermissionCheck.canDrawOverlays(getCurrentActivity())),
                new BackGroundPermissions(R.string.e9, R.string.d9, AppUtil.isIgnoringBatteryOptimizations(getApplicationContext())),
                new BackGroundPermissions(R.string.V8, R.string.W8, isPermissionGranted()),
                new BackGroundPermissions(R.string.g9, R.string.f9, isLocationServiceEnabled()),
                new BackGroundPermissions(R.string.U8, R.string.T8, false)
        );
        adapter = new BackGroundPermissionsAdapter(list);
        listView.setAdapter(adapter);
        listView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1));
        // Only taps on the view with id Sa inside a row reach the listener below.
        adapter.addChildClickViewIds(R.id.Sa);
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Saved before branching so setItemGone can update this row when the launched settings
            // screen returns.
            selectedIndex = position;
            switch (position) {
                case 0: // 悬浮窗
                    // Nothing happens if overlays are already allowed; otherwise the dialog's
                    // button opens the overlay screen with request code 3, which onActivityResult
                    // maps to the overlay check.
                    if (!WindowPermissionCheck.canDrawOverlays(getCurrentActivity())) {
                        DialogUtil.showSingleButtonDialog(getCurrentActivity(), (dialog, which) -> {
                            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getApplicationContext().getPackageName()));
                            startActivityForResult(intent, 3);
                        });
                    }
                    break;
                case 1: // 忽略电池
                    // If the permission needed to ask for the exemption is not granted, it is
                    // requested with code 0 and the branch stops; the exemption screen opens only
                    // on a later tap.
                    if (AppPermissionsManager.isPermissionNotGranted(getApplicationContext(), Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)) {
                        requestPermissions(new String[]{Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS}, 0);
                        break;
                    }
                    if (!AppUtil.isIgnoringBatteryOptimizations(getApplicationContext())) {
                        // Launching the system screen can throw, for example when no activity
                        // handles the action; the failure is only printed.
                        try {
                            Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                            intent.setData(Uri.parse("package:" + getPackageName()));
                            startActivityForResult(intent, 1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 2: // 位置权限
                    // Collects only the location permissions still denied, so when both are
                    // granted no request is made.
                    List<String> permissionList = new ArrayList<>();
                    if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION)
                            == PackageManager.PERMISSION_DENIED) {
                        permissionList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
                    }
                    if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                            == PackageManager.PERMISSION_DENIED) {
                        permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
                    }
                    if (permissionList.size() > 0) {
                        // Code 260 is checked in onRequestPermissionsResult.
                        requestPermissions(permissionList.toArray(new String[permissionList.size()]), 260);
                    }
                    break;
                case 3: // 位置服务
                    // Opens location settings with request code 2 only when location is off, so
                    // onActivityResult rechecks it on return.
                    if (!AppUtil.isLocationEnabled(getApplicationContext())) {
                        // 该 GPS 仅仅用于定位的定位服务的开启
                        AppUtil.openLocationSettings(getCurrentActivity(), 2);
                    }
                    break;
                case 4: //自启动
                    // Opened on every tap; on return with code 4 onActivityResult only logs, so
                    // the fifth row's state is not updated.
                    AppUtil.openAutoStartSettings(getCurrentActivity(), 4);
                    break;

                default:
                    break;
            }
        });
    }


    public final boolean isLocationServiceEnabled() {
        return AppUtil.isLocationEnabled(getApplicationContext());
    }

    /**
     * Returns true without checking anything, so the third row is built as granted.
     */
    public final boolean isPermissionGranted() {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Guards setItemGone, which indexes the adapter data with selectedIndex and would fail on
        // -1.
        if (selectedIndex == -1) {
            return;
        }
        // Each code matches the one used when the row was launched: 1 battery, 2 location service,
        // 3 overlay, 4 auto-start.
        if (requestCode == 1) {
            LogUtil.info("电池忽略");
            setItemGone(AppUtil.isIgnoringBatteryOptimizations(getApplicationContext()));
        } else if (requestCode == 2) {
            LogUtil.info("位置服务");
            setItemGone(isLocationServiceEnabled());
        } else if (requestCode == 3) {
            LogUtil.info("悬浮窗");
            setItemGone(WindowPermissionCheck.canDrawOverlays(getCurrentActivity()));
        } else if (requestCode == 4) {
            LogUtil.info("自动管理");
        }
    }

    public final void setItemGone(boolean isGone) {
        // Updates the row at selectedIndex, which matches the request code only because both are
        // set by the same tap; notifyDataSetChanged then redraws every row.
        BackGroundPermissions power = adapter.getData().get(selectedIndex);
        power.setGone(isGone);
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 0:
                LogUtil.info("电池忽略请求权限已开启");
                break;
            case 260:
                // On a failed grant check, the dialog's button opens this app's system details
                // page so location can be granted there.
                if (AppPermissionsManager.isRequestGranted(requestCode, grantResults, 260)) {
                    LogUtil.info("请求权限已开启");
                } else {
                    DialogUtil.showPermissionDialog(getCurrentActivity(), (dialog, which) -> {
                        Intent intent = new Intent();
                        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        intent.setData(Uri.fromParts("package", AppUtil.getPackageName(getApplicationContext()), null));
                        startActivity(intent);
                    }, null);
                }
                break;
            default:
                break;
        }
    }
}
