/*
 * Event carrying a DndMode value; the private constructor leaves create as the only way to build
 * one.
 */
package com.valvivia.zmoofit.bean.eventbus;

import com.valvivia.zmoofit.sdk.bean.DndMode;

public class DndModeMessageEvent extends MessageEvent<DndMode> {

    private DndModeMessageEvent(DndMode message) {
        super(message);
    }

    public static DndModeMessageEvent create(DndMode message) {
        return new DndModeMessageEvent(message);
    }

}
