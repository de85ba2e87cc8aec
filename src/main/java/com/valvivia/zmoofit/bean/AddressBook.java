/*
 * Contact entry with name, pinyin, phone number, contacts id and a selection status. isSelected
 * checks the status, and toString prints every field.
 */
package com.valvivia.zmoofit.bean;

import java.io.Serializable;

public class AddressBook implements Serializable {

    /**
     * Status values. Only SELECTED counts as selected, so any other int reads as unselected; for
     * example, status 2 makes isSelected return false.
     */
    public static final int SELECTED = 1;
    public static final int UNSELECTED = 0;

    private String name;
    private String pinyin;
    private String phoneNumber;
    private int status;
    private String contactsId;

    /**
     * 是否被选中
     */
    public boolean isSelected() {
        // Compares the plain int, so setStatus accepts any value and performs no check against
        // these constants.
        return this.status == SELECTED;
    }

    public String getName() {
        return name;
    }

    public String getPinyin() {
        return pinyin;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public int getStatus() {
        return status;
    }

    public String getContactsId() {
        return contactsId;
    }

    public void setContactsId(String contactsId) {
        this.contactsId = contactsId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // contactsId is printed without quotes, unlike the other string fields, so a null id
        // prints as contactsId=null.
        return "AddressBook{" +
                "name='" + name + '\'' +
                ", pinyin='" + pinyin + '\'' +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", contactsId=" + contactsId +
                ", status=" + status +
                '}';
    }
}
