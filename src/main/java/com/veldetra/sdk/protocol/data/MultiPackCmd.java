/*
 * Turns the packet list from getMultiPackData into one byte array, passing each packet through
 * getAesData and joining the packets in order. getData builds this once and caches it in packData,
 * so later changes to the subclass's fields do not alter what getData returns.
 */
package com.veldetra.sdk.protocol.data;

import androidx.annotation.NonNull;

import com.veldetra.sdk.protocol.base.BaseCmd;

import java.util.List;

/**
 * description: 需要包多个包发送的byte[]
 *
 * 第一包：13字节包头 + 最多7字节数据
 * 其余包：4字节包头 + 最多16字节数据
 */
public abstract class MultiPackCmd extends BaseCmd {

    private byte[] packData;

    @NonNull
    public byte[] getBytes() {
        List<byte[]> multiPackData = getMultiPackData();
        for (int i = 0; i < multiPackData.size(); i++) {
            byte[] data = multiPackData.get(i);
            byte[] aesData = getAesData(data);
            multiPackData.set(i, aesData);
        }
        int length = 0;
        for (byte[] bytes : multiPackData) {
            length = length + bytes.length;
        }
        byte[] result = new byte[length];
        int lastIndex = 0;
        for (byte[] value : multiPackData) {
            System.arraycopy(value, 0, result, lastIndex, value.length);
            lastIndex = lastIndex + value.length;
        }
        return result;
    }

    @Override
    public byte[] getData() {
        if (packData == null) {
            packData =  getBytes();
        }
        return packData;
    }

    public abstract List<byte[]> getMultiPackData();

    /**
     * Replaces each element of the given list in place with its getAesData result and returns that
     * same list.
     */
    public List<byte[]> getAesFormatData(List<byte[]> data) {
        for (int i = 0; i < data.size(); i++) {
            byte[] aesData = getAesData(data.get(i));
            data.set(i, aesData);
        }
        return data;
    }
}
