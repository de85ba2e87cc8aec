package com.amap.location.support.signal.cell;

import android.telephony.CellInfo;

import java.util.List;

/**
 * Stand-in for the AMap location support library's CellStatusListener (outside code that is not
 * here): receives the phone's cell towers.
 */
public interface CellStatusListener {

    default void onCellInfoChanged(List<CellInfo> cells) {
    }
}
