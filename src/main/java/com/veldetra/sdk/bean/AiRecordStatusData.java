/*
 * Serializable status entry holding a type, an enabled flag, an optional parameter length with raw
 * parameter bytes, and a nullable record mode. toString prints the bytes element by element.
 */
package com.veldetra.sdk.bean;

import java.io.Serializable;
import java.util.Arrays;

public class AiRecordStatusData implements Serializable {
    private int type;
    private boolean enabled;
    private boolean hasParamLength;
    /**
     * paramLength is set independently of hasParamLength and params.length; nothing here keeps the
     * three in step.
     */
    private int paramLength;
    private byte[] params;
    /**
     * recordMode is an Integer, so it is null until set, and toString prints it as null.
     */
    private Integer recordMode;

    public AiRecordStatusData() {
        // params starts as an empty array, and setParams maps null to an empty array, so callers
        // and Arrays.toString get an empty array instead of null.
        this.params = new byte[0];
    }

    public int getParamLength() {
        return paramLength;
    }

    public byte[] getParams() {
        return params;
    }

    public Integer getRecordMode() {
        return recordMode;
    }

    public int getType() {
        return type;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isHasParamLength() {
        return hasParamLength;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setHasParamLength(boolean hasParamLength) {
        this.hasParamLength = hasParamLength;
    }

    public void setParamLength(int paramLength) {
        this.paramLength = paramLength;
    }

    public void setParams(byte[] params) {
        this.params = params == null ? new byte[0] : params;
    }

    public void setRecordMode(Integer recordMode) {
        this.recordMode = recordMode;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "AiRecordStatusData{" +
                "enabled=" + enabled +
                ", type=" + type +
                ", hasParamLength=" + hasParamLength +
                ", paramLength=" + paramLength +
                ", params=" + Arrays.toString(params) +
                ", recordMode=" + recordMode +
                '}';
    }
}
