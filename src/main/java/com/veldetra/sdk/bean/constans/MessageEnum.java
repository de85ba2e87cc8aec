/*
 * Lists notification sources, such as incoming calls, SMS and many chat, mail and social apps,
 * with codes 0 to 37 plus 255 for anything else. Each constant has a remark. There is no lookup
 * method, so callers must match codes themselves.
 */
package com.veldetra.sdk.bean.constans;

public enum MessageEnum implements IConstantsEnum{
    /**
     * 来电提醒
     */
    TYPE_PHONE(0, "来电提醒"),
    /**
     * 信息推送手机
     */
    TYPE_MESSAGE(1, "信息推送"),
    /**
     * INSTAGRAM
     */
    TYPE_INSTAGRAM(2, "照片墙"),
    /**
     * 微信
     */
    TYPE_WECHAT(3, "中国微信"),
    /**
     * QQ
     */
    TYPE_QQ(4, "QQ"),
    /**
     * 韩国社交软件
     */
    TYPE_LINE(5, "韩国社交软件"),
    /**
     * 领英
     */
    TYPE_LINKEDIN(6, "领英"),
    /**
     * WHATS APP
     */
    TYPE_WHATSAPP(7, "WHATS APP"),
    /**
     * Twitter
     */
    TYPE_TWITTER(8, "Twitter"),
    /**
     * 脸书
     */
    TYPE_FACEBOOK(9, "脸书"),
    /**
     * 照片墙
     */
    TYPE_MESSENGER(10, "照片墙"),
    /**
     * SKYPE
     */
    TYPE_SKYPE(11, "SKYPE"),
    /**
     * “阅后即焚”照片分享应用
     */
    TYPE_SNAPCHAT(12, "“阅后即焚”照片分享应用"),
    /**
     * 支付宝
     */
    TYPE_ALIPAY(13, "支付宝"),
    /**
     * 淘宝
     */
    TYPE_TAOBAO(14, "淘宝"),
    /**
     * 抖音
     */
    TYPE_DOUYIN(15, "抖音"),
    /**
     * 钉钉
     */
    TYPE_DING_TALK(16, "钉钉"),
    /**
     * 京东
     */
    TYPE_JD_MALL(17, "京东"),
    /**
     * 谷歌邮箱
     */
    TYPE_GMAIL(18, "谷歌邮箱"),

    /**
     * Codes 19 to 37 continue the sequence without gaps and use plain lowercase or camel-case
     * names as remarks.
     */
    TYPE_VIBER(19, "viber"),
    TYPE_YOUTUBE(20, "youtube"),
    TYPE_KAKAO_TALK(21, "kakaoTalk"),
    TYPE_TELEGRAM(22, "telegram"),
    TYPE_HANGOUTS(23, "hangouts"),
    TYPE_VKONTAKTE(24, "vkontakte"),
    TYPE_FLICKR(25, "flickr"),
    TYPE_TUMBLR(26, "tumblr"),
    TYPE_PINTEREST(27, "pinterest"),
    TYPE_TRUECALLER(28, "truecaller"),
    TYPE_PAYTM(29, "paytm"),
    TYPE_ZALO(30, "zalo"),
    TYPE_MICROSOFTTEAMS(31, "MicrosoftTeams"),
    TYPE_ODNOKLASSNIKI(32, "odnoklassniki"),
    TYPE_YANDEXTELEMOST(33, "YandexTelemost"),
    TYPE_DZEN(34, "Dzen"),
    TYPE_MAILRUMAIL(35, "MailruMail"),
    TYPE_YANDEXMAIL(36, "YandexMail"),
    /**
     * After code 37 the next code jumps to 255, which OTHER uses as a catch-all. Codes 38 to 254
     * have no constant.
     */
    TYPE_VKMESSENGER(37, "Vkmessenger"),
    /**
     * 其他
     */
    OTHER(255,"其他");

    /**
     * TYPE_INSTAGRAM and TYPE_MESSENGER carry the same remark, so remarks cannot identify a
     * constant uniquely; only the code can.
     */
    MessageEnum(int value, String remark) {
        this.value = value;
        this.remark = remark;
    }

    @Override
    public String getRemark() {
        return remark;
    }

    private String remark;

    @Override
    public int getValue() {
        return value;
    }

    private int value;

    @Override
    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Changing the code on one of these shared constants affects every place that reads getValue
     * from it.
     */
    public void setValue(int value) {
        this.value = value;
    }
}
