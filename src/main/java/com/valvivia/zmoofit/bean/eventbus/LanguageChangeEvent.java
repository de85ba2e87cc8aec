/*
 * Event carrying a Locale, built only through its public constructor.
 */
package com.valvivia.zmoofit.bean.eventbus;

import java.util.Locale;

public class LanguageChangeEvent extends MessageEvent<Locale> {

    public LanguageChangeEvent(Locale message) {
        super(message);
    }
}
