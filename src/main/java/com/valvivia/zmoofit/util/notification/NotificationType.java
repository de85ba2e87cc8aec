/*
 * Maps the package name of a notification's source app to a MessageEnum category, using a static
 * table filled once when the class loads. Lookups fall back to MessageEnum.OTHER, or to a default
 * the caller gives, for any package not in the table. Two further checks classify a package by its
 * name pattern alone, one for calendar packages and one for in-call screen packages.
 */
package com.valvivia.zmoofit.util.notification;

import android.text.TextUtils;

import com.veldetra.sdk.bean.constans.MessageEnum;

import java.util.HashMap;

public class NotificationType {

    /**
     * Raw map from package name String to MessageEnum, filled by the static initializer below;
     * readers cast values back to MessageEnum.
     */
    public static HashMap typeByPackage;

    public static MessageEnum getMessageType(String packageName){
        return getMessageTypeOrDefault(packageName,MessageEnum.OTHER);
    }

    /**
     * A null or unknown name fails containsKey and returns the given default unchanged, e.g.
     * "com.example.app" with default OTHER returns OTHER.
     */
    public static MessageEnum getMessageTypeOrDefault(String packageName, MessageEnum other) {
        if(typeByPackage.containsKey(packageName)){
            return (MessageEnum) typeByPackage.get(packageName);
        }
        return other;
    }



    static {
        // Several categories are reached from more than one package name, so one enum value can
        // stand for several apps. A repeated put with the same key would replace the earlier
        // entry.
        typeByPackage = new HashMap();
        typeByPackage.put("com.sms.private.message", MessageEnum.TYPE_MESSAGE);//短信
        typeByPackage.put("com.instagram.android", MessageEnum.TYPE_INSTAGRAM);//Instagram
        typeByPackage.put("com.tencent.mm", MessageEnum.TYPE_WECHAT);//微信
        typeByPackage.put("com.tencent.mmin", MessageEnum.TYPE_WECHAT);
        typeByPackage.put("com.tencent.mobileqq", MessageEnum.TYPE_QQ);//QQ
        typeByPackage.put("com.tencent.tim", MessageEnum.TYPE_QQ);
        typeByPackage.put("jp.naver.line.android", MessageEnum.TYPE_LINE);//Line
        typeByPackage.put("com.linkedin.android", MessageEnum.TYPE_LINKEDIN);//领英
        typeByPackage.put("com.whatsapp", MessageEnum.TYPE_WHATSAPP);//WhatsApp
        typeByPackage.put("com.twitter.android", MessageEnum.TYPE_TWITTER);//Twitter
        typeByPackage.put("com.facebook.katana", MessageEnum.TYPE_FACEBOOK);//Facebook
        typeByPackage.put("com.facebook.orca", MessageEnum.TYPE_MESSENGER);
        typeByPackage.put("com.skype.raider", MessageEnum.TYPE_SKYPE);//Skype
        typeByPackage.put("com.snapchat.android", MessageEnum.TYPE_SNAPCHAT);//Snapchat

        typeByPackage.put("com.eg.android.AlipayGphone", MessageEnum.TYPE_ALIPAY);//支付宝
        typeByPackage.put("com.taobao.taobao", MessageEnum.TYPE_TAOBAO);//淘宝
        typeByPackage.put("com.ss.android.ugc.aweme", MessageEnum.TYPE_DOUYIN);//抖音
        typeByPackage.put("com.zhiliaoapp.musically", MessageEnum.TYPE_DOUYIN);//抖音 国际版
        typeByPackage.put("com.alibaba.android.rimet", MessageEnum.TYPE_DING_TALK);//钉钉
        typeByPackage.put("com.jingdong.app.mall", MessageEnum.TYPE_JD_MALL);//京东

        typeByPackage.put("com.google.android.gm", MessageEnum.TYPE_GMAIL);
        typeByPackage.put("com.viber.voip", MessageEnum.TYPE_VIBER);
        typeByPackage.put("com.google.android.youtube", MessageEnum.TYPE_YOUTUBE);
        typeByPackage.put("com.kakao.talk", MessageEnum.TYPE_KAKAO_TALK);
        typeByPackage.put("org.telegram.messenger.web", MessageEnum.TYPE_TELEGRAM);
        typeByPackage.put("com.google.android.talk", MessageEnum.TYPE_HANGOUTS);
        typeByPackage.put("com.vkontakte.android", MessageEnum.TYPE_VKONTAKTE);
        typeByPackage.put("com.flickr.android", MessageEnum.TYPE_FLICKR);
        typeByPackage.put("com.tumblr", MessageEnum.TYPE_TUMBLR);
        typeByPackage.put("com.pinterest", MessageEnum.TYPE_PINTEREST);
        typeByPackage.put("com.truecaller", MessageEnum.TYPE_TRUECALLER);
        typeByPackage.put("net.one97.paytm", MessageEnum.TYPE_PAYTM);
        typeByPackage.put("com.zing.zalo", MessageEnum.TYPE_ZALO);
        typeByPackage.put("com.microsoft.teams", MessageEnum.TYPE_MICROSOFTTEAMS);
        typeByPackage.put("ru.yandex.mail", MessageEnum.TYPE_YANDEXMAIL);
        typeByPackage.put("ru.ok.android", MessageEnum.TYPE_ODNOKLASSNIKI);
        typeByPackage.put("ru.yandex.telemost", MessageEnum.TYPE_YANDEXTELEMOST);
        typeByPackage.put("ru.zen.android", MessageEnum.TYPE_DZEN);
        typeByPackage.put("com.vk.im", MessageEnum.TYPE_VKMESSENGER);
        typeByPackage.put("ru.mail.mailapp", MessageEnum.TYPE_MAILRUMAIL);
    }

    /**
     * 根据包名判断是否为日历通知
     */
    public static boolean isCalendarPackage(String packageName){
        // Null and empty names are rejected before the string checks, which would throw on null.
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        // Both ends must match: "com.android.calendar" gives true, while "org.sample.calendar" and
        // "com.sample.calendar.widget" give false.
        return packageName.startsWith("com.") && packageName.endsWith(".calendar");
    }

    public static boolean isInCallUiPackage(String packageName){
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        // Same pattern as the calendar check: "com.android.incallui" gives true,
        // "com.android.incallui2" gives false.
        return packageName.startsWith("com.") && packageName.endsWith(".incallui");
    }
}
