/*
 * Serializable set of strings for a custom dial: an id plus background, date, hr, sleep, step and
 * time image values. Each is read and written through a plain getter and setter.
 */
package com.valvivia.zmoofit.bean;

import java.io.Serializable;

public class CustomDail implements Serializable {
    /**
     * Every image here is a String, not an int resource id as in ANTCustomWatch's default image.
     */
    private String backGroundImage;
    private String dateImage;
    private String hrImage;
    /**
     * The id is a String here, while ANTDailItem uses an int id.
     */
    private String id;
    private String sleepImage;
    private String stepImage;
    private String timeImage;

    public String getBackGroundImage() {
        return this.backGroundImage;
    }

    public String getDateImage() {
        return this.dateImage;
    }

    public String getHrImage() {
        return this.hrImage;
    }

    public String getId() {
        return this.id;
    }

    public String getSleepImage() {
        return this.sleepImage;
    }

    public String getStepImage() {
        return this.stepImage;
    }

    public String getTimeImage() {
        return this.timeImage;
    }

    public void setBackGroundImage(String backGroundImage) {
        this.backGroundImage = backGroundImage;
    }

    public void setDateImage(String dateImage) {
        this.dateImage = dateImage;
    }

    public void setHrImage(String hrImage) {
        this.hrImage = hrImage;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSleepImage(String sleepImage) {
        this.sleepImage = sleepImage;
    }

    public void setStepImage(String stepImage) {
        this.stepImage = stepImage;
    }

    public void setTimeImage(String timeImage) {
        this.timeImage = timeImage;
    }
}
