/*
 * Keeps a repeat-free list of ShowType choices and reports whether one is present. ShowType pairs
 * each choice with an int code and a remark, and maps a code back to its constant.
 */
package com.veldetra.sdk.bean;

import com.veldetra.sdk.bean.constans.IConstantsEnum;

import java.util.ArrayList;
import java.util.List;

public class CustomDialogMessageFunction {

    private List<ShowType> displayData = new ArrayList<>();

    public void addShowType(ShowType data){
        if(!displayData.contains(data)){
            displayData.add(data);
        }
    }

    public boolean hasShowType(ShowType data){
        return displayData.contains(data);
    }

    @Override
    public String toString() {
        return "CustomDialogMessageFunction{" +
                "displayData=" + displayData +
                '}';
    }

    public static enum ShowType implements IConstantsEnum {

        AUTO(0,"不显示"),
        VIBRATE(1, "震动"),
        LIGHT(2, "亮屏"),

        VIBRATE_SHOW(3, "震动+亮屏");

        private int value;

        private String remark;

        ShowType(int value,String remark) {
            this.value = value;
            this.remark = remark;
        }

        /**
         * Scans values in declaration order and returns the first match, or null for a code with
         * no constant, such as 4.
         */
        public static ShowType getShowType(int value) {
            for (ShowType mode : ShowType.values()) {
                if (mode.getValue() == value) {
                    return mode;
                }
            }
            return null;
        }

        @Override
        public String getRemark() {
            return remark;
        }

        @Override
        public void setRemark(String remark) {
            this.remark = remark;
        }

        @Override
        public int getValue() {
            return value;
        }

        /**
         * Changing value alters the shared constant itself, so getShowType then matches the new
         * code instead of the old one.
         */
        public void setValue(int value) {
            this.value = value;
        }
    }
}
