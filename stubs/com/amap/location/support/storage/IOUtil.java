package com.amap.location.support.storage;

import java.io.Closeable;
import java.io.IOException;

/**
 * Stand-in for the AMap location support library's IOUtil (outside code that is not here).
 */
public final class IOUtil {

    private IOUtil() {
    }

    /** Closes the stream if there is one, ignoring a failure to close. */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            // nothing left to do with a stream that will not close
        }
    }
}
