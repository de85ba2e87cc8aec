/*
 * Multiple-entity item built with type 3 and a whole AddressBook contact.
 */
package com.valvivia.zmoofit.bean;

import com.valvivia.zmoofit.bean.multi.QuickMultipleEntity;

public class AddressBookTextImg extends QuickMultipleEntity<AddressBook> {

    public AddressBookTextImg(AddressBook book) {
        super(3, book);
    }
}
