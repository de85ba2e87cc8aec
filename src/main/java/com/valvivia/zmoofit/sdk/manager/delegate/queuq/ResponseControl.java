/*
 * Holds one Runnable posted to an Android Handler. cancel removes that Runnable's pending posts
 * from the handler and clears scheduled.
 */
package com.valvivia.zmoofit.sdk.manager.delegate.queuq;

import android.os.Handler;

public class ResponseControl {
    public boolean scheduled;
    public Runnable callback;
    public Handler handler;

    public ResponseControl() {
    }

    public void cancel() {
        this.removeCallbacks();
        this.scheduled = false;
    }

    public final void removeCallbacks() {
        this.handler.removeCallbacks(this.callback);
    }
}
