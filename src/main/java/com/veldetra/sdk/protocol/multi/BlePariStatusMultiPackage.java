/*
 * Sends the Bluetooth pairing status as command 47: a seven-byte header for one command followed
 * by a single byte holding the enum's value.
 */
package com.veldetra.sdk.protocol.multi;

import com.veldetra.sdk.bean.constans.BleRequestPairStatusEnum;
import com.veldetra.sdk.util.ByteDataConvertUtil;

/**
 * 多数据包-设置蓝牙配对状态
 */
public class BlePariStatusMultiPackage extends BaseMultiPackage<BleRequestPairStatusEnum> {


    public BlePariStatusMultiPackage(BleRequestPairStatusEnum dataBean) {
        super(dataBean);
    }

    private final int HEAD_LEN = 7;

    @Override
    public byte[] createData(BleRequestPairStatusEnum dataBean) {
        // The cast keeps only the low 8 bits of getValue.
        byte[] dataByte = createDataCmd(1);
        dataByte[0] = (byte) (dataBean.getValue());
        return dataByte;
    }

    @Override
    public byte[] createHeader(BleRequestPairStatusEnum dataBean) {
        byte[] headCmd = new byte[HEAD_LEN];
        // cmdNum (1) + command id (2) + data length (2) + 1 status byte = 6.
        int contentLen = 1 + 2 + 2 + 1;
        System.arraycopy(ByteDataConvertUtil.intToBytes(contentLen, 2), 0, headCmd, 0, 2);
        headCmd[2] = 1;//cmdNum
        final int dataLen = 1;//data len
        System.arraycopy(ByteDataConvertUtil.intToBytes(47, 2), 0, headCmd, 3, 2);
        System.arraycopy(ByteDataConvertUtil.intToBytes(dataLen, 2), 0, headCmd, 5, 2);
        return headCmd;
    }
}
