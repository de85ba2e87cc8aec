/*
 * Event wrapping a list of SportTypeItem objects, stored by reference; create and the public
 * constructor build the same thing.
 */
package com.valvivia.zmoofit.bean.eventbus;

import com.valvivia.zmoofit.bean.sport.SportTypeItem;

import java.util.List;

public class SportItemMessageEvent extends MessageEvent<List<SportTypeItem>> {

    public SportItemMessageEvent(List<SportTypeItem> message) {
        super(message);
    }

    public static SportItemMessageEvent create(List<SportTypeItem> items) {
        return new SportItemMessageEvent(items);
    }
}
