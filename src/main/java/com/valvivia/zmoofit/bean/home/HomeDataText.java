/*
 * Home card list entry fixed to item type TEXT (1) and span size 2, the value of TEXT_SPAN_SIZE_2.
 */
package com.valvivia.zmoofit.bean.home;

import com.valvivia.zmoofit.bean.HomeCardBase;
import com.valvivia.zmoofit.bean.multi.QuickMultipleEntity;

public class HomeDataText extends QuickMultipleEntity<HomeCardBase> {
    public HomeDataText(HomeCardBase data) {
        super(1, 2, data);
    }
}
