/*
 * Event carrying a Boolean; the public constructor and create build the same object.
 */
package com.valvivia.zmoofit.bean.eventbus;

public class ConnectionMessageEvent extends MessageEvent<Boolean> {
    public ConnectionMessageEvent(Boolean message) {
        super(message);
    }

    public static ConnectionMessageEvent create(Boolean aBoolean) {
        return new ConnectionMessageEvent(aBoolean);
    }
}
