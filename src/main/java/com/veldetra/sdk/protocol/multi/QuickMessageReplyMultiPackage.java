/*
 * Builds a quick SMS reply: a type byte, a 2-byte content length, the content bytes, a 1-byte
 * phone length and the phone bytes. It sits under a 7-byte header whose lengths come from the same
 * getDataLength.
 */
package com.veldetra.sdk.protocol.multi;

import com.veldetra.sdk.bean.QuickSmsReply;
import com.veldetra.sdk.util.ByteDataConvertUtil;

public class QuickMessageReplyMultiPackage extends BaseMultiPackage<QuickSmsReply> {

    private final int HEAD_LEN = 7;

    public QuickMessageReplyMultiPackage(QuickSmsReply data) {
        super(data);
    }

    private static int getDataLength(QuickSmsReply data) {
        // String bytes use the platform default charset, as createData does. Example: 5 content
        // bytes and an 11-byte phone give 3 + 1 + 5 + 11 = 20.
        return 3 + 1 + data.getContent().getBytes().length + data.getPhone().getBytes().length;
    }

    @Override
    public byte[] createData(QuickSmsReply data) {
        byte[] value = createDataCmd(getDataLength(data));
        value[0] = (byte) data.getType();
        byte[] content = data.getContent().getBytes();
        System.arraycopy(ByteDataConvertUtil.intToBytes(content.length, 2), 0, value, 1, 2);
        System.arraycopy(content, 0, value, 1 + 2, content.length);
        byte[] phone = data.getPhone().getBytes();
        // The phone length takes one byte, so phone strings over 255 bytes wrap in this field.
        value[1 + 2 + content.length] = (byte) phone.length;
        System.arraycopy(phone, 0, value, 1 + 2 + 1 + content.length, phone.length);
        return value;
    }

    @Override
    public byte[] createHeader(QuickSmsReply data) {
        byte[] dataHeader = new byte[HEAD_LEN];
        int dataLen = getDataLength(data);
        // Bytes 0–1 hold the data length plus 5, bytes 3–4 hold the constant 41 and bytes 5–6 hold
        // the data length plus 1.
        System.arraycopy(ByteDataConvertUtil.intToBytes(5 + dataLen, 2), 0, dataHeader, 0, 2);
        dataHeader[2] = 1;
        System.arraycopy(ByteDataConvertUtil.intToBytes(41, 2), 0, dataHeader, 3, 2);
        System.arraycopy(ByteDataConvertUtil.intToBytes(1 + dataLen, 2), 0, dataHeader, 5, 2);
        return dataHeader;
    }

}
