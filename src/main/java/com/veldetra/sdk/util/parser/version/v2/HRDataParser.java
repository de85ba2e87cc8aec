/*
 * Reads the first 288 one-byte slots of the input, whatever its length, into an HRData. Slots in
 * 1..254 go into details, the integer max and min, and a truncated average. Other slots count as
 * missing.
 */
package com.veldetra.sdk.util.parser.version.v2;

import com.veldetra.sdk.bean.HRData;
import com.veldetra.sdk.config.CmdConstant;
import com.veldetra.sdk.util.ByteDataConvertUtil;

/**
 * 心率解析
 */
public class HRDataParser extends DataParser<HRData> {

    public HRDataParser(boolean isMainThread) {
        super(CmdConstant.SYNC_HR, isMainThread);
    }

    public HRDataParser(boolean isMainThread, int day) {
        super(CmdConstant.SYNC_HR, isMainThread, day);
    }

    @Override
    public HRData parseToData(byte[] bytes) {
        // Slots skipped by continue keep Java's default 0, so details always has 288 entries and 0
        // marks a missing reading.
        int[] details = new int[288];
        int max = Integer.MIN_VALUE;
        int min = Integer.MAX_VALUE;
        int avg = 0;
        int avgCount = 0;
        int avgSum = 0;

        for (int i = 0; i < details.length; i++) {
            int hr = ByteDataConvertUtil.bytesToInt(bytes, i, 1);
            if (hr >= 255 || hr <= 0) {
                continue;
            }
            details[i] = hr;
            avgSum += hr;
            avgCount++;
            if (hr > max) {
                max = hr;
            }
            if (hr < min) {
                min = hr;
            }
        }

        if (avgCount > 0) {
            // The average truncates: readings 60 and 61 average to 60.
            avg = avgSum / avgCount;
        }


        HRData data = new HRData();
        // With no valid slot, the extremes would still hold their sentinels, so both are reported
        // as 0 instead.
        if (max == Integer.MIN_VALUE) {
            data.setMax(0);
        } else {
            data.setMax(max);
        }
        if (min == Integer.MAX_VALUE) {
            data.setMin(0);
        } else {
            data.setMin(min);
        }
        data.setAvg(avg);
        data.setDay(day);
        data.setDetails(details);
        return data;
    }
}
