/*
 * Uses the same layout as the scene-mode packet with setting id 56, where the single value byte is
 * 1 for true and 0 for false.
 */
package com.veldetra.sdk.protocol.multi;

import com.veldetra.sdk.util.ByteDataConvertUtil;

public class AiTranslationRecordModeSwitchMultiPackage extends BaseMultiPackage<Boolean> {

    private static final int MODEL_COUNT = 1;
    private static final int CMD_ID = 56;

    public AiTranslationRecordModeSwitchMultiPackage(Boolean data) {
        super(data);
    }

    @Override
    public byte[] createData(Boolean dataBean) {
        byte[] dataByte = createDataCmd(1 + 2 + 2 + MODEL_COUNT);
        dataByte[0] = (byte) MODEL_COUNT;
        System.arraycopy(ByteDataConvertUtil.intToBytes(CMD_ID, 2), 0, dataByte, 1, 2);
        System.arraycopy(ByteDataConvertUtil.intToBytes(MODEL_COUNT, 2), 0, dataByte, 3, 2);
        // A null Boolean fails here on unboxing.
        dataByte[5] = (byte) ((dataBean) ? 1 : 0);
        return dataByte;
    }

    @Override
    public byte[] createHeader(Boolean dataBean) {
        final byte commonContentLen = 2;//2
        byte[] headCmd = new byte[commonContentLen];
        // 2 + 1 + 2 + 2 + 1 = 8, which includes the two header bytes, against a 6-byte payload.
        int contentLen = commonContentLen + 1 + 2 + 2 + MODEL_COUNT;
        System.arraycopy(ByteDataConvertUtil.intToBytes(contentLen, 2), 0, headCmd, 0, 2);
        return headCmd;
    }
}
