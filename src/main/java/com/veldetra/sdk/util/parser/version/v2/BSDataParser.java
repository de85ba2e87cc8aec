/*
 * Builds BSData from 288 one-byte samples scaled by 0.1, with max, min and float average over the
 * valid ones, and tags it with the inherited day value.
 */
package com.veldetra.sdk.util.parser.version.v2;

import com.veldetra.sdk.bean.BSData;
import com.veldetra.sdk.config.CmdConstant;
import com.veldetra.sdk.util.ByteDataConvertUtil;

/**
 * 血糖数据解析器
 */
public class BSDataParser extends DataParser<BSData> {

    public BSDataParser(boolean isCurrent) {
        super(CmdConstant.SYNC_BS, isCurrent);
    }

    public BSDataParser(boolean isCurrent, int day) {
        super(CmdConstant.SYNC_BS, isCurrent, day);
    }

    @Override
    public BSData parseToData(byte[] response) {
        float[] details = new float[288];
        float max = Float.MIN_VALUE;
        float min = Float.MAX_VALUE;
        float sum = 0.0f;
        int cnt = 0;

        for (int i = 0; i < 288; i++) {
            int bs = ByteDataConvertUtil.bytesToInt(response, i * 1, 1);
            // Raw 0 and 0xFF mean no reading and stay 0.0; a raw 56 becomes about 5.6, within
            // float precision.
            if (bs < 0xFF && bs > 0) {
                float bloodSugar = bs * 0.1f;
                details[i] = bloodSugar;
                sum += bloodSugar;
                cnt++;
                if (bloodSugar > max) max = bloodSugar;
                if (bloodSugar < min) min = bloodSugar;
            } else {
                details[i] = 0.0f;
            }
        }
        // The float average is not truncated, e.g. 5.6 and 6.1 give about 5.85.
        float avg = (cnt > 0) ? (sum / cnt) : 0.0f;
        BSData data = new BSData();
        // Valid samples are at least 0.1, so the sentinels remain only when nothing was valid, and
        // then 0.0 is reported.
        if (max == Float.MIN_VALUE) data.setMax(0.0f);
        else data.setMax(max);
        if (min == Float.MAX_VALUE) data.setMin(0.0f);
        else data.setMin(min);
        data.setAvg(avg);
        data.setDetails(details);
        data.setDay(day);

        return data;
    }
}
