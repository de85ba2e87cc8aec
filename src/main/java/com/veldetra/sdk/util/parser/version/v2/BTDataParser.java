/*
 * Decodes a block of 288 one-byte readings into a BTData. Each details slot holds its reading
 * scaled by 0.1, or zero when the byte is outside 1..254. Max, min and average are taken over the
 * accepted slots only, and the result carries the parser's day.
 */
package com.veldetra.sdk.util.parser.version.v2;

import com.veldetra.sdk.bean.BTData;
import com.veldetra.sdk.config.CmdConstant;
import com.veldetra.sdk.util.ByteDataConvertUtil;

/**
 * 体温24小时数据解析
 */
public class BTDataParser extends DataParser<BTData> {

    public BTDataParser(boolean isMainThread) {
        super(CmdConstant.SYNC_BT, isMainThread);
    }

    public BTDataParser(boolean isMainThread, int day) {
        super(CmdConstant.SYNC_BT, isMainThread, day);
    }

    @Override
    public BTData parseToData(byte[] bytes) {
        float[] details = new float[288];
        // Float.MIN_VALUE is the smallest positive float, not the most negative one. It still
        // works as a starting maximum because every accepted reading is at least 0.1.
        float max = Float.MIN_VALUE;
        float min = Float.MAX_VALUE;
        float avg = 0;
        int avgCount = 0;
        float avgSum = 0;

        for (int i = 0; i < details.length; i++) {
            int bt = ByteDataConvertUtil.bytesToInt(bytes, i, 1);
            // Bytes of 0, 255 or above mark empty slots. They are zeroed in details and left out
            // of the sum, the count and the extremes, so they cannot pull the average down.
            if (bt >= 255 || bt <= 0) {
                details[i] = 0;
                continue;
            }
            // A raw 250 becomes about 25.0. Float rounding means the stored value may differ
            // slightly from the exact tenth.
            float btf = bt * 0.1f;
            details[i] = btf;
            avgSum += btf;
            avgCount++;
            if (btf > max) {
                max = btf;
            }
            if (btf < min) {
                min = btf;
            }
        }

        if (avgCount > 0) {
            avg = avgSum / (float) avgCount;
        }


        BTData data = new BTData();
        // The sentinels survive only when no slot was accepted, and then max and min are reported
        // as 0 to match the average.
        if (max == Float.MIN_VALUE) {
            data.setMax(0);
        } else {
            data.setMax(max);
        }
        if (min == Float.MAX_VALUE) {
            data.setMin(0);
        } else {
            data.setMin(min);
        }
        data.setAvg(avg);
        data.setDetails(details);
        data.setDay(this.day);
        return data;
    }
}
