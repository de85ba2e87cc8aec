/*
 * Handles phone-side events (call state, notifications, SMS, bluetooth, language and volume
 * changes) and forwards them to the watch through HBManager. A contact map from phone number to
 * name is loaded on a background pool and reloaded by a ContentObserver whenever contacts change.
 * A MessageHandler flag suppresses repeated call alerts and blocks notification forwarding while a
 * call is marked active. Non-call notifications that arrive in quick succession are delayed in
 * steps of delayInterval so they reach the device spaced apart.
 */
package com.valvivia.zmoofit.keeplive.observer.delegate;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.valvivia.zmoofit.bean.SmsBean;
import com.valvivia.zmoofit.bean.sport.SportTypeItem;
import com.valvivia.zmoofit.db.DataManager;
import com.valvivia.zmoofit.db.preferences.AppLocalData;
import com.valvivia.zmoofit.keeplive.BackgroundManager;
import com.valvivia.zmoofit.keeplive.observer.util.SmsUtils;
import com.valvivia.zmoofit.manager.RingtoneManager;
import com.valvivia.zmoofit.sdk.HBManager;
import com.valvivia.zmoofit.sdk.callback.BluetoothStateCallBack;
import com.valvivia.zmoofit.sdk.manager.SyncManager;
import com.valvivia.zmoofit.util.BuildModelUtil;
import com.valvivia.zmoofit.util.CommonUtil;
import com.valvivia.zmoofit.util.DeviceUtils;
import com.valvivia.zmoofit.util.LanguageChangeUtil;
import com.valvivia.zmoofit.util.LogUtil;
import com.valvivia.zmoofit.util.SportItemUtils;
import com.valvivia.zmoofit.util.common.LocalLanguageMap;
import com.valvivia.zmoofit.util.notification.SmartMsg;
import com.valvivia.zmoofit.util.permission.AppPermissionsManager;
import com.valvivia.zmoofit.util.permission.BasePermissions;
import com.valvivia.zmoofit.util.pinyin.ContactUtils;
import com.valvivia.zmoofit.util.thread.GlobalThreadPools;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ReceiverDelegate implements IReceiverDelegate {
    /**
     * Created eagerly when the class loads, and the constructor reads the application from
     * HBManager, so that application must be set before this class is first touched.
     */
    public static final IReceiverDelegate INSTANCE = new ReceiverDelegate();
    /**
     * Filled on a pool thread and read on the caller's thread, hence the concurrent map.
     */
    public Map contacts = new ConcurrentHashMap<>();
    /**
     * Keeps the contacts observer from being registered more than once.
     */
    public boolean observerRegistered = false;
    public MessageHandler messageHandler;
    /**
     * Time of the last forwarded notification, used against delayInterval to decide whether to
     * delay the next one.
     */
    public long lastMessageTime = 0;
    public final long delayInterval = 100;
    /**
     * Number of delayed notifications still pending; each one decrements it when it runs.
     */
    public int delayCount = 0;
    public Application application;

    public static IReceiverDelegate getInstance() {
        return INSTANCE;
    }

    public ReceiverDelegate() {
        application = HBManager.getInstance().getApplication();
        messageHandler = new MessageHandler();
        if (!AppPermissionsManager.hasDeniedPermissions(application, BasePermissions.Group.contacts)) {
            initContacts();
        }
    }

    @Override
    public void initContacts() {
        // Needs contacts permission, plus either a build without the consent wait or a stored privacy agreement.
        if (!AppPermissionsManager.hasDeniedPermissions(application, BasePermissions.Group.contacts) && (!BuildModelUtil.isYingYongBao() || AppLocalData.getInstance().isAgreed())) {
            registerContactObserver(application);
            // Merging instead of clearing keeps the map from ever being empty while it loads.
            // Example: old {A,B}, new {B,C}: putAll gives {A,B,C} with B's name updated, then
            // retainAll leaves {B,C}.
            GlobalThreadPools.getInstance().execute(() -> {
                Map map = ContactUtils.getPhoneNameMap(application);
                contacts.putAll(map);
                contacts.keySet().retainAll(map.keySet());
            });
        }
    }


    /**
     * 停止正在响的铃声
     */
    @Override
    public void stopRingtone(boolean isNeedVibrator) {
        RingtoneManager.getInstance().stopRinging();
    }

    @Override
    public void onLanguageChanged() {
        HBManager.getInstance().setLanguage(-1);
        LanguageChangeUtil.applyLanguage();
        LocalLanguageMap.init(HBManager.getInstance().getApplication());
        // Relabels the stored sport types in the new locale; types whose resource id is 0 keep
        // their old text.
        List<SportTypeItem> list = DataManager.getSportTypeList();
        if (list != null && list.size() > 0) {
            int strId;
            Context context = HBManager.getInstance().getApplication();
            for (SportTypeItem item : list) {
                strId = SportItemUtils.getNameRes(item.getType());
                if (strId != 0) {
                    item.setText(context.getString(strId));
                }
            }
            DataManager.saveSportTypeList(list);
        }
    }


    @Override
    public void onDeviceActive() {
        // Time is synced whenever the device is ready, but a full sync starts only while the app
        // is in the background.
        if (isDeviceReady()) {
            HBManager.getInstance().syncTimeNow();
            if (!BackgroundManager.getForeground()) {
                SyncManager.getInstance().startSync();
            }
        }
    }

    @Override
    public void onPhoneStateChanged(String state, final String phoneNumber) {
        // Idle and off-hook both end the call; the device is told only when caller id is
        // restricted, or when a number is present and DataManager.isPhoneOff() is true.
        if (state.equalsIgnoreCase(TelephonyManager.EXTRA_STATE_IDLE) ||
                state.equalsIgnoreCase(TelephonyManager.EXTRA_STATE_OFFHOOK)) {
            if (DeviceUtils.isCallerIdRestricted() || (!TextUtils.isEmpty(phoneNumber) && DataManager.isPhoneOff())) {
                messageHandler.onCallEnd();
                HBManager.getInstance().sendCallEnd(phoneNumber);
            }
        } else if (state.equalsIgnoreCase(TelephonyManager.EXTRA_STATE_RINGING)) {
            if (!TextUtils.isEmpty(phoneNumber)) {
                if (DataManager.isPhoneOff() && (!TextUtils.isEmpty(phoneNumber) || !DeviceUtils.isCallerIdRestricted())) {
                    String name = null;
                    if (contacts != null && !contacts.isEmpty()) {
                        // The name stays null when the contact map is empty.
                        name = SmsUtils.findMatchingValue(phoneNumber, contacts);
                    }
                    // Ringing is often reported more than once; the flag sends the alert once,
                    // until onCallEnd or the 30 s timer clears it.
                    if (!messageHandler.isCalling()) {
                        messageHandler.onCallStart();
                        HBManager.getInstance().sendIncomingCall(name, phoneNumber);
                    }
                }
            }
        }
    }

    @Override
    public Map getContacts() {
        return contacts;
    }

    @Override
    public void onVolumeChanged() {
        // Any volume change stops the app's ringtone, even when no device is ready.
        RingtoneManager.getInstance().stopRinging();
        if (isDeviceReady()) {
            LogUtil.error("接收到音量变化，下分给设备...");
            HBManager.getInstance().distributeCurrentMusic();
        }
    }

    @Override
    public void sendMessage(SmartMsg smartMsg) {
        if (smartMsg == null) {
            return;
        }
        // Call notifications share the calling flag with phone-state calls, so one arriving while
        // a call is flagged is dropped, and non-call notifications are dropped too.
        if (smartMsg.isCall()) {
            if (!messageHandler.isCalling()) {
                messageHandler.onCallStart();
                HBManager.getInstance().sendCallMessage(smartMsg.getContent());
            }
        } else {
            if (!messageHandler.isCalling()) {
                long currentMessageTime = System.currentTimeMillis();
                // Messages arriving too close together, or while others are still queued, are delayed in steps of delayInterval
                if (delayCount > 0 || (currentMessageTime - lastMessageTime) < delayInterval) {
                    delayCount++;
                    // Delay is delayInterval times the count after increment. Example: one message
                    // sent directly at t=0, then messages at t=40 and t=60 get counts 1 and 2,
                    // delays 100 and 200, and go out at about 140 and 260.
                    CommonUtil.postDelayed(() -> {
                        lastMessageTime = System.currentTimeMillis();
                        delayCount--;
                        LogUtil.debug("延迟发送消息:delayCount:" + delayCount + " " + "消息内容:" + smartMsg.getContent());
                        HBManager.getInstance().sendSmsForward(smartMsg.getSource(), smartMsg.getContent());
                    }, delayCount > 0 ? delayInterval * delayCount : delayInterval);
                } else {
                    HBManager.getInstance().sendSmsForward(smartMsg.getSource(), smartMsg.getContent());
                    // The timestamp is taken after sending, so the next message is measured from
                    // this send.
                    lastMessageTime = System.currentTimeMillis();
                }
            }
        }
    }

    @Override
    public void onSmsReceived(HashMap map) {
        // A null or empty map is ignored; every value must be an SmsBean or the cast throws, and
        // nothing is sent unless isSmsOff() returns true.
        if (map != null) {
            if (map.isEmpty()) {
                return;
            }
            if (DataManager.getSmartMsgOff().isSmsOff()) {
                for (Object o : map.values()) {
                    HBManager.getInstance().sendSms((SmsBean) o);
                }
            }
        }

    }

    @Override
    public void onBluetoothStateChanged(boolean isOn) {
        if (isOn) {
            HBManager.getInstance().onBluetoothOpened();
            BluetoothStateCallBack.notifyOpened();
            // Reconnection waits 500 ms and is attempted only when no bluetooth permission is
            // denied.
            if (AppPermissionsManager.getDeniedBluetoothPermissions(application).isEmpty()) {
                CommonUtil.postDelayed(() -> HBManager.getInstance().reconnectLast(), 500);
            }
        } else {
            // On the closing path listeners are notified before HBManager, the reverse of the
            // opening order.
            BluetoothStateCallBack.notifyClosed();
            HBManager.getInstance().onBluetoothClosed();
        }
    }

    /**
     * Called from initContacts, so once the flag is set, later reloads skip registration.
     */
    public final void registerContactObserver(Context context) {
        if (observerRegistered) {
            return;
        }
        observerRegistered = true;
        ContentResolver resolver = context.getContentResolver();
        // new Handler() binds to the calling thread's Looper, so the first registration must
        // happen on a thread that has one, such as the main thread.
        ContentObserver contactObserver = new ContentObserver(new Handler()) {
            @Override
            public void onChange(boolean selfChange) {
                super.onChange(selfChange);
                // Reloads the whole map on any change under the contacts URI, descendants
                // included.
                initContacts();
            }

            @Override
            public boolean deliverSelfNotifications() {
                // Changes made by this process are delivered as well.
                return true;
            }
        };
        resolver.registerContentObserver(ContactsContract.Contacts.CONTENT_URI, true, contactObserver);
    }

    /**
     * True only when a user is logged in and a device is connected.
     */
    public final boolean isDeviceReady() {
        if (HBManager.getInstance().isLoggedIn()) {
            if (HBManager.getInstance().isDeviceConnected()) {
                return true;
            }
        }
        return false;
    }

}
