/*
 * Encodes a list of business cards as command 36. calDataByte sizes the payload, and both
 * createHeader and createData rely on it, so the length fields match the bytes written. Each card
 * becomes an id byte, a one-byte name length, the UTF-8 name, a two-byte URL length and the UTF-8
 * URL.
 */
package com.veldetra.sdk.protocol.multi;

import com.veldetra.sdk.bean.BusinessCardInfo;
import com.veldetra.sdk.util.ByteDataConvertUtil;

import java.io.UnsupportedEncodingException;
import java.util.List;

/**
 * 多数据包-名片
 */
public class BusinessCardMultiPackage extends BaseMultiPackage<List<BusinessCardInfo>> {

    private final int HEAD_LEN = 8;

    public BusinessCardMultiPackage(List<BusinessCardInfo> dataBean) {
        super(dataBean);
    }

    /**
     * Adds 4 fixed bytes per card (id, name length and the two-byte URL length) to the UTF-8 sizes
     * of each card's name and URL.
     */
    private int calDataByte() {

        int totalLen = data.size() * 4;
        for (int j = 0; j < data.size(); j++) {
            BusinessCardInfo businessCardInfo = data.get(j);
            byte[] namePad = null;
            // Every Java platform supports UTF-8, so the ignored exception does not occur in
            // practice.
            try {
                namePad = businessCardInfo.getName().getBytes("UTF-8");
                totalLen = totalLen + namePad.length;
                byte[] urlPad = businessCardInfo.getUrl().getBytes("UTF-8");
                totalLen = totalLen + urlPad.length;
            } catch (UnsupportedEncodingException ignored) {
            }
        }
        return totalLen;
    }

    @Override
    public byte[] createData(List<BusinessCardInfo> dataBean) {
        int totalLen = calDataByte();
        byte[] dataByte = createDataCmd(totalLen);
        int arrayIndex = 0;
        for (int i = 0; i < dataBean.size(); i++) {
            BusinessCardInfo businessCardInfo = dataBean.get(i);
            int id = businessCardInfo.getId();
            dataByte[arrayIndex] = (byte) id;
            arrayIndex++;
            byte[] namePad = null;
            try {
                namePad = businessCardInfo.getName().getBytes("UTF-8");
                // The name length goes in one byte, so only its low 8 bits are kept.
                dataByte[arrayIndex] = (byte) namePad.length;
                arrayIndex++;
                System.arraycopy(namePad, 0, dataByte, arrayIndex, namePad.length);
                arrayIndex += namePad.length;
                byte[] urlPad = businessCardInfo.getUrl().getBytes("UTF-8");

                // The URL length takes two bytes and is written right after the name.
                System.arraycopy(ByteDataConvertUtil.intToBytes(urlPad.length, 2), 0, dataByte, arrayIndex, 2);
                arrayIndex += 2;
                System.arraycopy(urlPad, 0, dataByte, arrayIndex, urlPad.length);
                arrayIndex = arrayIndex + urlPad.length;
            } catch (UnsupportedEncodingException ignored) {
            }
        }
        return dataByte;
    }

    @Override
    public byte[] createHeader(List<BusinessCardInfo> dataBean) {
        byte[] headCmd = new byte[8];
        int totalLen = calDataByte();
        // For one card named "Al" with URL "x.io", the payload is 4 + 2 + 4 = 10 bytes. The
        // content length is 16, covering cmdNum, id, data length, count and payload, and the data
        // length is 11 because it counts the count byte.
        System.arraycopy(ByteDataConvertUtil.intToBytes(totalLen + (6), 2), 0, headCmd, 0, 2);
        headCmd[2] = 1;//cmdNum
        System.arraycopy(ByteDataConvertUtil.intToBytes(36, 2), 0, headCmd, 3, 2);
        System.arraycopy(ByteDataConvertUtil.intToBytes(totalLen + 1, 2), 0, headCmd, 5, 2);
        headCmd[7] = (byte) data.size();
        return headCmd;
    }
}
