/*
 * Serializes one SOS text message as a five-byte header under command 0x35 and a data block. The
 * block starts with its own two-byte length, then three one-byte field lengths, then the number,
 * name and message in UTF-8. getDataLength is shared by both builders, so the header's package
 * length and the data's inner length come from the same count.
 */
package com.veldetra.sdk.protocol.multi;

import com.veldetra.sdk.bean.SosMessage;
import com.veldetra.sdk.util.ByteDataConvertUtil;

import java.nio.charset.StandardCharsets;

/**
 *
 * sos短信
 */
public class SosMessageMultiPackage extends BaseMultiPackage<SosMessage> {

    private final int HEAD_LEN = 5;

    public SosMessageMultiPackage(SosMessage data) {
        super(data);
    }

    /**
     * Number "110" (3 bytes), name "Bo" (2) and message "Help" (4) give 3 + 3 + 2 + 4 = 12.
     */
    private int getDataLength(SosMessage data) {
        //1byte（号码长度）+ 1byte（昵称长度）+ 1byte（留言长度）+ N byte（号码）+ N byte（昵称）+ N byte（留言）
        return 1 + 1 + 1 +
                data.getNumber().getBytes(StandardCharsets.UTF_8).length +
                data.getName().getBytes(StandardCharsets.UTF_8).length +
                data.getMessage().getBytes(StandardCharsets.UTF_8).length;
    }

    @Override
    public byte[] createData(SosMessage data) {
        int operate = getDataLength(data);
        // Two more bytes hold that length itself, so the example needs a 14-byte block. Each
        // field-length byte keeps only the low eight bits of its count.
        byte[] cmdData = createDataCmd(operate + 2);
        System.arraycopy(ByteDataConvertUtil.intToBytes(operate, 2), 0, cmdData, 0, 2);
        cmdData[2] = (byte) data.getNumber().getBytes(StandardCharsets.UTF_8).length;
        cmdData[3] = (byte) data.getName().getBytes(StandardCharsets.UTF_8).length;
        cmdData[4] = (byte) data.getMessage().getBytes(StandardCharsets.UTF_8).length;

        byte[] number = data.getNumber().getBytes(StandardCharsets.UTF_8);
        System.arraycopy(number, 0, cmdData, 5, number.length);
        byte[] name = data.getName().getBytes(StandardCharsets.UTF_8);
        System.arraycopy(name, 0, cmdData, 5 + number.length, name.length);
        byte[] message = data.getMessage().getBytes(StandardCharsets.UTF_8);
        System.arraycopy(message, 0, cmdData, 5 + number.length + name.length, message.length);
        return cmdData;
    }

    @Override
    public byte[] createHeader(SosMessage data) {
        byte[] header = new byte[HEAD_LEN];
        // Package length is the data length plus 5, which is 17 for the example.
        System.arraycopy(ByteDataConvertUtil.intToBytes(getDataLength(data) + 5, 2), 0, header, 0, 2);
        header[2] = 0x01;
        System.arraycopy(ByteDataConvertUtil.intToBytes(0x35, 2), 0, header, 3, 2);
        return header;
    }
}
