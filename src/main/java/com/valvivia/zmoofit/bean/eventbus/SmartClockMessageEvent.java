/*
 * Event wrapping a list of SmartClock entries, stored by reference as given; create is the only
 * way to build one.
 */
package com.valvivia.zmoofit.bean.eventbus;

import com.valvivia.zmoofit.sdk.bean.SmartClock;

import java.util.List;

public class SmartClockMessageEvent extends MessageEvent<List<SmartClock>> {

    private SmartClockMessageEvent(List<SmartClock> message) {
        super(message);
    }

    public static SmartClockMessageEvent create(List<SmartClock> message) {
        return new SmartClockMessageEvent(message);
    }

}
