/*
 * Builds the all-day switch packet: a seven-byte header naming one command with id 54, then a
 * 16-byte payload of per-measurement switch states.
 */
package com.veldetra.sdk.protocol.multi;

import com.veldetra.sdk.bean.AllDayNoScreenSwitch;
import com.veldetra.sdk.util.ByteDataConvertUtil;

/**
 * 全天无屏设置
 */
public class AllDayNoScreenSwitchMultiPackage extends BaseMultiPackage<AllDayNoScreenSwitch> {

    public AllDayNoScreenSwitchMultiPackage(AllDayNoScreenSwitch dataBean) {
        super(dataBean);
    }

    /**
     * This is the fixed payload size; createHeader writes it both as the data length and inside
     * the content length.
     */
    private final int DATA_LEN = 16;
    private final int HEAD_LEN = 7;

    @Override
    public byte[] createData(AllDayNoScreenSwitch dataBean) {
        byte[] dataByte = createDataCmd(DATA_LEN);
        // Byte 0 stays 0, and bytes 1 to 8 each carry one switch state masked to its low 8 bits.
        dataByte[0] = 0;
        dataByte[1] = (byte) (dataBean.getHrSwitchState() & 0xFF);
        dataByte[2] = (byte) (dataBean.getBpSwitchState() & 0xFF);
        dataByte[3] = (byte) (dataBean.getBoSwitchState() & 0xFF);
        dataByte[4] = (byte) (dataBean.getBsSwitchState() & 0xFF);
        dataByte[5] = (byte) (dataBean.getPressureSwitchState() & 0xFF);
        dataByte[6] = (byte) (dataBean.getTemperatureSwitchState() & 0xFF);
        dataByte[7] = (byte) (dataBean.getEcgSwitchState() & 0xFF);
        dataByte[8] = (byte) (dataBean.getHrvSwitchState() & 0xFF);
        // Bytes 9 to 15 are padding; the array already starts zeroed, so this loop only makes that
        // explicit.
        for (int i = 9; i < DATA_LEN; i++) {
            dataByte[i] = 0;
        }
        return dataByte;
    }

    @Override
    public byte[] createHeader(AllDayNoScreenSwitch dataBean) {
        byte[] headCmd = new byte[HEAD_LEN];
        // The content length covers cmdNum (1), command id (2), data length (2) and data: 1 + 2 +
        // 2 + 16 = 21.
        int contentLen = 1 + 2 + 2 + DATA_LEN;
        System.arraycopy(ByteDataConvertUtil.intToBytes(contentLen, 2), 0, headCmd, 0, 2);
        headCmd[2] = 1;//cmdNum
        final int dataLen = DATA_LEN;//data len
        System.arraycopy(ByteDataConvertUtil.intToBytes(54, 2), 0, headCmd, 3, 2);
        System.arraycopy(ByteDataConvertUtil.intToBytes(dataLen, 2), 0, headCmd, 5, 2);
        return headCmd;
    }
}
