package com.valvivia.zmoofit.keeplive.observer.util;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.telephony.PhoneNumberUtils;
import android.telephony.SmsManager;
import android.telephony.SmsMessage;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;

import com.valvivia.zmoofit.App;
import com.valvivia.zmoofit.bean.SmsBean;
import com.valvivia.zmoofit.util.notification.NotifyStringUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SmsUtils {

    public static String resolveTitle(String phoneNumber, Map<String, String> contactMap) {
        if (contactMap != null && !contactMap.isEmpty()) {
            if (contactMap.containsKey(phoneNumber)) {
                return contactMap.get(phoneNumber);
            }
            for (String key : contactMap.keySet()) {
                if (PhoneNumberUtils.compare(key, phoneNumber)) {
                    return contactMap.get(key);
                }
            }
        }
        return phoneNumber;
    }

    public static String findMatchingValue(String phoneNumber, Map<String, String> contactInfo) {
        if (contactInfo != null && !contactInfo.isEmpty()) {
            if (contactInfo.containsKey(phoneNumber)) {
                return contactInfo.get(phoneNumber);
            }
            for (String key : contactInfo.keySet()) {
                if (PhoneNumberUtils.compare(key, phoneNumber)) {
                    return contactInfo.get(key);
                }
            }
        }
        return null;
    }

    public static Map<String, SmsBean> parseSmsIntent(Intent intent, Map<String, String> contacts) {
        Object[] pdus = (Object[]) intent.getExtras().get("pdus");
        int length = pdus.length;
        SmsMessage[] messages = new SmsMessage[length];
        HashMap<String, SmsBean> smsMap = new HashMap<>();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-DD HH:mm:ss");
        for (int i = 0; i < length; i++) {
            SmsMessage smsMessage = SmsMessage.createFromPdu((byte[]) pdus[i]);

            String phone = smsMessage.getDisplayOriginatingAddress();
            String text = smsMessage.getMessageBody();
            String date = dateFormat.format(smsMessage.getTimestampMillis());
            SmsBean smsBean = smsMap.containsKey(date) ? smsMap.get(date) : null;
            if (smsBean == null) {
                smsBean = new SmsBean("com.sms.private.message",
                        phone,
                        NotifyStringUtil.filterContentForPackage("com.sms.private.message", text, true));
                smsBean.setTitle(resolveTitle(phone, contacts));
                smsBean.setPhoneNumber(smsMessage.getOriginatingAddress());
            } else {
                smsBean.setContent(smsBean.getContent() + text);
            }
            smsMap.put(date, smsBean);
        }
        return smsMap;
    }

    public static void sendSms(String address, String content) {
        SmsManager smsManager;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            SubscriptionManager subscriptionManager = (SubscriptionManager) App.getInstance().getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
            smsManager = App.getInstance().getSystemService(SmsManager.class);
            List<SubscriptionInfo> infoList = subscriptionManager.getAllSubscriptionInfoList();
            for (SubscriptionInfo subscriptionInfo : infoList) {
                int id = subscriptionInfo.getSubscriptionId();
                if (SubscriptionManager.isUsableSubscriptionId(id) && SubscriptionManager.isValidSubscriptionId(id)
                        && SubscriptionManager.getDefaultSubscriptionId() == id
                        && SubscriptionManager.getDefaultSmsSubscriptionId() == id) {
                    smsManager = smsManager.createForSubscriptionId(id);
                    ArrayList<String> contents = smsManager.divideMessage(content);
                    for (int j = 0; j < contents.size(); j++) {
                        try {
                            smsManager.sendTextMessage(address, null, contents.get(j), null, null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                }
            }
        } else {
            smsManager = SmsManager.getDefault();
            ArrayList<String> contents = smsManager.divideMessage(content);
            for (int i = 0; i < contents.size(); i++) {
                smsManager.sendTextMessage(address, null, contents.get(i), null, null);
            }

        }


    }

}
