package com.valvivia.zmoofit.keeplive.observer.impl;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.valvivia.zmoofit.App;
import com.valvivia.zmoofit.bean.SmsBean;
import com.valvivia.zmoofit.db.preferences.AppLocalData;
import com.valvivia.zmoofit.keeplive.observer.delegate.ReceiverDelegate;
import com.valvivia.zmoofit.keeplive.observer.util.SmsUtils;
import com.valvivia.zmoofit.launcher.task.manager.TaskManager;
import com.valvivia.zmoofit.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class ReceiverActionManager {
    public static final LogUtil.Logger logger = LogUtil.Logger.forClass(ReceiverActionManager.class);
    public static ReceiverActionManager instance;
    public boolean registered = false;
    public BroadcastReceiver receiver = new AbortReceiver();

    public static LogUtil.Logger getLogger() {
        return logger;
    }

    public static ReceiverActionManager getInstance() {
        if (instance == null) {
            instance = new ReceiverActionManager();
        }
        return instance;
    }

    public static IntentFilter createIntentFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        intentFilter.addAction(Intent.ACTION_DATE_CHANGED);
        intentFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        intentFilter.addAction(Intent.ACTION_TIME_CHANGED);
        intentFilter.addAction("com.valvivia.zmoofit.picturecontrol");
        intentFilter.addAction("android.media.VOLUME_CHANGED_ACTION");
        intentFilter.addAction(Intent.ACTION_LOCALE_CHANGED);
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction("android.provider.Telephony.SMS_RECEIVED");
        intentFilter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        intentFilter.addAction("com.valvivia.zmoofit.phone");
        return intentFilter;
    }

    public void dispatchIntent(Intent intent) {
        String action = intent.getAction();
        logger.debug("接收到的广播 = " + action);
        switch (action) {
            case BluetoothAdapter.ACTION_STATE_CHANGED:
                int bluetoothState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                switch (bluetoothState) {
                    case BluetoothAdapter.STATE_ON:
                        ReceiverDelegate.getInstance().onBluetoothStateChanged(true);
                        break;
                    case BluetoothAdapter.STATE_OFF:
                        ReceiverDelegate.getInstance().onBluetoothStateChanged(false);
                        break;
                }
                break;
            case Intent.ACTION_SCREEN_ON:
                ReceiverDelegate.getInstance().stopRingtone(true);
                break;
            case Intent.ACTION_SCREEN_OFF:
                ReceiverDelegate.getInstance().stopRingtone(false);
                break;
            case TelephonyManager.ACTION_PHONE_STATE_CHANGED:
                String phoneState = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
                String incomingNumber = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
                ReceiverDelegate.getInstance().onPhoneStateChanged(phoneState, incomingNumber);
                break;
            case "com.valvivia.zmoofit.picturecontrol":
                ReceiverActionManager.logger.debug("拍照控制");
                break;
            case "android.media.VOLUME_CHANGED_ACTION":
                ReceiverDelegate.getInstance().onVolumeChanged();
                break;
            case Intent.ACTION_LOCALE_CHANGED:
                ReceiverDelegate.getInstance().onLanguageChanged();
                break;
            case Intent.ACTION_DATE_CHANGED:
            case Intent.ACTION_TIMEZONE_CHANGED:
            case Intent.ACTION_TIME_CHANGED:
                ReceiverDelegate.getInstance().onDeviceActive();
                break;
            case "com.valvivia.zmoofit.phone":
                ReceiverDelegate.getInstance().initContacts();
                break;
            case "android.provider.Telephony.SMS_RECEIVED":
                Map<String, SmsBean> smsMap = SmsUtils.parseSmsIntent(intent, ReceiverDelegate.getInstance().getContacts());
                ReceiverDelegate.getInstance().onSmsReceived((HashMap<String, SmsBean>) smsMap);
                break;
        }
    }

    public void onActionReceived(String action, Intent intent) {
        dispatchIntent(intent);
    }

    public void registerReceiver(Context context) {
        logger.debug("绑定广播 = " + context);
        if (!registered) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.registerReceiver(receiver, createIntentFilter(), Context.RECEIVER_EXPORTED);
            } else {
                context.registerReceiver(receiver, createIntentFilter());
            }
            registered = true;
        }
    }

    public class AbortReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (!AppLocalData.getInstance().isInitialized()) {
                ReceiverActionManager.getLogger().debug("设备还未初始化");
                // Not initialized yet: start the task manager instead of handling the broadcast
                TaskManager manager = TaskManager.getInstance();
                if (!manager.isInitialized() && manager.getCallBack() == null) {
                    TaskManager.getInstance().setCallBack(() -> {
                        TaskManager.getInstance().setInitialized(true);
                        TaskManager.getInstance().setCallBack(null);
                    });
                    App.setInstance((Application) context.getApplicationContext());
                    TaskManager.getInstance().init(App.getInstance());
                }
                return;
            }
            onActionReceived(action, intent);
        }
    }
}
