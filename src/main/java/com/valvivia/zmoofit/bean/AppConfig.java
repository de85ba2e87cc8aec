/*
 * Holds a device mac, name, power, firmware and a dndModeJson string, with no accessors.
 */
package com.valvivia.zmoofit.bean;

public class AppConfig {
    private String deviceMac;
    private String deviceName;
    private int power;
    private String firmware;
    private String dndModeJson;
}
