/*
 * Name/value pair shown by LaserSettingDescAdapter; the fields are public and can also be set
 * directly.
 */
package com.valvivia.zmoofit.component.laser;

public class LaserSettingItem {
    public String name;
    public String value;

    public LaserSettingItem(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public String getName() {
        return name;
    }
}
