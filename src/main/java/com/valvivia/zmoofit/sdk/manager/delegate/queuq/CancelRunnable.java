/*
 * Runnable whose run cancels the pending callback held by its ResponseControl.
 */
package com.valvivia.zmoofit.sdk.manager.delegate.queuq;

class CancelRunnable implements Runnable {
    public ResponseControl control;

    public CancelRunnable() {
    }

    @Override
    public void run() {
        this.control.cancel();
    }
}
