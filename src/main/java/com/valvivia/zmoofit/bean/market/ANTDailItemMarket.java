/*
 * Titled market section whose list holds ANTDailMarket.ANTDailItem entries; all of its state lives
 * in BaseMarket.
 */
package com.valvivia.zmoofit.bean.market;

import com.valvivia.zmoofit.bean.ANTDailMarket;

import java.util.List;

public class ANTDailItemMarket extends BaseMarket<ANTDailMarket.ANTDailItem> {

    public ANTDailItemMarket(String title, List<ANTDailMarket.ANTDailItem> data) {
        super(title, data);
    }
}
