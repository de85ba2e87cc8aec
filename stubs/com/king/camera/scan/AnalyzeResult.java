package com.king.camera.scan;

/**
 * Stand-in for camera-scan's AnalyzeResult (zxing-lite's camera-scan is served, but its logx and
 * viewfinderview dependencies are not): one analysed frame and what was found in it.
 */
public class AnalyzeResult<T> {

    private final byte[] imageData;
    private final int imageWidth;
    private final int imageHeight;
    private final T result;

    public AnalyzeResult(byte[] imageData, int imageWidth, int imageHeight, T result) {
        this.imageData = imageData;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.result = result;
    }

    public T getResult() {
        return result;
    }

    public byte[] getImageData() {
        return imageData;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }
}
