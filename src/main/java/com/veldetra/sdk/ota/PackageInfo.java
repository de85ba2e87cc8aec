/*
 * Holds an upgrade file together with the sizes agreed with the device, and slices the file into
 * numbered groups of packets. All sizing fields are filled in from outside through setters.
 * getNext treats mIndex as a 1-based group number and returns that group's packets. Each packet is
 * groupLen bytes of file data, except the last packet of the last group, which is lastLen bytes.
 * Each is prefixed with its 0-based global packet index as 4 bytes.
 */
package com.veldetra.sdk.ota;

import com.veldetra.sdk.util.ByteDataConvertUtil;

import java.util.ArrayList;
import java.util.List;

public class PackageInfo {
    private byte[] data;
    private int fileType;
    private int maxSendLen;
    private int maxReceiveLen;
    private int dataLength;
    private int totalPkg;//总条数
    private int packageCount;//数据放入组
    private int totalGroup;//组数
    private int lastLen;
    /**
     * Defaults to 0, which createValues treats as out of range, so getNext returns an empty list
     * until setIndex is given a value of 1 or more.
     */
    private int mIndex = 0;

    public int getGroupLen() {
        return groupLen;
    }

    public void setGroupLen(int groupLen) {
        this.groupLen = groupLen;
    }

    private int groupLen = 0;

    /**
     * Copies exactly 4 bytes from index1, so it relies on intToBytes(index, 4) returning at least
     * 4 bytes.
     */
    private byte[] createBytes(int index, byte[] data) {
        byte[] index1 = ByteDataConvertUtil.intToBytes(index, 4);
        byte[] mBytes = new byte[index1.length + data.length];
        System.arraycopy(index1, 0, mBytes, 0, 4);
        System.arraycopy(data, 0, mBytes, 4, data.length);
        return mBytes;
    }

    /**
     * Example: totalPkg=10, packageCount=4, groupLen=100, lastLen=30, totalGroup=3, index=3. That
     * is 0-based group 2, the last one, so i=10%4=2 and startP=800. It yields packet 8 from bytes
     * 800–899 and packet 9 from bytes 900–929. The data must hold at least 930 bytes, or arraycopy
     * throws.
     */
    private List<byte[]> createValues(int index) {
        index = index - 1;
        List<byte[]> bytes = new ArrayList<>();
        if (index >= totalGroup || index < 0) {
            return bytes;
        }
        if (index == totalGroup - 1) {
            int i = totalPkg % packageCount;
            // When totalPkg divides evenly, the last group is full rather than empty.
            if (i == 0) i = packageCount;
            int startP = packageCount * index * groupLen;
            for (int k = 0; k < i; k++) {
                int startPackage = startP + k * groupLen;
                byte[] mBytes;
                if (k == i - 1) {
                    mBytes = new byte[lastLen];
                } else {
                    mBytes = new byte[groupLen];
                }
                System.arraycopy(data, startPackage, mBytes, 0, mBytes.length);
                bytes.add(createBytes(packageCount * index + k, mBytes));
            }
        } else {
            int startP = packageCount * index * groupLen;
            for (int k = 0; k < packageCount; k++) {
                byte[] mBytes = new byte[groupLen];
                int startPackage = startP + k * groupLen;
                System.arraycopy(data, startPackage, mBytes, 0, mBytes.length);
                bytes.add(createBytes(packageCount * index + k, mBytes));
            }
        }
        return bytes;
    }


    public byte[] getData() {
        return data;
    }

    public int getDataLength() {
        return dataLength;
    }

    public int getFileType() {
        return fileType;
    }

    public int getIndex() {
        return mIndex;
    }

    public int getLastLen() {
        return lastLen;
    }

    public int getMaxReceiveLen() {
        return maxReceiveLen;
    }

    public int getMaxSendLen() {
        return maxSendLen;
    }

    public List<byte[]> getNext() {
        return createValues(mIndex);
    }

    public int getPackageCount() {
        return packageCount;
    }

    public int getTotalGroup() {
        return totalGroup;
    }

    public int getTotalPkg() {
        return totalPkg;
    }

    /**
     * Leaves data as an empty array rather than null; lastLen is not cleared.
     */
    public void reset() {
        data = new byte[0];
        fileType = -1;
        maxSendLen = 0;
        maxReceiveLen = 0;
        dataLength = 0;
        totalPkg = 0;
        packageCount = 0;
        totalGroup = 0;
        mIndex = 0;
        groupLen = 0;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public void setDataLength(int dataLength) {
        this.dataLength = dataLength;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public void setIndex(int index) {
        this.mIndex = index;
    }

    public void setLastLen(int lastLen) {
        this.lastLen = lastLen;
    }

    public void setMaxReceiveLen(int maxReceiveLen) {
        this.maxReceiveLen = maxReceiveLen;
    }

    public void setMaxSendLen(int maxSendLen) {
        this.maxSendLen = maxSendLen;
    }

    public void setPackageCount(int packageCount) {
        this.packageCount = packageCount;
    }

    public void setTotalGroup(int totalGroup) {
        this.totalGroup = totalGroup;
    }

    public void setTotalPkg(int totalPkg) {
        this.totalPkg = totalPkg;
    }

    @Override
    public String toString() {
        // data is null until reset() or setData() is called.
        return "PackageInfo{" +
                "data=" + (data == null ? "null" : String.valueOf(data.length)) +
                ", fileType=" + fileType +
                ", maxSendLen=" + maxSendLen +
                ", maxReceiveLen=" + maxReceiveLen +
                ", dataLength=" + dataLength +
                ", totalPkg=" + totalPkg +
                ", packageCount=" + packageCount +
                ", totalGroup=" + totalGroup +
                ", lastLen=" + lastLen +
                ", mIndex=" + mIndex +
                ", groupLen=" + groupLen +
                '}';
    }
}
