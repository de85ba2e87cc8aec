package com.valvivia.zmoofit.bean;

/**
 * One step of the keep-alive guide for a phone model: its text and the url of its picture.
 */
public class BackgroundRunDto {

    private String name;
    private String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
