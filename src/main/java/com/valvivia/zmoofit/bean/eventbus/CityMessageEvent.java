/*
 * Wraps a City in an event object, built through the static create factory because the constructor
 * is private.
 */
package com.valvivia.zmoofit.bean.eventbus;

import com.valvivia.zmoofit.network.bean.City;

public class CityMessageEvent extends MessageEvent<City> {

    private CityMessageEvent(City message) {
        super(message);
    }

    public static CityMessageEvent create(City message) {
        return new CityMessageEvent(message);
    }
}
