/*
 * Holds one message to forward: the source package, its text and an isXiaoMi flag that starts as
 * false. getSource and isCall return the same values as getPackageName and isXiaoMi.
 */
package com.valvivia.zmoofit.util.notification;

public class SmartMsg {
    public String packageName;
    public String content;
    /**
     * Only setXiaoMi changes this flag, and both isXiaoMi and isCall return it.
     */
    public boolean isXiaoMi = false;

    public SmartMsg(String packageName, String content) {
        this.packageName = packageName;
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public String getPackageName() {
        return packageName;
    }

    public boolean isXiaoMi() {
        return isXiaoMi;
    }

    public void setXiaoMi(boolean xiaoMi) {
        isXiaoMi = xiaoMi;
    }

    /**
     * The app the message came from.
     */
    public String getSource() {
        return getPackageName();
    }

    /**
     * The flag is set only on phone-call messages built from a call notification.
     */
    public boolean isCall() {
        return isXiaoMi();
    }

    @Override
    public String toString() {
        return "SmartMsg{" +
                "packageName='" + packageName + '\'' +
                ", content='" + content + '\'' +
                ", isXiaoMi=" + isXiaoMi +
                '}';
    }
}
