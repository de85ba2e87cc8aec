/*
 * Turns the first 288 one-byte slots into an HRVData. Each slot with a value in 1..254 feeds the
 * detail array, the integer extremes and a truncated average, and every other slot is treated as
 * empty.
 */
package com.veldetra.sdk.util.parser.version.v2;

import com.veldetra.sdk.bean.HRVData;
import com.veldetra.sdk.config.CmdConstant;
import com.veldetra.sdk.util.ByteDataConvertUtil;

/**
 * HRV解析
 */
public class HRVDataParser extends DataParser<HRVData> {

    public HRVDataParser(boolean isMainThread) {
        super(CmdConstant.SYNC_HRV, isMainThread);
    }

    public HRVDataParser(boolean isMainThread, int day) {
        super(CmdConstant.SYNC_HRV, isMainThread, day);
    }

    @Override
    public HRVData parseToData(byte[] bytes) {
        int[] details = new int[288];
        int max = Integer.MIN_VALUE;
        int min = Integer.MAX_VALUE;
        int avg = 0;
        int avgCount = 0;
        int avgSum = 0;

        for (int i = 0; i < details.length; i++) {
            int hrv = ByteDataConvertUtil.bytesToInt(bytes, i, 1);
            // Empty slots are skipped before details is written, so they stay 0 from the array's
            // initialisation and add nothing to the sum or count.
            if (hrv >= 255 || hrv <= 0) {
                continue;
            }
            details[i] = hrv;
            avgSum += hrv;
            avgCount++;
            if (hrv > max) {
                max = hrv;
            }
            if (hrv < min) {
                min = hrv;
            }
        }

        if (avgCount > 0) {
            // The average is taken only over non-empty slots. For example, two valid readings of
            // 40 and 45 among 286 empty ones average to 42.
            avg = avgSum / avgCount;
        }


        HRVData data = new HRVData();
        // A sentinel left in place means every slot was empty, so 0 is reported instead.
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
        data.setDay(this.day);
        data.setDetails(details);
        return data;
    }
}
