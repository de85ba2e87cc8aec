/*
 * Builds the packet that sets the AI scene mode: a two-byte length header, then a six-byte payload
 * holding one setting entry with its count, setting id 65, value length and the enum's value.
 */
package com.veldetra.sdk.protocol.multi;

import com.veldetra.sdk.bean.constans.AiSceneModeEnum;
import com.veldetra.sdk.util.ByteDataConvertUtil;

public class AiSceneModeSetMultiPackage extends BaseMultiPackage<AiSceneModeEnum> {

    private static final int MODEL_COUNT = 1;
    private static final int CMD_ID = 65;

    public AiSceneModeSetMultiPackage(AiSceneModeEnum data) {
        super(data);
    }

    @Override
    public byte[] createData(AiSceneModeEnum dataBean) {
        // The layout is count (1), setting id (2), value length (2), value (1); MODEL_COUNT serves
        // as both the entry count and the one-byte value length.
        byte[] dataByte = createDataCmd(1 + 2 + 2 + MODEL_COUNT);
        dataByte[0] = (byte) MODEL_COUNT;
        System.arraycopy(ByteDataConvertUtil.intToBytes(CMD_ID, 2), 0, dataByte, 1, 2);
        System.arraycopy(ByteDataConvertUtil.intToBytes(MODEL_COUNT, 2), 0, dataByte, 3, 2);
        dataByte[5] = (byte) (dataBean.getValue());
        return dataByte;
    }

    @Override
    public byte[] createHeader(AiSceneModeEnum dataBean) {
        final byte commonContentLen = 2;//2
        byte[] headCmd = new byte[commonContentLen];
        // This counts the two header bytes too, so the header carries 8 while the payload is 6
        // bytes.
        int contentLen = commonContentLen + 1 + 2 + 2 + MODEL_COUNT;
        System.arraycopy(ByteDataConvertUtil.intToBytes(contentLen, 2), 0, headCmd, 0, 2);
        return headCmd;
    }
}
