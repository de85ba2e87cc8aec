/*
 * Turns an assembled heart-rate result into HRData and posts it through CommonPoster under
 * SYNC_HR, or posts null when the result is empty. parseHR reads 288 one-byte samples, keeps
 * values 1 to 254 and derives max, min and integer average from them.
 */
package com.veldetra.sdk.util.parser.version.v1;

import com.veldetra.sdk.bean.HRData;
import com.veldetra.sdk.callback.impl.poster.CommonPoster;
import com.veldetra.sdk.callback.manager.EventPoster;
import com.veldetra.sdk.config.CmdConstant;
import com.veldetra.sdk.util.ByteDataConvertUtil;
import com.veldetra.sdk.util.LogUtil;
import com.veldetra.sdk.util.parser.base.BaseMultiPackParser;
import com.veldetra.sdk.util.parser.imp.IMultiPackParser;

/**
 * HR数据解析器
 */
public class HRDataParser implements IMultiPackParser {
    @Override
    public void onParseFinished(BaseMultiPackParser.Result result) {
        // An empty result still produces a SYNC_HR callback, with status byte 1 and a null
        // payload.
        if (result.isEmpty()) EventPoster.from(CommonPoster.class).onResult(CmdConstant.SYNC_HR, (byte) 1, null);
        else parseHR(result.getData());
    }

    public void parseHR(byte[] data) {
        int[] details = new int[288];
        int max = Integer.MIN_VALUE;
        int min = Integer.MAX_VALUE;
        int sum = 0;
        int cnt = 0;
        int hr;
        for (int i = 0; i < 288; i++) {
            hr = ByteDataConvertUtil.bytesToInt(data, i * 1, 1);
            // 0 and 0xFF are treated as no reading, so the slot stays 0 and is left out of the
            // statistics.
            if (hr < 0xFF && hr > 0) {
                details[i] = hr;
                sum += hr;
                cnt++;
                if (hr > max) max = hr;
                if (hr < min) min = hr;
            }
        }
        // Integer division truncates, e.g. samples 60 and 61 give 121 / 2 = 60; with no valid
        // samples the average is 0.
        int avg = (cnt > 0) ? (sum / cnt) : 0;
        HRData hrData = new HRData();
        if (max == Integer.MIN_VALUE) hrData.setMax(0);
        else hrData.setMax(max);
        if (min == Integer.MAX_VALUE) hrData.setMin(0);
        else hrData.setMin(min);
        hrData.setAvg(avg);
        hrData.setDetails(details);
        LogUtil.d("BaseMultiPackParser: 解析心率数据，data.toString() = " + hrData.toString());
        EventPoster.from(CommonPoster.class).onResult(CmdConstant.SYNC_HR, (byte) 1, hrData);
    }
}
