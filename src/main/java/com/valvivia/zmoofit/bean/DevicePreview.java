/*
 * Serializable preview of a device holding a name, a company and two url strings, bigUrl and
 * smallUrl. All fields are set and read through plain accessors.
 */
package com.valvivia.zmoofit.bean;

import java.io.Serializable;

public class DevicePreview implements Serializable {
    private String name;
    /**
     * The two urls are independent fields, and nothing here derives one from the other.
     */
    private String bigUrl;
    private String smallUrl;
    private String company;

    public String getBigUrl() {
        return bigUrl;
    }

    public String getCompany() {
        return company;
    }

    public String getName() {
        return name;
    }

    public String getSmallUrl() {
        return smallUrl;
    }

    public void setBigUrl(String bigUrl) {
        this.bigUrl = bigUrl;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSmallUrl(String smallUrl) {
        this.smallUrl = smallUrl;
    }
}
