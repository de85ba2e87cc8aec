/*
 * Builds a measurement-parameter query: a type byte, a mode byte, a day count and one byte per
 * day, preceded by a 2-byte length header.
 */
package com.veldetra.sdk.protocol.multi;

import com.veldetra.sdk.bean.MeasureMode;
import com.veldetra.sdk.bean.MeasureParamsGetInfo;
import com.veldetra.sdk.util.ByteDataConvertUtil;

public class MeasureParamsInfoGetMultiPackage extends BaseMultiPackage<MeasureParamsGetInfo> {

    private final int HEAD_LEN = 3;

    public MeasureParamsInfoGetMultiPackage(MeasureParamsGetInfo data) {
        super(data);
    }

    @Override
    public byte[] getData() {
        return super.getData();
    }

    @Override
    public byte[] createData(MeasureParamsGetInfo data) {
        byte[] value = createDataCmd(this.data.getDays().length + 3);
        value[0] = (byte) this.data.getType().getValue();
        // ALL_DAY maps to 1, and any other mode, including null, maps to 2.
        value[1] = (byte) (data.getMeasureModeType() == MeasureMode.MeasureModeType.ALL_DAY ? 1 : 2);
        value[2] = (byte)this.data.getDays().length;
        int[] days = this.data.getDays();
        for (int i = 0; i < days.length; i++) {
            value[3+i] = (byte)days[i];
        }
        return value;
    }

    @Override
    public byte[] createHeader(MeasureParamsGetInfo data) {
        byte[] dataHeader = new byte[HEAD_LEN - 1];
        // HEAD_LEN - 1 makes the header 2 bytes long. Example: 7 days give 3 + 7 = 10.
        System.arraycopy(ByteDataConvertUtil.intToBytes(3 + data.getDays().length, 2), 0, dataHeader, 0, 2);
        return dataHeader;
    }
}
