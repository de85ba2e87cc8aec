package com.valvivia.zmoofit.keeplive.observer.util;

import android.app.Notification;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.veldetra.sdk.bean.constans.MessageEnum;
import com.valvivia.zmoofit.bean.SmartMsgOff;
import com.valvivia.zmoofit.db.DataManager;
import com.valvivia.zmoofit.util.DeviceUtils;
import com.valvivia.zmoofit.util.LogUtil;
import com.valvivia.zmoofit.util.notification.NotificationType;
import com.valvivia.zmoofit.util.notification.NotifyStringUtil;
import com.valvivia.zmoofit.util.notification.SmartMsg;
import com.valvivia.zmoofit.util.test.TestLogUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

public class NotificationParser {
    public static final LogUtil.Logger logger = LogUtil.Logger.forClass(NotificationParser.class);
    public static boolean pendingPhoneCheck = false;

    public static String extractMessage(Notification notification, String packageName) {
        Map remoteViewTexts = extractRemoteViewTexts(notification);
        if (remoteViewTexts != null) {
            return remoteViewTexts.containsKey("title") && remoteViewTexts.containsKey("text")
                    ? formatMessage(remoteViewTexts.get("title").toString(), remoteViewTexts.get("text").toString())
                    : "";
        }
        NotificationResult result = parseExtras(notification.extras);
        return result.isValid()
                ? formatMessage(result.title, result.text)
                : "";
    }

    public static String formatMessage(String title, String content) {
        return String.format("%s:%s", title, content);
    }

    // Reads the text actions of the notification's RemoteViews through reflection
    public static Map extractRemoteViewTexts(Notification notification) {
        if (notification == null) {
            return null;
        }
        RemoteViews remoteViews = notification.contentView;
        if (remoteViews == null) {
            return null;
        }
        Class<?> remoteViewsClazz = remoteViews.getClass();


        ArrayList<?> mActions;
        try {
            String fieldName;
            HashMap<String, String> resultMap = new HashMap<>();
            Field[] fields = remoteViewsClazz.getDeclaredFields();
            for (int i = 0; i < fields.length; i++) {
                Field field = fields[i];
                fieldName = field.getName();
                if (!fieldName.equals("mActions")) {
                    continue;
                }
                field.setAccessible(true);

                mActions = (ArrayList<?>) field.get(remoteViews);
                int index = 0;

                for (Object next : mActions) {
                    Field[] fieldsInAction = next.getClass().getDeclaredFields();
                    Object value = null;
                    Integer type = null;

                    for (Field actionField : fieldsInAction) {
                        actionField.setAccessible(true);

                        if (actionField.getName().equals("value")) {
                            value = actionField.get(next);
                        } else if (actionField.getName().equals("type")) {
                            type = actionField.getInt(next);
                        }
                    }
                    if (type == null || type != 9 && type != 10) {
                        continue;
                    }
                    if (index == 0) {
                        resultMap.put("title", value != null ? value.toString() : "");
                    } else if (index == 1) {
                        resultMap.put("text", value != null ? value.toString() : "");
                    } else {
                        resultMap.put(Integer.toString(index), value != null ? value.toString() : null);
                    }
                    index++;
                }
            }
            return resultMap;
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    public static SmartMsg buildSmartMsg(StatusBarNotification statusBarNotification, String packageName) {
        Notification notification = statusBarNotification.getNotification();
        SmartMsg smartMsg = null;
        if (notification == null) {
            return null;
        }
        if (isHandledLocally(packageName)) {
            smartMsg = buildPhoneMessage(notification, packageName);
        } else {
            Bundle extras = notification.extras;
            logBundle(extras);
            String message = null;
            try {
                NotificationResult result = parseExtras(extras);
                if (result.isValid()) {
                    message = formatMessage(result.title, result.text);
                } else {
                    message = !TextUtils.isEmpty(notification.tickerText)
                            ? NotifyStringUtil.filterContent(packageName, notification.tickerText.toString())
                            : NotifyStringUtil.filterContent(packageName, extractMessage(notification, packageName));
                }
                logger.debug("title = " + result.title + ",text = " + result.text);
            } catch (Exception e) {
                e.printStackTrace();
                logger.debug("不可解析的通知");
            } finally {
                TestLogUtil.writeTestLog(logger.getTag() + "准备发送消息:" + message);
                if (!TextUtils.isEmpty(message) && !message.equals("null:null")) {
                    return new SmartMsg(packageName, message);
                }

            }

        }
        return smartMsg;

    }

    public static boolean isNotificationApp(String packageName) {
        return NotificationType.isInCallUiPackage(packageName);
    }

    public static boolean isNotificationDisabled(String packageName) {
        if (isNotificationApp(packageName)) {
            return !isHandledLocally(packageName);
        }
        SmartMsgOff smartMsgOff = DataManager.getSmartMsgOff();
        if (!smartMsgOff.isNotificationEnable()) {
            return true;
        }
        if (NotificationType.isCalendarPackage(packageName)) {
            return !smartMsgOff.isCalendarEnable();
        }
        MessageEnum messageType = NotificationType.getMessageTypeOrDefault(packageName, null);
        return messageType == null ? !DataManager.containsFavorite(packageName) : !smartMsgOff.getMessageState(messageType);
    }

    public static boolean isHandledLocally(String packageName) {
        return DeviceUtils.isXiaomi() && NotificationType.isInCallUiPackage(packageName);
    }

    public static NotificationResult parseExtras(Bundle extras) {
        String titleText;
        if (extras == null) {
            return NotificationResult.empty();
        }
        NotificationResult result = new NotificationResult();
        CharSequence text = extras.getCharSequence("android.text");
        if (text != null && !TextUtils.isEmpty(text)) {
            result.text = stripBidiMarks(text.toString());
        } else {
            CharSequence bigText = extras.getCharSequence("android.bigText");
            if (bigText != null) {
                result.text = stripBidiMarks(bigText.toString());
            }
        }
        CharSequence title = extras.getCharSequence("android.title");
        if (title != null) {
            titleText = title.toString();
        } else {
            titleText = "";
        }
        result.title = stripBidiMarks(titleText);
        return result;
    }

    public static SmartMsg buildPhoneMessage(Notification notification, String packageName) {
        if (!DataManager.getSmartMsgOff().isPhoneOff()) {
            return null;
        }
        if (!pendingPhoneCheck) {
            pendingPhoneCheck = true;
            return null;
        }
        SmartMsg smartMsg = null;
        Bundle extras = notification.extras;
        if (extras != null) {
            NotificationResult result = parseExtras(extras);
            if (result.isValid()) {
                smartMsg = new SmartMsg(packageName, result.title);
                smartMsg.setXiaoMi(true);
                pendingPhoneCheck = false;
            }
        } else {
            pendingPhoneCheck = false;
        }
        return smartMsg;
    }

    public static void logBundle(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        Set<String> keys = bundle.keySet();
        for (String key : keys) {
            Object value = bundle.get(key);
            if (key != null && value != null) {
                logger.debug("bundle : key:" + key + " value:" + value.toString());
            }
        }

    }

    public static String stripBidiMarks(String msg) {
        Pattern pattern1 = Pattern.compile("\\u2068");
        Pattern pattern2 = Pattern.compile("\\u2069");
        return pattern2.matcher(pattern1.matcher(msg).replaceAll("")).replaceAll("");
    }

    public static class NotificationResult {
        public String text;
        public String title;

        private NotificationResult() {
        }

        public static NotificationResult empty() {
            return new NotificationResult();
        }

        public boolean isValid() {
            return !TextUtils.isEmpty(text) && !TextUtils.isEmpty(title);
        }
    }
}
