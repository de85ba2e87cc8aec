/*
 * Holds a Handler on the caller's looper and the cell and switch listeners used for cell scanning.
 * stop unregisters both listeners and drops every pending callback and message on that handler.
 */
package com.amap.location.collection.wrapper;

import android.os.Handler;
import android.os.Looper;

import com.amap.location.support.AmapContext;
import com.amap.location.support.signal.cell.CellStatusListener;
import com.amap.location.support.signal.status.StatusChangeListener;

public class CellScanner {

    public Handler handler;

    public int scanCount = 0;
    public int scanState = 0;

    public CellScanner(Looper looper) {
        this.handler = new Handler(looper);
    }

    public StatusChangeListener statusListener = new StatusChangeListener() {
    };

    public CellStatusListener cellStatusListener = new CellStatusListener() {

    };


    public void stop() {
        AmapContext.getCellManager().removeCellStatusListener(cellStatusListener);
        AmapContext.getSwitchManager().removeStatusChangeListener(statusListener);
        // Passing null removes all queued callbacks and messages for this handler, not just
        // particular ones.
        handler.removeCallbacksAndMessages(null);
    }
}
