/*
 * Incoming-call notification: the text goes through MultiNotificationCmd with type TYPE_PHONE.
 */
package com.veldetra.sdk.protocol.data;

import com.veldetra.sdk.bean.constans.MessageEnum;

/**
 * description: 来电通知指令
 */
public class PhoneCmd extends MultiNotificationCmd {

    public PhoneCmd(String content) {
        super(MessageEnum.TYPE_PHONE.getValue(), content);
    }
}
