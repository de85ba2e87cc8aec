package com.king.camera.scan.analyze;

import com.king.camera.scan.AnalyzeResult;

/**
 * Stand-in for camera-scan's Analyzer: looks for something in one camera frame (NV21 data).
 */
public interface Analyzer<T> {

    /** The result, or null when nothing was found in the frame. */
    AnalyzeResult<T> analyze(byte[] data, int width, int height);
}
