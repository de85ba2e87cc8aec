/*
 * Titled market section holding CustomDail items; it adds nothing to BaseMarket.
 */
package com.valvivia.zmoofit.bean.market;

import com.valvivia.zmoofit.bean.CustomDail;

import java.util.List;

public class CustomDailMarket extends BaseMarket<CustomDail> {

    public CustomDailMarket(String title, List<CustomDail> data) {
        super(title, data);
    }

}
