/*
 * Encodes a list of quick-reply messages, each as an id byte, a length byte and UTF-8 text, under
 * a 9-byte header that also carries the reply type and the message count. getDataLength measures
 * the UTF-8 text the same way createData writes it, so the buffer size and the header lengths
 * match.
 */
package com.veldetra.sdk.protocol.multi;

import com.veldetra.sdk.bean.QuickReplyData;
import com.veldetra.sdk.util.ByteDataConvertUtil;

import java.io.UnsupportedEncodingException;

public class QuickReplyDataMultiPackage extends BaseMultiPackage<QuickReplyData> {

    private final int HEAD_LEN = 9;

    public QuickReplyDataMultiPackage(QuickReplyData data) {
        super(data);

    }

    private static int getDataLength(QuickReplyData data) {
        int length = data.getQuickReplyMsgList().size() * 2;
        for (int i = 0; i < data.getQuickReplyMsgList().size(); i++) {
            try {
                // UTF-8 is a charset every Java platform must support, so this catch cannot fire.
                length += data.getQuickReplyMsgList().get(i).getContent().getBytes("UTF-8").length;
            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException(e);
            }
        }
        return length;
    }

    @Override
    public byte[] createData(QuickReplyData data) {
        byte[] value = createDataCmd(getDataLength(data));
        int index = 0;
        for (int i = 0; i < data.getQuickReplyMsgList().size(); i++) {
            QuickReplyData.QuickReplyMsg msg = data.getQuickReplyMsgList().get(i);
            value[index] = (byte) msg.getId();
            try {
                byte[] bytes = msg.getContent().getBytes("UTF-8");
                // The length field is one byte, so texts over 255 bytes wrap in this field while
                // still being copied in full.
                value[index + 1] = (byte) bytes.length;
                System.arraycopy(bytes, 0, value, index + 2, bytes.length);
                // Each message moves the write position forward by its text length plus the id and
                // length bytes.
                index += bytes.length + 2;
            } catch (UnsupportedEncodingException ignored) {
            }
        }
        return value;
    }

    @Override
    public byte[] createHeader(QuickReplyData data) {
        byte[] dataHeader = new byte[9];
        int dataLen = getDataLength(data);
        // Example: texts of 2 and 3 bytes give dataLen 9, so bytes 0–1 hold 16, bytes 5–6 hold 11
        // (the type and count bytes added) and byte 8 holds 2.
        System.arraycopy(ByteDataConvertUtil.intToBytes(7 + dataLen, 2), 0, dataHeader, 0, 2);
        dataHeader[2] = 1;
        // Type 1 selects 40 for bytes 3–4; every other type selects 39.
        System.arraycopy(ByteDataConvertUtil.intToBytes(data.getType() == 1 ? 40 : 39, 2), 0, dataHeader, 3, 2);
        System.arraycopy(ByteDataConvertUtil.intToBytes(dataLen + 2, 2), 0, dataHeader, 5, 2);
        dataHeader[7] = (byte) this.data.getType();
        dataHeader[8] = (byte) this.data.getQuickReplyMsgList().size();
        return dataHeader;
    }
}
