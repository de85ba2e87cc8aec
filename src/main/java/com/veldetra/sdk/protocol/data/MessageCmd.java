/*
 * Text notification sent through MultiNotificationCmd; the one-argument form uses TYPE_MESSAGE,
 * and the other takes the type value from the given MessageEnum.
 */
package com.veldetra.sdk.protocol.data;

import com.veldetra.sdk.bean.constans.MessageEnum;

/**
 * description: 短信通知指令
 */
public class MessageCmd extends MultiNotificationCmd{

    public MessageCmd(String content) {
        super(MessageEnum.TYPE_MESSAGE.getValue(), content);
    }


    public MessageCmd(String content,MessageEnum messageEnum) {
        super(messageEnum.getValue(), content);
    }




}
