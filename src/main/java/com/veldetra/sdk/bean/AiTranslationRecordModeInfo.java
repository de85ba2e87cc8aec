/*
 * Serializable wrapper for one int mode. isAuto is true only when the mode equals 1, so the
 * default of 0 from the no-argument constructor is not auto.
 */
package com.veldetra.sdk.bean;

import java.io.Serializable;

public class AiTranslationRecordModeInfo implements Serializable {
    private int mode;


    public AiTranslationRecordModeInfo() {

    }

    public AiTranslationRecordModeInfo(int mode) {
        this.mode = mode;
    }

    public boolean isAuto() {
        return mode == 1;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public String toString() {
        return "AiTranslationRecordModeInfo{" +
                "mode=" + mode +
                '}';
    }
}
