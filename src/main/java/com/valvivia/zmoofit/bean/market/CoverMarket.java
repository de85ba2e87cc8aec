/*
 * Titled market section whose items are Cover objects, with all state in BaseMarket.
 */
package com.valvivia.zmoofit.bean.market;

import com.valvivia.zmoofit.bean.Cover;

import java.util.List;

public class CoverMarket extends BaseMarket<Cover> {


    public CoverMarket(String title, List<Cover> data) {
        super(title, data);
    }
}
