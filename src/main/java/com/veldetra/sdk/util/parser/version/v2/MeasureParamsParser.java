/*
 * Splits a payload into fixed 8-byte records and turns each one into a MeasureParamsSetInfo. Each
 * record holds a measure type, an on/off flag, an interval, and a start and end hour/minute
 * window. parseToData walks the records in byte order and appends them to the MeasureResult list,
 * so the list order matches the payload order.
 */
package com.veldetra.sdk.util.parser.version.v2;

import com.veldetra.sdk.bean.MeasureParamsSetInfo;
import com.veldetra.sdk.bean.constans.MeasureParamsEnum;
import com.veldetra.sdk.util.ByteDataConvertUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 所有测量参数设置<br>
 * 每项 8 字节
 */
public class MeasureParamsParser extends DataParser<MeasureParamsParser.MeasureResult> {

    public MeasureParamsParser(boolean status) {
        super(201, status);
    }

    public MeasureParamsParser(boolean status, int day) {
        super(201, status, day);
    }

    @Override
    public MeasureResult parseToData(byte[] data) {
        // Integer division drops a trailing partial record: a 20-byte payload gives count 2 and
        // bytes 16 to 19 are ignored, while an empty payload gives an empty list.
        final int count = data.length / 8;
        MeasureResult result = new MeasureResult();
        for (int i = 0; i < count; i++) {
            MeasureParamsSetInfo measureParamsSetInfo = new MeasureParamsSetInfo();
            // Record i starts at i*8, so the third record (i=2) covers bytes 16 to 23; the
            // interval is the only two-byte field, at offsets 2 and 3 of the record.
            final int index = i * 8;
            // 测量项
            measureParamsSetInfo.setType(MeasureParamsEnum.getSingleMeasureEnumByValue(ByteDataConvertUtil.bytesToInt(data, index, 1)));
            // 是否开启
            measureParamsSetInfo.setEnable(ByteDataConvertUtil.bytesToInt(data, index + 1, 1) != 0);
            // 频率
            measureParamsSetInfo.setInterval(ByteDataConvertUtil.bytesToInt(data, index + 2, 2));
            // 开始时
            measureParamsSetInfo.setStartHour(ByteDataConvertUtil.bytesToInt(data, index + 4, 1));
            // 开始分
            measureParamsSetInfo.setStartMinute(ByteDataConvertUtil.bytesToInt(data, index + 5, 1));
            // 结束时
            measureParamsSetInfo.setEndHour(ByteDataConvertUtil.bytesToInt(data, index + 6, 1));
            // 结束分
            measureParamsSetInfo.setEndMinute(ByteDataConvertUtil.bytesToInt(data, index + 7, 1));
            result.data.add(measureParamsSetInfo);
        }
        return result;
    }

    public static class MeasureResult {
        public List<MeasureParamsSetInfo> data = new ArrayList<>();
    }
}
