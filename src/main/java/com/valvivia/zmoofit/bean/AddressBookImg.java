/*
 * Multiple-entity item built with type 2 and an image path.
 */
package com.valvivia.zmoofit.bean;

import com.valvivia.zmoofit.bean.multi.QuickMultipleEntity;

public class AddressBookImg extends QuickMultipleEntity<String> {

    public AddressBookImg(String imgPath) {
        super(2, imgPath);
    }
}
