/*
 * Declares the phone-side events a delegate must handle: contacts, ringtone, language, device
 * activity, calls, volume, notifications, SMS and bluetooth.
 */
package com.valvivia.zmoofit.keeplive.observer.delegate;

import com.valvivia.zmoofit.util.notification.SmartMsg;

import java.util.HashMap;
import java.util.Map;

public interface IReceiverDelegate {

    /**
     * 初始化联系人
     */
    void initContacts();

    /**
     * 停止正在响的铃声
     */
    void stopRingtone(boolean isNeedVibrator);

    void onLanguageChanged();

    void onDeviceActive();

    void onPhoneStateChanged(String state, String phone);

    /**
     * In ReceiverDelegate this returns the live number-to-name map, not a copy.
     */
    Map getContacts();

    void onVolumeChanged();

    void sendMessage(SmartMsg smartMsg);

    void onSmsReceived(HashMap map);

    void onBluetoothStateChanged(boolean opened);
}
