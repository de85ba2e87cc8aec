/*
 * Update info for an app package: content text, url, version name and an int isOpen flag. toString
 * prints all four fields.
 */
package com.valvivia.zmoofit.bean;

public class ApkBean {

    /**
     * The no-arg constructor leaves the strings null and isOpen at 0.
     */
    public ApkBean() {
    }

    private String content;
    private String url;
    private String versionName;
    /**
     * Stored as an int rather than a boolean; nothing in this class interprets its values.
     */
    private int isOpen;

    public String getContent() {
        return content;
    }

    public int getIsOpen() {
        return isOpen;
    }

    public String getUrl() {
        return url;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    @Override
    public String toString() {
        return "ApkBean{" +
                "content='" + content + '\'' +
                ", url='" + url + '\'' +
                ", versionName='" + versionName + '\'' +
                ", isOpen=" + isOpen +
                '}';
    }
}
