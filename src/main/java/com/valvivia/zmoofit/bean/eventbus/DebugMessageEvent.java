/*
 * Event carrying a String whose post2EventBus override has an empty body, so calling it sends
 * nothing to the bus.
 */
package com.valvivia.zmoofit.bean.eventbus;

public class DebugMessageEvent extends MessageEvent<String> {
    public DebugMessageEvent(String message) {
        super(message);
    }

    public static DebugMessageEvent create(String message) {
        return new DebugMessageEvent(message);
    }

    @Override
    public void post2EventBus() {
    }
}
