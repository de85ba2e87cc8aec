package com.veldetra.sdk.bean;

import java.io.Serializable;

/**
 * Emergency contact: name and phone number.
 */
public class SosContact implements Serializable {

    private String contactName;
    private String contactPhoneNumber;

    public String getContactName() {
        return contactName;
    }

    public String getContactPhoneNumber() {
        return contactPhoneNumber;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setContactPhoneNumber(String contactPhoneNumber) {
        this.contactPhoneNumber = contactPhoneNumber;
    }

    @Override
    public String toString() {
        return "SosContact{" +
                "contactName='" + contactName + '\'' +
                ", contactPhoneNumber='" + contactPhoneNumber + '\'' +
                '}';
    }
}
