/*
 * Event wrapping a LongsitRemind setting; create is the only way to build it, since the
 * constructor is private.
 */
package com.valvivia.zmoofit.bean.eventbus;

import com.valvivia.zmoofit.sdk.bean.LongsitRemind;

public class LongSitReminderMessageEvent extends MessageEvent<LongsitRemind> {

    private LongSitReminderMessageEvent(LongsitRemind message) {
        super(message);
    }

    public static LongSitReminderMessageEvent create(LongsitRemind message) {
        return new LongSitReminderMessageEvent(message);
    }

}
