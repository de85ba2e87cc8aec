/*
 * Reports quick reply limits: whether the new SMS notification protocol is in use, and how many
 * SMS and phone replies are allowed and how long each may be. All fields are zero or false until
 * set, since the no-arg constructor sets nothing.
 */
package com.veldetra.sdk.bean;

public class QuickReplyExpand {
    /**
     * 是否使用短信新协议，true表示新协议，false表示旧协议
     */
    private boolean useSmsNotificationNewProtocol;
    /**
     * 短信条数
     */
    private int smsCount;

    /**
     * 短信字数
     */
    private int smsLength;

    /**
     * 支持电话条数
     */
    private int phoneCount;

    /**
     * 电话字数
     */
    private int phoneLength;

    public QuickReplyExpand() {
    }

    public int getPhoneCount() {
        return phoneCount;
    }

    public int getPhoneLength() {
        return phoneLength;
    }

    public int getSmsCount() {
        return smsCount;
    }

    public int getSmsLength() {
        return smsLength;
    }

    public boolean isUseSmsNotificationNewProtocol() {
        return useSmsNotificationNewProtocol;
    }

    public void setPhoneCount(int phoneCount) {
        this.phoneCount = phoneCount;
    }

    public void setPhoneLength(int phoneLength) {
        this.phoneLength = phoneLength;
    }

    public void setSmsCount(int smsCount) {
        this.smsCount = smsCount;
    }

    public void setSmsLength(int smsLength) {
        this.smsLength = smsLength;
    }

    public void setUseSmsNotificationNewProtocol(boolean useSmsNotificationNewProtocol) {
        this.useSmsNotificationNewProtocol = useSmsNotificationNewProtocol;
    }

    @Override
    public String toString() {
        return "QuickReplyExpand{" +
                "useSmsNotificationNewProtocol=" + useSmsNotificationNewProtocol +
                ", smsCount=" + smsCount +
                ", smsLength=" + smsLength +
                ", phoneCount=" + phoneCount +
                ", phoneLength=" + phoneLength +
                '}';
    }
}
