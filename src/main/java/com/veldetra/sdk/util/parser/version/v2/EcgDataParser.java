/*
 * Decodes 288 one-byte slots into an ECGData with integer max, min and truncated average over the
 * slots in 1..254. Other slots are stored as 0 and ignored for the statistics.
 */
package com.veldetra.sdk.util.parser.version.v2;

import com.veldetra.sdk.bean.ECGData;
import com.veldetra.sdk.config.CmdConstant;
import com.veldetra.sdk.util.ByteDataConvertUtil;

/**
 * ECG 测量
 */
public class EcgDataParser extends DataParser<ECGData> {

    public EcgDataParser(boolean isMainThread) {
        super(CmdConstant.SYNC_ECG, isMainThread);
    }

    public EcgDataParser(boolean isMainThread, int day) {
        super(CmdConstant.SYNC_ECG, isMainThread, day);
    }

    @Override
    public ECGData parseToData(byte[] bytes) {
        int[] details = new int[288];
        int max = Integer.MIN_VALUE;
        int min = Integer.MAX_VALUE;
        int avg = 0;
        int avgCount = 0;
        int avgSum = 0;

        for (int i = 0; i < details.length; i++) {
            int bo = ByteDataConvertUtil.bytesToInt(bytes, i, 1);
            // Out-of-range bytes are written as 0 explicitly. In HRDataParser the same zero comes
            // from the array's default value instead.
            if (bo >= 255 || bo <= 0) {
                bo = 0;
                details[i] = bo;
                continue;
            }
            details[i] = bo;
            avgSum += bo;
            avgCount++;
            if (bo > max) {
                max = bo;
            }
            if (bo < min) {
                min = bo;
            }
        }

        if (avgCount > 0) {
            // Integer division truncates, so readings 70 and 75 give an average of 72, not 72.5.
            // The sum cannot overflow: at most 288 values below 255 fit easily in an int.
            avg = avgSum / avgCount;
        }


        ECGData data = new ECGData();
        // The sentinels remain only when no slot was valid, and then max and min are reported as
        // 0.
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
        data.setDetails(details);
        data.setDay(this.day);
        return data;
    }
}
