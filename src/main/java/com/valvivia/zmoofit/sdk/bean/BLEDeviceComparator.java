/*
 * Sorts BLEDevice objects strongest signal first, since o2's rssi minus o1's is negative when o1
 * is stronger.
 */
package com.valvivia.zmoofit.sdk.bean;

import java.util.Comparator;

public class BLEDeviceComparator implements Comparator<BLEDevice> {

    @Override
    public int compare(BLEDevice o1, BLEDevice o2) {
        return o2.getRssi() - o1.getRssi();
    }
}
