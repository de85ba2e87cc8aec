/*
 * Builds BoData from 288 one-byte samples, keeping values 1 to 254 and deriving max, min and
 * integer average, and tags it with the inherited day value.
 */
package com.veldetra.sdk.util.parser.version.v2;

import com.veldetra.sdk.bean.BoData;
import com.veldetra.sdk.config.CmdConstant;
import com.veldetra.sdk.util.ByteDataConvertUtil;

/**
 * 血氧数据解析器
 */
public class BODataParser extends DataParser<BoData> {

    public BODataParser(boolean isCurrent) {
        super(CmdConstant.SYNC_BO, isCurrent);
    }

    public BODataParser(boolean isCurrent, int day) {
        super(CmdConstant.SYNC_BO, isCurrent, day);
    }

    @Override
    public BoData parseToData(byte[] response) {
        int[] details = new int[288];
        int max = Integer.MIN_VALUE;
        int min = Integer.MAX_VALUE;
        int sum = 0;
        int cnt = 0;
        
        for (int i = 0; i < 288; i++) {
            int bo = ByteDataConvertUtil.bytesToInt(response, i * 1, 1);
            // 0 and 0xFF mark missing readings and are stored as 0 without affecting the
            // statistics.
            if (bo < 0xFF && bo > 0) {
                details[i] = bo;
                sum += bo;
                cnt++;
                if (bo > max) max = bo;
                if (bo < min) min = bo;
            } else {
                details[i] = 0;
            }
        }
        
        // The average truncates, e.g. 97, 98 and 98 sum to 293 and give 97.
        int avg = (cnt > 0) ? (sum / cnt) : 0;
        BoData data = new BoData();
        // The sentinels remain only when no sample was valid, so max and min fall back to 0.
        if (max == Integer.MIN_VALUE) data.setMax(0);
        else data.setMax(max);
        if (min == Integer.MAX_VALUE) data.setMin(0);
        else data.setMin(min);
        data.setAvg(avg);
        data.setDetails(details);
        data.setDay(day);

        return data;
    }
}
