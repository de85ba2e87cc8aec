/*
 * Pairs a MessageEnum type with its text content as one message; both fields stay mutable through
 * setters and appear in toString.
 */
package com.valvivia.zmoofit.bean;

import com.veldetra.sdk.bean.constans.MessageEnum;

public class SmartNewMsg {
    private MessageEnum messageEnum;
    private String content;

    /**
     * Stores both arguments as given, with no null check on either.
     */
    public SmartNewMsg(MessageEnum messageEnum, String content) {
        this.messageEnum = messageEnum;
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public MessageEnum getMessageEnum() {
        return messageEnum;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setMessageEnum(MessageEnum messageEnum) {
        this.messageEnum = messageEnum;
    }

    @Override
    public String toString() {
        return "SmartNewMsg{" +
                "messageEnum=" + messageEnum +
                ", content='" + content + '\'' +
                '}';
    }
}
