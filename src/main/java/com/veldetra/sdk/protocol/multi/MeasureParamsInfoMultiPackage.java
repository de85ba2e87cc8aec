/*
 * Encodes a measurement schedule (type, enable flag, interval, start and end times) as a fixed
 * 8-byte payload under a fixed 7-byte header; no header field depends on the input.
 */
package com.veldetra.sdk.protocol.multi;

import com.veldetra.sdk.bean.MeasureParamsSetInfo;
import com.veldetra.sdk.util.ByteDataConvertUtil;

public class MeasureParamsInfoMultiPackage extends BaseMultiPackage<MeasureParamsSetInfo> {

    private final int HEAD_LEN = 7;

    public MeasureParamsInfoMultiPackage(MeasureParamsSetInfo data) {
        super(data);
    }

    @Override
    public byte[] getData() {
        return super.getData();
    }

    @Override
    public byte[] createData(MeasureParamsSetInfo data) {
        byte[] value = createDataCmd(8);
        value[0] = (byte) data.getType().getValue();
        value[1] = (byte) (data.isEnable() ? 1 : 0);
        // The interval takes 2 bytes, and each hour and minute is cast to one byte.
        System.arraycopy(ByteDataConvertUtil.intToBytes(data.getInterval(), 2), 0, value, 2, 2);
        value[4] = (byte)data.getStartHour();
        value[5] = (byte)data.getStartMinute();
        value[6] = (byte)data.getEndHour();
        value[7] = (byte)data.getEndMinute();
        return value;
    }

    @Override
    public byte[] createHeader(MeasureParamsSetInfo data) {
        byte[] dataHeader = new byte[HEAD_LEN];
        // Bytes 0–1 hold 13 (1 + 4 + 8), byte 2 is 1, bytes 3–4 hold the constant 27 and bytes 5–6
        // hold 10.
        System.arraycopy(ByteDataConvertUtil.intToBytes(1 + 4 + 8, 2), 0, dataHeader, 0, 2);
        dataHeader[2] = 1;
        System.arraycopy(ByteDataConvertUtil.intToBytes(27, 2), 0, dataHeader, 3, 2);
        System.arraycopy(ByteDataConvertUtil.intToBytes(4 + 6, 2), 0, dataHeader, 5, 2);
        return dataHeader;
    }
}
