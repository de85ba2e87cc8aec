/*
 * Home card list entry fixed to item type IMG (2) and span size 1, the value of IMG_SPAN_SIZE.
 */
package com.valvivia.zmoofit.bean.home;

import com.valvivia.zmoofit.bean.HomeCardBase;
import com.valvivia.zmoofit.bean.multi.QuickMultipleEntity;

public class HomeDataImg extends QuickMultipleEntity<HomeCardBase> {

    public HomeDataImg(HomeCardBase data) {
        super(2, 1, data);
    }

}
