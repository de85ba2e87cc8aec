/*
 * Event carrying a Boolean, built through create because the constructor is private.
 */
package com.valvivia.zmoofit.bean.eventbus;

public class NotificationMessageEvent extends MessageEvent<Boolean> {

    private NotificationMessageEvent(Boolean message) {
        super(message);
    }


    public static NotificationMessageEvent create(Boolean message) {
        return new NotificationMessageEvent(message);
    }

}
