/*
 * Event wrapping a FireCountResult from the com.veldetra SDK; it is built by the public
 * constructor or by create, which only calls it.
 */
package com.valvivia.zmoofit.bean.eventbus;

import com.veldetra.sdk.bean.FireCountResult;

public class FireCountResultMessageEvent extends MessageEvent<FireCountResult> {
    public FireCountResultMessageEvent(FireCountResult message) {
        super(message);
    }

    public static FireCountResultMessageEvent create(FireCountResult message) {
        return new FireCountResultMessageEvent(message);
    }
}
