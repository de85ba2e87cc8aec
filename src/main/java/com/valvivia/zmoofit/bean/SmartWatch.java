/*
 * Describes a watch model: name, maker, two image URLs, a type code and a functionList string, all
 * set through plain setters. The nested FunctionList keeps four feature switches as 1/0 ints and
 * exposes them as booleans. Both classes implement Serializable.
 */
package com.valvivia.zmoofit.bean;

import java.io.Serializable;

public class SmartWatch implements Serializable {

    private String bigUrl;
    private String company;
    /**
     * Kept as a raw String; nothing here parses it.
     */
    private String functionList;
    private String name;
    private String smallUrl;
    private int type;

    public String getBigUrl() {
        return bigUrl;
    }

    public String getCompany() {
        return company;
    }

    public String getFunctionList() {
        return functionList;
    }

    public String getName() {
        return name;
    }

    public String getSmallUrl() {
        return smallUrl;
    }

    public int getType() {
        return type;
    }

    public void setBigUrl(String bigUrl) {
        this.bigUrl = bigUrl;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setFunctionList(String functionList) {
        this.functionList = functionList;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSmallUrl(String smallUrl) {
        this.smallUrl = smallUrl;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Serializable on its own, since a nested static class does not inherit that from the outer
     * class.
     */
    public static class FunctionList implements Serializable{
        /**
         * Getters treat only exactly 1 as on, so any other stored value, such as 2 or -1, reads as
         * false; setters write only 1 or 0, and the default 0 means off.
         */
        private int callSwitch;

        private int hrDetectionSwitch;

        private int raiseSwitch;

        private int smsSwitch;

        public boolean isCallSwitch() {
            return callSwitch ==1;
        }

        public boolean isHrDetectionSwitch() {
            return hrDetectionSwitch==1;
        }

        public boolean isRaiseSwitch() {
            return raiseSwitch ==1;
        }

        public boolean isSmsSwitch() {
            return smsSwitch ==1;
        }

        public void setCallSwitch(boolean callSwitch) {
            this.callSwitch = callSwitch?1:0;

        }

        public void setHrDetectionSwitch(boolean hrDetectionSwitch) {
            this.hrDetectionSwitch = hrDetectionSwitch?1:0;
        }

        public void setRaiseSwitch(boolean raiseSwitch) {
            this.raiseSwitch = raiseSwitch?1:0;
        }

        public void setSmsSwitch(boolean smsSwitch) {
            this.smsSwitch = smsSwitch?1:0;
        }
    }

}
