package com.valvivia.zmoofit.bean;

/**
 * A contact of the phone's address book, with the pinyin of its name for sorting.
 */
public class MyContacts {

    private String contactsId;
    private String name;
    private String phone;
    private String pinyin;

    public String getContactsId() {
        return contactsId;
    }

    public void setContactsId(String contactsId) {
        this.contactsId = contactsId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }
}
