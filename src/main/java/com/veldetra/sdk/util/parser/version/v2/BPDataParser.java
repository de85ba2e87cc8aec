/*
 * Builds BPData from up to 288 interleaved systolic and diastolic byte pairs, computing max, min
 * and integer average for each series independently, and tags it with the inherited day value.
 */
package com.veldetra.sdk.util.parser.version.v2;

import com.veldetra.sdk.bean.BPData;
import com.veldetra.sdk.config.CmdConstant;
import com.veldetra.sdk.util.ByteDataConvertUtil;

/**
 * 血压数据解析器
 */
public class BPDataParser extends DataParser<BPData> {

    public BPDataParser(boolean isCurrent) {
        super(CmdConstant.SYNC_BP, isCurrent);
    }

    public BPDataParser(boolean isCurrent, int day) {
        super(CmdConstant.SYNC_BP, isCurrent, day);
    }

    @Override
    public BPData parseToData(byte[] response) {
        int[] sbpDetails = new int[288];
        int[] dbpDetails = new int[288];
        int sbpMax = Integer.MIN_VALUE;
        int sbpMin = Integer.MAX_VALUE;
        int dbpMax = Integer.MIN_VALUE;
        int dbpMin = Integer.MAX_VALUE;
        int sbpSum = 0;
        int dbpSum = 0;
        int sbpCnt = 0;
        int dbpCnt = 0;

        // 每个时间点2字节: 收缩压, 舒张压
        for (int i = 0; i < 288; i++) {
            // Each index is bounds-checked, so a short response leaves the remaining slots 0
            // instead of reading past its end; a full set needs 576 bytes.
            if (i * 2 < response.length) {
                int sbp = ByteDataConvertUtil.bytesToInt(response, i * 2, 1);
                // 0 and 0xFF are missing readings and count toward neither series' statistics.
                if (sbp < 0xFF && sbp > 0) {
                    sbpDetails[i] = sbp;
                    sbpSum += sbp;
                    sbpCnt++;
                    if (sbp > sbpMax) sbpMax = sbp;
                    if (sbp < sbpMin) sbpMin = sbp;
                } else {
                    sbpDetails[i] = 0;
                }
            }
            if (i * 2 + 1 < response.length) {
                int dbp = ByteDataConvertUtil.bytesToInt(response, i * 2 + 1, 1);
                if (dbp < 0xFF && dbp > 0) {
                    dbpDetails[i] = dbp;
                    dbpSum += dbp;
                    dbpCnt++;
                    if (dbp > dbpMax) dbpMax = dbp;
                    if (dbp < dbpMin) dbpMin = dbp;
                } else {
                    dbpDetails[i] = 0;
                }
            }
        }
        // Separate counts keep the averages independent, e.g. bytes 120, 80, 0xFF, 75 give
        // systolic 120 / 1 = 120 and diastolic 155 / 2 = 77.
        int sbpAvg = (sbpCnt > 0) ? (sbpSum / sbpCnt) : 0;
        int dbpAvg = (dbpCnt > 0) ? (dbpSum / dbpCnt) : 0;
        BPData data = new BPData();
        // Each max or min falls back to 0 when its series had no valid reading.
        if (sbpMax == Integer.MIN_VALUE) data.setSbpMax(0);
        else data.setSbpMax(sbpMax);
        if (sbpMin == Integer.MAX_VALUE) data.setSbpMin(0);
        else data.setSbpMin(sbpMin);
        data.setSbpAvg(sbpAvg);
        data.setSbpDetails(sbpDetails);
        if (dbpMax == Integer.MIN_VALUE) data.setDbpMax(0);
        else data.setDbpMax(dbpMax);
        if (dbpMin == Integer.MAX_VALUE) data.setDbpMin(0);
        else data.setDbpMin(dbpMin);
        data.setDbpAvg(dbpAvg);
        data.setDbpDetails(dbpDetails);
        data.setDay(day);

        return data;
    }
}
