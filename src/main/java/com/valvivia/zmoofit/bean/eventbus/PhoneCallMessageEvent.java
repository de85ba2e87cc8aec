/*
 * Event carrying a Boolean, reachable only through create because its constructor is private.
 */
package com.valvivia.zmoofit.bean.eventbus;

public class PhoneCallMessageEvent extends MessageEvent<Boolean> {

    private PhoneCallMessageEvent(Boolean message) {
        super(message);
    }


    public static PhoneCallMessageEvent create(Boolean message) {
        return new PhoneCallMessageEvent(message);
    }

}
