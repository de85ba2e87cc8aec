/*
 * Sends an ECDHE key as command 51: a seven-byte header for one command, followed by the key bytes
 * as the payload.
 */
package com.veldetra.sdk.protocol.multi;

import com.veldetra.sdk.bean.EcdheConfig;
import com.veldetra.sdk.util.ByteDataConvertUtil;

/**
 * 多数据包-ecdhe命令字
 */
public class EcdheConfigMultiPackage extends BaseMultiPackage<EcdheConfig> {


    public EcdheConfigMultiPackage(EcdheConfig dataBean) {
        super(dataBean);
    }

    private final int HEAD_LEN = 7;

    @Override
    public byte[] createData(EcdheConfig dataBean) {
        // Returns the array from getKey without copying it here.
        return dataBean.getKey();
    }

    @Override
    public byte[] createHeader(EcdheConfig dataBean) {
        byte[] headCmd = new byte[HEAD_LEN];
        int param = dataBean.getKey().length;//key长度
        // The content length is the key length + 5 for cmdNum, command id and data length; a
        // 32-byte key gives 37.
        int contentLen = param + 2 + 1 + 2;
        System.arraycopy(ByteDataConvertUtil.intToBytes(contentLen, 2), 0, headCmd, 0, 2);
        headCmd[2] = 1;//cmdNum
        System.arraycopy(ByteDataConvertUtil.intToBytes(51, 2), 0, headCmd, 3, 2);
        System.arraycopy(ByteDataConvertUtil.intToBytes(param, 2), 0, headCmd, 5, 2);
        return headCmd;
    }
}
