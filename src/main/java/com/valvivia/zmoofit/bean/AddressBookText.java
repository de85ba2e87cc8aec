/*
 * Multiple-entity item built with type 1 and a string resource id for text.
 */
package com.valvivia.zmoofit.bean;

import androidx.annotation.StringRes;

import com.valvivia.zmoofit.bean.multi.QuickMultipleEntity;

public class AddressBookText extends QuickMultipleEntity<Integer> {
    public AddressBookText(@StringRes Integer resId) {
        super(1, resId);
    }
}
