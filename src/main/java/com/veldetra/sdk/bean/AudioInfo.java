/*
 * Mutable description of an audio transfer, read by AudioPacketProcessor. maxPackageCount sets how
 * many packet indices are expected, and fileLength must equal the summed payload sizes before the
 * transfer counts as complete.
 */
package com.veldetra.sdk.bean;

public class AudioInfo {
    private int fileExt;
    private int fileLength;
    /**
     * datas holds a byte array and data a single byte. They are separate fields with separate
     * accessors, and neither is derived from the other.
     */
    private byte[] datas;
    /**
     * packageLength is stored on its own; the completeness check counts indices and sums payload
     * lengths without consulting it.
     */
    private int packageLength;
    private int maxPackageCount;
    /**
     * parameterId and fileExt are plain ints with no range check here.
     */
    private int parameterId;
    private byte data;

    public byte getData() {
        return data;
    }

    public byte[] getDatas() {
        return datas;
    }

    public int getFileExt() {
        return fileExt;
    }

    public int getFileLength() {
        return fileLength;
    }

    public int getMaxPackageCount() {
        return maxPackageCount;
    }

    public int getPackageLength() {
        return packageLength;
    }

    public int getParameterId() {
        return parameterId;
    }

    public void setData(byte data) {
        this.data = data;
    }

    public void setDatas(byte[] datas) {
        this.datas = datas;
    }

    public void setFileExt(int fileExt) {
        this.fileExt = fileExt;
    }

    public void setFileLength(int fileLength) {
        this.fileLength = fileLength;
    }

    public void setMaxPackageCount(int maxPackageCount) {
        this.maxPackageCount = maxPackageCount;
    }

    public void setPackageLength(int packageLength) {
        this.packageLength = packageLength;
    }

    public void setParameterId(int parameterId) {
        this.parameterId = parameterId;
    }
}
