/*
 * Screen with one toggle that switches phone-call reminders on or off. Turning it on needs both
 * the contacts and the phone permission groups. If either is denied, an explanation dialog leads
 * to an XXPermissions request, and a permanent denial leads to an app-settings dialog; request
 * code 0 is re-checked in onActivityResult. Every change of the setting goes through
 * setPhoneRemind, which saves the SmartMsgOff record through DataManager and passes the flag to
 * ANTFunctionManager, and a successful grant also sends the "com.valvivia.zmoofit.phone"
 * broadcast. msgOff is loaded in initTitle and must be set before any of these paths run.
 */
package com.valvivia.zmoofit.moudle.device.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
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
import com.valvivia.zmoofit.sdk.manager.ANTFunctionManager;
import com.valvivia.zmoofit.util.DialogUtil;
import com.valvivia.zmoofit.util.permission.AppPermissionsManager;
import com.valvivia.zmoofit.util.permission.BasePermissions;
import com.valvivia.zmoofit.util.permission.XxPermissionsUtil;

import java.util.List;

public class PhoneRemindActivity extends LeftTitleActivity {

    @BindView(R.id.n3)
    MsgItemLayout itemPhone;

    /**
     * Shared settings record, read in initTitle and rewritten by setPhoneRemind; it stays null
     * until initTitle runs.
     */
    public SmartMsgOff msgOff;


    @Override
    public void initTitle() {
        super.initTitle();
        msgOff = DataManager.getSmartMsgOff();
        // The toggle shows on only when the stored flag is on and both permission groups are
        // granted, so a stored on with a revoked permission is displayed as off.
        itemPhone.setChecked(hasPhonePermissions() && msgOff.isPhoneOff());
    }

    @Override
    public int getLayoutId() {
        return R.layout.r0;
    }

    /**
     * Returns true when AppPermissionsManager reports no denied permission in the contacts group.
     */
    public final boolean lacksPhoneStatePermission() {
        return !AppPermissionsManager.hasDeniedPermissions(this, BasePermissions.Group.contacts);
    }

    public final boolean lacksCallLogPermission() {
        return !AppPermissionsManager.hasDeniedPermissions(this, BasePermissions.Group.phone);
    }

    /**
     * True only when neither the contacts group nor the phone group has a denied permission.
     */
    public final boolean hasPhonePermissions() {
        return lacksPhoneStatePermission() && lacksCallLogPermission();
    }

    public final void requestPhonePermissions() {
        XXPermissions.with(this).permission(BasePermissions.Group.contacts, BasePermissions.Group.phone).
            request(new OnPermissionCallback() {
                @Override
                public void onGranted(List<String> permissions, boolean all) {
                    // all is true only if every requested permission was granted; a partial grant
                    // just unchecks the toggle and leaves the stored setting as it was.
                    if (all) {
                        setPhoneRemind(true);
                        // The broadcast is sent only after XxPermissionsUtil confirms a second
                        // time that no phone permission is denied.
                        if (!XxPermissionsUtil.hasDeniedPhonePermissions(getCurrentActivity())) {
                            Intent intent = new Intent();
                            intent.setAction("com.valvivia.zmoofit.phone");
                            getCurrentActivity().sendBroadcast(intent);
                        }
                    } else {
                        itemPhone.setChecked(false);
                    }
                }

                @Override
                public void onDenied(List<String> permissions, boolean never) {
                    itemPhone.setChecked(false);
                    // never marks a permanent denial that the system will not prompt for again, so
                    // a dialog pointing to app settings is shown instead; its callback turns both
                    // the toggle and the stored setting off.
                    if (never) {
                        DialogUtil.showAppSettingsDialog(getCurrentActivity(), R.string.Y8,
                                (dialogInterface, i) -> {
                                    itemPhone.setChecked(false);
                                    setPhoneRemind(false);
                                }
                                , 0);
                    }
                }
            });
    }

    /**
     * Stores t in msgOff, saves the record, then sends the same value to the device manager, so
     * the saved setting and the device stay in step.
     */
    public final void setPhoneRemind(boolean t){
        msgOff.setPhoneOff(t);
        DataManager.saveSmartMsgOff(msgOff);
        ANTFunctionManager.getInstance().setPhoneMessageRemindOn(t);
    }

    @Override
    public void initTitleListeners() {
        super.initTitleListeners();
        itemPhone.setCheckListener((buttonView, isChecked) -> {
            if(isChecked){
                // With a permission missing, a non-cancelable explanation is shown, so the user
                // must choose either to request the permissions or to turn the feature off.
                if (!hasPhonePermissions()){
                    final AlertDialog.Builder builder = new AlertDialog.Builder(PhoneRemindActivity.this);
                    builder.setTitle(R.string.g5);
                    builder.setCancelable(false);
                    builder.setMessage(R.string.h5);
                    builder.setPositiveButton(R.string.v5, (dialogInterface, i) -> {
                        dialogInterface.dismiss();
                        requestPhonePermissions();
                    });

                    builder.setNegativeButton(R.string.o5, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            itemPhone.setChecked(false);
                            setPhoneRemind(false);
                        }
                    });

                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                    // The button colors are set after show() because AlertDialog creates its
                    // buttons only once it is shown, and getButton returns null before that.
                    final int blue = Color.parseColor("#007EDE");
                    final int grey = Color.parseColor("#999999");
                    alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(blue);
                    alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(grey);
                    // Returns without saving: the setting is written later, either by the
                    // permission callback or by the negative button.
                    return;
                }else{
                    setPhoneRemind(true);
                }
            }else{
                // Unchecking needs no permissions and always saves off and sends it to the device.
                setPhoneRemind(false);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 re-checks both groups, which is also the code passed to
        // showAppSettingsDialog; if they are granted the feature is turned on and the broadcast is
        // sent, otherwise the feature is forced off.
        switch (requestCode){
            case 0:
                if(hasPhonePermissions()){
                    itemPhone.setChecked(true);
                    setPhoneRemind(true);
                    Intent intent = new Intent();
                    intent.setAction("com.valvivia.zmoofit.phone");
                    getCurrentActivity().sendBroadcast(intent);
                    return;
                }else{
                    itemPhone.setChecked(false);
                    setPhoneRemind(false);
                }
                break;
                default:
        }
    }
}
