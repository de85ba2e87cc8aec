/*
 * Requests health data of one type: a two-byte size header, then a payload of the type value, a
 * count byte and one day byte per counted entry.
 */
package com.veldetra.sdk.protocol.multi;

import com.veldetra.sdk.bean.MultiHealthData;
import com.veldetra.sdk.util.ByteDataConvertUtil;

/**
 * 多数据包-健康数据包
 */

public class HealthDataMultiPackage extends BaseMultiPackage<MultiHealthData> {

    private final int DATA_LENGTH = 2;

    public HealthDataMultiPackage(MultiHealthData dataBean) {
        super(dataBean);
    }

    @Override
    public byte[] createData(MultiHealthData dataBean) {
        // The payload is 2 + count bytes, so count must not be negative.
        byte[] dataByte = createDataCmd(DATA_LENGTH + dataBean.getCount());
        dataByte[0] = (byte) (dataBean.getType().getValue());
        dataByte[1] = (byte) (dataBean.getCount());
        int[] daysArray = dataBean.getDays();
        // When days are given, there must be no more of them than count or the write runs past the
        // array, and fewer leave zeros. Without days, entries 0 to count - 1 are written; count 3
        // gives 0, 1, 2.
        if (daysArray != null && daysArray.length > 0) {
            for (int i = 0; i < daysArray.length; i++) {
                dataByte[i + 2] = (byte) daysArray[i];
            }
        } else {
            for (int i = 0; i < dataBean.getCount(); i++) {
                dataByte[i + 2] = (byte) i;
            }
        }
        return dataByte;
    }

    @Override
    public byte[] createHeader(MultiHealthData dataBean) {
        byte[] headCmd = new byte[2];
        // This matches the data size, which is sized by count. For example,
        // count 3 gives 5.
        int param = DATA_LENGTH + dataBean.getCount();
        System.arraycopy(ByteDataConvertUtil.intToBytes(param, 2), 0, headCmd, 0, 2);
        return headCmd;
    }
}
