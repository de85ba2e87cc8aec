/*
 * Event carrying a String, created only through create because the constructor is private.
 */
package com.valvivia.zmoofit.bean.eventbus;

public class LanguageMessageEvent extends MessageEvent<String> {

    private LanguageMessageEvent(String message) {
        super(message);
    }

    public static LanguageMessageEvent create(String message) {
        return new LanguageMessageEvent(message);
    }
}
