/*
 * Event carrying a Boolean; create only calls the public constructor, so both paths build the same
 * object.
 */
package com.valvivia.zmoofit.bean.eventbus;

public class NotifyMessageEvent extends MessageEvent<Boolean> {
    public NotifyMessageEvent(Boolean message) {
        super(message);
    }

    public static NotifyMessageEvent create(Boolean message) {
        return new NotifyMessageEvent(message);
    }
}
