/*
 * Expands a day of pressure bytes into a fixed 288-slot array, with 0 marking an empty slot. It
 * derives max, min and an integer average only from slots holding values between 1 and 254.
 */
package com.veldetra.sdk.util.parser.version.v2;

import com.veldetra.sdk.bean.PressureData;
import com.veldetra.sdk.config.CmdConstant;
import com.veldetra.sdk.util.ByteDataConvertUtil;

/**
 * 一天内压力记录数据解析
 * 共288条数据，每条1字节
 */
public class PressureDataParser extends DataParser<PressureData> {

    public PressureDataParser(boolean status) {
        super(CmdConstant.SYNC_PRESSURE, status);
    }

    public PressureDataParser(boolean status, int day) {
        super(CmdConstant.SYNC_PRESSURE, status, day);
    }

    @Override
    public PressureData parseToData(byte[] dataBytes) {
        // 每个时间点的压力值，无效为0
        int[] details = new int[288];
        // 最大值：仅统计有效值
        int max = Integer.MIN_VALUE;
        // 最小值：仅统计有效值
        int min = Integer.MAX_VALUE;
        // 有效数据数量：用于求平均值分母
        int size = 0;
        // 总值：用于求平均值分子
        int sum = 0;
        for (int i = 0; i < 288; i++) {
            // A payload shorter than 288 bytes leaves the remaining slots at 0, and bytes beyond
            // index 287 are never read.
            int value = i < dataBytes.length ? ByteDataConvertUtil.bytesToInt(dataBytes, i, 1) : 0;
            // 排除无效数据：为0或不小于255
            if (value >= 255 || value <= 0) {
                details[i] = 0;
            } else {
                details[i] = value;
                max = value > max ? value : max;
                min = value < min ? value : min;
                size++;
                sum += value;
            }
        }
        // The average truncates, so valid values 10, 11 and 11 give sum 32, size 3 and avg 10;
        // with no valid slots it returns 0 instead of dividing by zero.
        int avg = size > 0 ? sum / size : 0;
        PressureData pressure = new PressureData();
        // The sentinels remain only when no slot was valid, and in that case max and min report 0.
        pressure.setMax(max == Integer.MIN_VALUE ? 0 : max);
        pressure.setMin(min == Integer.MAX_VALUE ? 0 : min);
        pressure.setAvg(avg);
        pressure.setDetails(details);
        pressure.setDay(day);
        return pressure;
    }
}
