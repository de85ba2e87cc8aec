/*
 * Serializes one SOS contact as a seven-byte header under command 0x1A and a data block of two
 * length-prefixed UTF-8 fields, name then phone number. createHeader and createData both run the
 * same truncation through getMaxStringByte. Because of that, the lengths in the header match the
 * bytes actually placed in the data. An empty or missing field is sent as a zero length with no
 * bytes after it.
 */
package com.veldetra.sdk.protocol.multi;

import android.text.TextUtils;

import com.veldetra.sdk.bean.SosContact;
import com.veldetra.sdk.util.ByteDataConvertUtil;

import java.io.UnsupportedEncodingException;

/**
 *
 * sos联系人
 */
public class SosContactMultiPackage extends BaseMultiPackage<SosContact> {

    private final int HEAD_LEN = 7;

    public SosContactMultiPackage(SosContact data) {
        super(data);
    }

    /**
     * 截取字符串并返回不超过64字节的UTF-8字节数组
     */
    private byte[] getMaxStringByte(String str, int maxLen) {
        // First cuts to maxLen characters, then drops two characters per pass until the UTF-8 form
        // fits in 64 bytes, whatever maxLen is. For example, 30 three-byte characters (90 bytes)
        // shrink over five passes to 20 characters, 60 bytes.
        if (str.length() > maxLen) {
            str = str.substring(0, maxLen);
        }
        byte[] bytes = new byte[0];
        try {
            bytes = str.getBytes("UTF-8");
            while (bytes.length > 64) {
                str = str.substring(0, str.length() - 2);
                bytes = str.getBytes("UTF-8");
            }
            return bytes;
        } catch (UnsupportedEncodingException e) {
        }
        return bytes;
    }

    @Override
    public byte[] getData() {
        return super.getData();
    }

    @Override
    public byte[] createData(SosContact data) {
        // Starts at 2 for the two length bytes, so name "Ann" and number "12345" give 3 + 5 + 2 =
        // 10 data bytes.
        int realSendNameLen=2;
        byte[] realSendName = new byte[0];
        byte[] realPhoneNumber = new byte[0];
        if (!TextUtils.isEmpty(data.getContactName())) {
            realSendName = getMaxStringByte(data.getContactName(), 64);
            realSendNameLen += realSendName.length;
        }
        if (!TextUtils.isEmpty(data.getContactPhoneNumber())) {
            realPhoneNumber = getMaxStringByte(data.getContactPhoneNumber(), 32);
            realSendNameLen += realPhoneNumber.length;
        }
        byte[] cmdData = createDataCmd(realSendNameLen);
        cmdData[0] = (byte) realSendName.length;
        System.arraycopy(realSendName, 0, cmdData, 1, realSendName.length);
        // The number's length byte sits right after the name bytes, so its position moves with the
        // name. With an empty name it is at index 1 and the number starts at index 2.
        cmdData[1+realSendName.length] = (byte)realPhoneNumber.length;
        System.arraycopy(realPhoneNumber, 0, cmdData, 2+realSendName.length, realPhoneNumber.length);
        return cmdData;
    }

    @Override
    public byte[] createHeader(SosContact data) {
        int packageLength;
        int realDisplayNameLength = 0;
        int realPhoneNumberLength = 0;

        byte[] realDisplayNameBytes = new byte[0];
        byte[] realPhoneNumberBytes = new byte[0];
        if (!TextUtils.isEmpty(data.getContactName())) {
            realDisplayNameBytes = getMaxStringByte(data.getContactName(), 64);
            realDisplayNameLength = realDisplayNameBytes.length;
        }
        if (!TextUtils.isEmpty(data.getContactPhoneNumber())) {
            realPhoneNumberBytes = getMaxStringByte(data.getContactPhoneNumber(), 32);
            realPhoneNumberLength = realPhoneNumberBytes.length;
        }
        byte[] header = new byte[HEAD_LEN];
        // Same sum as the buffer size in createData, so the header's data length matches the block
        // that follows it.
        int cmdDataLength = realDisplayNameLength + realPhoneNumberLength + 2;
        // Package length is the data length plus 5, so 18 gives 23.
        packageLength = cmdDataLength + 5;
        //复制包长度
        byte[] lengthByte = ByteDataConvertUtil.intToBytes(packageLength, 2);
        System.arraycopy(lengthByte, 0, header, 0, 2);
        // 包类型
        header[2] = 0x01;
        // 指令编号
        System.arraycopy(ByteDataConvertUtil.intToBytes(0x1A, 2),0, header, 3, 2);
        //数据长度
        byte[] dataLenByte = ByteDataConvertUtil.intToBytes(cmdDataLength, 2);
        System.arraycopy(dataLenByte, 0, header, 5, 2);
        return header;
    }
}
