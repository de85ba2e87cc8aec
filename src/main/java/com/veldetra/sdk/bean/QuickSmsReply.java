package com.veldetra.sdk.bean;

import java.io.Serializable;

/**
 * Quick reply: the message type, the text and the phone number it goes to.
 */
public class QuickSmsReply implements Serializable {

    private int type;
    private String content;
    private String phone;

    public String getContent() {
        return content;
    }

    public String getPhone() {
        return phone;
    }

    public int getType() {
        return type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "QuickSmsReply{" +
                "type=" + type +
                ", content='" + content + '\'' +
                ", phone='" + phone + '\'' +
                '}';
    }
}
