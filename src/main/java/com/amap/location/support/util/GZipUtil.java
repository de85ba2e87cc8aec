/*
 * Compresses a byte array to GZIP entirely in memory, and declares a File subclass constructed
 * from a null URI.
 */
package com.amap.location.support.util;

import com.amap.location.support.storage.IOUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.zip.GZIPOutputStream;

public class GZipUtil {

    public static byte[] a(byte[] rawData) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = null;
        GZIPOutputStream gzipOutputStream = null;
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            gzipOutputStream = new GZIPOutputStream(
                    byteArrayOutputStream);
            gzipOutputStream.write(rawData);
            // finish writes the GZIP trailer before the buffer is read; without it the returned
            // bytes would be an incomplete stream.
            gzipOutputStream.finish();
            return byteArrayOutputStream.toByteArray();
        } catch (Exception e) {
            // Rethrows the exception unchanged; the finally block still closes both streams.
            throw e;
        } finally {
            IOUtil.closeQuietly(byteArrayOutputStream);
            IOUtil.closeQuietly(gzipOutputStream);
        }
    }

    public static class GzFile extends File {

        protected GzFile() {
            super((URI) null);
        }
    }
}
