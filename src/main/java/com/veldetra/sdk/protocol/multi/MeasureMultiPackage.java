package com.veldetra.sdk.protocol.multi;

import com.veldetra.sdk.bean.MultiMeasureData;
import com.veldetra.sdk.util.ByteDataConvertUtil;

public class MeasureMultiPackage extends BaseMultiPackage<MultiMeasureData> {

    private final int DATA_LENGTH = 3;

    public MeasureMultiPackage(MultiMeasureData data) {
        super(data);
    }

    @Override
    public byte[] createData(MultiMeasureData data) {
        byte[] value = createDataCmd(DATA_LENGTH + dayBytes(data));
        value[0] = (byte) data.getData().getValue();
        value[1] = (byte) data.getType().getValue();
        value[2] = (byte) data.getCount();
        // Explicit days are sent as given. Without them, indices 0 to count-1 are sent instead.
        if (data.getDays() != null && data.getDays().length > 0) {
            for (int i = 0; i < data.getDays().length; i++)
                value[3 + i] = (byte) data.getDays()[i];
        } else {
            for (int i = 0; i < data.getCount(); i++) {
                value[3 + i] = (byte) i;
            }
        }
        return value;
    }

    @Override
    public byte[] createHeader(MultiMeasureData data) {
        byte[] dataHeader = new byte[2];
        // The length is the 3 fixed bytes plus one byte per day. The count is used when days is
        // null or empty.
        System.arraycopy(ByteDataConvertUtil.intToBytes(DATA_LENGTH + dayBytes(data), 2), 0, dataHeader, 0, 2);
        return dataHeader;
    }

    /**
     * One byte per given day, or per index up to count when days is null or empty.
     */
    private int dayBytes(MultiMeasureData data) {
        return data.getDays() != null && data.getDays().length > 0 ? data.getDays().length : data.getCount();
    }
}
