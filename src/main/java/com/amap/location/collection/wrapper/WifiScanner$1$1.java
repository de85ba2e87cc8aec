package com.amap.location.collection.wrapper;

/**
 * Runnable that records the outer WifiScanner's connected Wi-Fi MAC by calling fetchLastWifi when
 * it runs.
 */
class WifiScanner$1$1 implements Runnable {
    public WifiScanner$1 enclosing;

    @Override
    public void run() {
        enclosing.this$0.fetchLastWifi();
    }
}
