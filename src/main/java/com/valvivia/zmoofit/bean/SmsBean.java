/*
 * Holds one forwarded message: source package name, phone number, content and an optional title.
 * The constructor sets the first three; title stays null until setTitle, and toString then prints
 * it as title='null'.
 */
package com.valvivia.zmoofit.bean;

public class SmsBean {
    private String packageName;
    private String phoneNumber;
    private String content;
    private String title;

    /**
     * No argument is checked, so any of the three may be null or empty.
     */
    public SmsBean(String packageName, String phoneNumber, String content) {
        this.packageName = packageName;
        this.phoneNumber = phoneNumber;
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "SmsBean{" +
                "packageName='" + packageName + '\'' +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", content='" + content + '\'' +
                ", title='" + title + '\'' +
                '}';
    }
}
