/*
 * Base for every event type here: it holds one mutable payload of type T, and post2EventBus posts
 * the event object itself, as its concrete subclass, to the default greenrobot EventBus.
 */
package com.valvivia.zmoofit.bean.eventbus;

import org.greenrobot.eventbus.EventBus;

public class MessageEvent<T> {
    protected T message;

    public MessageEvent(T message) {
        this.message = message;
    }

    public T getMessage() {
        return message;
    }

    public void post2EventBus() {
        EventBus.getDefault().post(this);
    }

    public void setMessage(T message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "MessageEvent{" +
                "message=" + message +
                '}';
    }
}
