/*
 * Manages the switch that turns on SMS reminders on the watch. The switch is shown on only when
 * SMS access is granted and the stored flag in SmartMsgOff is set. Turning it on without access
 * leads through an explanation dialog, a runtime permission request and, if refused for good, an
 * app-settings dialog. Returning from settings with request code 1 re-checks access and stores the
 * result. Every path ends in saveSmsOff, which writes the flag and saves the whole SmartMsgOff.
 */
package com.valvivia.zmoofit.moudle.device.activity;

import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

import butterknife.BindView;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.LeftTitleActivity;
import com.valvivia.zmoofit.bean.SmartMsgOff;
import com.valvivia.zmoofit.component.MsgItemLayout;
import com.valvivia.zmoofit.db.DataManager;
import com.valvivia.zmoofit.sdk.HBManager;
import com.valvivia.zmoofit.util.CommonUtil;
import com.valvivia.zmoofit.util.DeviceUtils;
import com.valvivia.zmoofit.util.DialogUtil;
import com.valvivia.zmoofit.util.LogUtil;
import com.valvivia.zmoofit.util.permission.AppPermissionsManager;
import com.valvivia.zmoofit.util.permission.BasePermissions;

import java.util.List;

public class SmsRemindActivity extends LeftTitleActivity {

    @BindView(R.id.Z2)
    MsgItemLayout itemMsg;

    /**
     * Loaded in initTitle before the listener can fire; saveSmsOff mutates and saves it.
     */
    public SmartMsgOff msgOff;

    @Override
    public int getLayoutId() {
        return R.layout.T0;
    }

    @Override
    public void initTitle() {
        super.initTitle();
        msgOff = DataManager.getSmartMsgOff();
        // Both conditions must hold, so a stored true with access since revoked shows the switch
        // off.
        itemMsg.setChecked(hasSmsPermission() && msgOff.isSmsOff());
    }

    @Override
    public void initTitleListeners() {
        super.initTitleListeners();
        itemMsg.setCheckListener((layout, checked) -> {
            // Ignores setChecked calls made in code, such as the reverts below, because only a
            // user touch leaves the view pressed.
            if (!layout.isPressed()) return;

            if (!HBManager.getInstance().isDeviceConnected()) {
                CommonUtil.postDelayed(() -> itemMsg.setChecked(!checked), 300);
                return;
            }

            // Turning off is saved at once; turning on is saved only when access is already
            // present, otherwise the dialog flow decides.
            if (checked) {
                if (hasSmsPermission()) {
                    saveSmsOff(true);
                } else {
                    showPermissionDialog();
                }
            } else {
                saveSmsOff(false);
            }
        });
    }

    /**
     * On Xiaomi devices access is read from the app-ops READ_SMS and RECEIVE_SMS modes. Elsewhere
     * it is the negation of AppPermissionsManager.requestSmsPermissions(this, false).
     */
    private boolean hasSmsPermission() {
        if (DeviceUtils.isXiaomi()) {
            return checkAppOpsSmsPermission();
        } else {
          return isSmsPermissionDenied();
        }
    }

    private void requestSmsPermission() {
        XXPermissions.with(getCurrentActivity()).permission(BasePermissions.Group.sms)
            .request(new OnPermissionCallback() {
                @Override
                public void onGranted(List<String> permissions, boolean all) {
                    LogUtil.debug(logTag + "有权限被同意授予时回调,all = " + all);
                    // A partial grant, or a grant that the check still reports as missing, goes to
                    // the app-settings dialog instead of saving.
                    if (all && hasSmsPermission()) {
                        saveSmsOff(true);
                    } else {
                        showRationaleFor();
                    }
                }

                @Override
                public void onDenied(List<String> permissions, boolean never) {
                    LogUtil.debug(logTag + "有权限被拒绝授予时回调,never = " + never);
                    itemMsg.setChecked(false);
                    // The switch is unchecked on any denial; the settings dialog appears only when
                    // the system will no longer prompt.
                    if (never) {
                        showRationaleFor();
                    }
                }
            });
    }

    public final boolean isSmsPermissionDenied() {
        return !AppPermissionsManager.requestSmsPermissions(
            SmsRemindActivity.this,
            false);
    }

    public final void showRationaleFor() {
        // The 1 passed here is the same value onActivityResult handles as its only request code.
        // The dialog's button listener unchecks the switch and stores false.
        DialogUtil.showAppSettingsDialog(
            getCurrentActivity(),
            R.string.b9,
            (dialog, which) -> {
                itemMsg.setChecked(false);
                saveSmsOff(false);
            }, 1);
    }

    public final void showPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.i5);
        builder.setMessage(R.string.j5);
        // Not cancelable, so the dialog closes only through one of its two buttons, and both
        // buttons settle the switch state.
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.v5, (dialog, which) -> {
            dialog.dismiss();
            requestSmsPermission();
        });
        builder.setNegativeButton(R.string.o5, (dialog, which) -> {
            dialog.dismiss();
            itemMsg.setChecked(false);
            saveSmsOff(false);
        });

        AlertDialog dialog = builder.create();
        dialog.show();

        // Colors are set after show() because AlertDialog creates its buttons only once shown, so
        // getButton would return null before.
        int color = Color.parseColor("#007EDE");
        int initcolor = Color.parseColor("#999999");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(color);
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(initcolor);
    }

    public final void saveSmsOff(boolean on) {
        msgOff.setSmsOff(on);
        DataManager.saveSmartMsgOff(msgOff);
    }

    public final boolean checkAppOpsSmsPermission() {
        AppOpsManager appOpsManager = (AppOpsManager) getSystemService(Context.APP_OPS_SERVICE);
        int checkReadSmsPermission;
        int checkReceiverSmsPermission;
        try {
            checkReadSmsPermission = appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_READ_SMS, getCurrentActivity().getApplicationInfo().uid, getCurrentActivity().getPackageName());
            checkReceiverSmsPermission = appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_RECEIVE_SMS, getCurrentActivity().getApplicationInfo().uid, getCurrentActivity().getPackageName());
            // Both ops must be MODE_ALLOWED; for example, allowed read with ignored receive gives
            // false.
            return checkReadSmsPermission == AppOpsManager.MODE_ALLOWED &&
                    checkReceiverSmsPermission == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
        	// Any exception from the app-ops lookup is treated as no access.
        	return false;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch(requestCode){
            case 1:
                // Re-checks access after the settings screen and makes the switch and stored flag
                // match: granted stores true, not granted stores false.
                boolean isGranted = hasSmsPermission();
                itemMsg.setChecked(isGranted);
                saveSmsOff(isGranted);
                break;
        }
    }
}
