/*
 * Sends a device name as command 52: a seven-byte header for one command, with the name's UTF-8
 * bytes as the payload.
 */
package com.veldetra.sdk.protocol.multi;

import com.veldetra.sdk.util.ByteDataConvertUtil;

import java.nio.charset.StandardCharsets;

/**
 * 多数据包-设置名称命令字
 */
public class DeviceNameMultiPackage extends BaseMultiPackage<String> {

    private final int HEAD_LEN = 7;

    public DeviceNameMultiPackage(String dataBean) {
        super(dataBean);
    }

    @Override
    public byte[] createData(String dataBean) {
        return dataBean.getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public byte[] createHeader(String dataBean) {
        byte[] headCmd = new byte[HEAD_LEN];
        byte[] tmpNames = dataBean.getBytes(StandardCharsets.UTF_8);
        int param = tmpNames.length;//名称UTF-8字节长度
        // The content length is the name bytes + command id (2) + cmdNum (1) + data length (2);
        // "Ab" gives 2 + 5 = 7.
        int contentLen = param + 2 + 1 + 2;
        System.arraycopy(ByteDataConvertUtil.intToBytes(contentLen, 2), 0, headCmd, 0, 2);
        headCmd[2] = 1;//cmdNum
        System.arraycopy(ByteDataConvertUtil.intToBytes(52, 2), 0, headCmd, 3, 2);
        // The data length is the UTF-8 byte count, not the character count.
        System.arraycopy(ByteDataConvertUtil.intToBytes(param, 2), 0, headCmd, 5, 2);
        return headCmd;
    }
}
