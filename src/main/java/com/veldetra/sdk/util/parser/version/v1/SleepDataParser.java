/*
 * Decodes packed per-minute sleep states into SleepData and posts it under SYNC_SLEEP, or posts
 * null for an empty result. parseSleep unpacks the bytes into minutes, finds the span from the
 * first light or deep minute to the last worn minute after it, counts light, deep and awake
 * minutes, and builds run-length items over that span. Start and end times are shifted by 720
 * minutes and wrapped to one day.
 */
package com.veldetra.sdk.util.parser.version.v1;

import com.veldetra.sdk.bean.SleepData;
import com.veldetra.sdk.callback.impl.poster.CommonPoster;
import com.veldetra.sdk.callback.manager.EventPoster;
import com.veldetra.sdk.config.CmdConstant;
import com.veldetra.sdk.util.ByteDataConvertUtil;
import com.veldetra.sdk.util.LogUtil;
import com.veldetra.sdk.util.parser.base.BaseMultiPackParser;
import com.veldetra.sdk.util.parser.imp.IMultiPackParser;

import java.util.ArrayList;
import java.util.List;

/**
 * 睡眠数据解析器
 */
public class SleepDataParser implements IMultiPackParser {
    @Override
    public void onParseFinished(BaseMultiPackParser.Result result) {
        if (result.isEmpty()) EventPoster.from(CommonPoster.class).onResult(CmdConstant.SYNC_SLEEP, (byte) 1, null);
        else parseSleep(result.getData());
    }

    public void parseSleep(byte[] data) {
        int lessMinuteCountOfDay = 1440;
        // 每个字节包含4个分钟的睡眠状态，每个状态占2位
        int[] details = new int[lessMinuteCountOfDay];
        // At most 360 bytes are read; minutes beyond the supplied bytes stay 0.
        int length = Math.min(data.length, lessMinuteCountOfDay / 4);
        for (int i = 0; i < length; i++) {
            byte b = data[i];
            details[4 * i] = ByteDataConvertUtil.getBitByByte(b, 0, 1);
            details[4 * i + 1] = ByteDataConvertUtil.getBitByByte(b, 2, 3);
            details[4 * i + 2] = ByteDataConvertUtil.getBitByByte(b, 4, 5);
            details[4 * i + 3] = ByteDataConvertUtil.getBitByByte(b, 6, 7);
        }
        int startMinute = -1;
        int endMinute = -1;
        boolean start = false;
        int deepCnt = 0;
        int lightCnt = 0;
        int awakeCnt = 0;
        // 状态: 0 清醒, 1 浅睡, 2 深睡, 3 未佩戴
        for (int i = 0; i < lessMinuteCountOfDay; i++) {
            int state = details[i];
            // Not-worn minutes neither open the span nor move its end.
            if (state == 3) continue;
            // Leading awake minutes are skipped until the first light or deep minute opens the
            // span.
            if (!start) {
                if (state == 2 || state == 1) start = true;
                else continue;
            }
            if (startMinute == -1) startMinute = i;
            switch (state) {
                case 0:
                    break;
                case 1:
                    lightCnt++;
                    break;
                case 2:
                    deepCnt++;
                    break;
                default:
                    continue;
            }
            // Awake minutes after the start also reach here, so the span can end on an awake
            // minute.
            endMinute = i;
        }
        if (startMinute != -1 || endMinute != -1) {
            // Awake time is the span minus light and deep minutes, so not-worn minutes inside the
            // span count as awake; e.g. start 10, end 20, 5 light, 3 deep gives 20 - 10 - 5 - 3 +
            // 1 = 3.
            awakeCnt = endMinute - startMinute - lightCnt - deepCnt + 1;
        }
        SleepData sleepData = new SleepData();
        sleepData.setDeep(deepCnt);
        sleepData.setLight(lightCnt);
        sleepData.setAwake(awakeCnt);
        if (startMinute != -1 && endMinute != -1) {
            int[] sleepDetails = new int[endMinute - startMinute + 1];
            System.arraycopy(details, startMinute, sleepDetails, 0, endMinute - startMinute + 1);
            for (int i = 0; i < sleepDetails.length; i++) {
                // Not-worn minutes inside the span are reported as awake in the details.
                if (sleepDetails[i] == 3) sleepDetails[i] = 0;
            }
            sleepData.setDetails(sleepDetails);
            // Index 0 maps to minute 720, e.g. index 600 becomes 1320 and index 1000 becomes 1720
            // % 1440 = 280.
            startMinute = startMinute + 12 * 60;
            sleepData.setStartTime(startMinute % 1440);
            endMinute = endMinute + 12 * 60;
            sleepData.setEndTime(endMinute % 1440);
            int j = sleepDetails[0];
            int sum = 0;
            List<SleepData.Item> items = new ArrayList<>();
            // Each run of equal states becomes one Item of state and length, e.g. 1,1,2,0 gives
            // (1,2), (2,1), (0,1); the last run is flushed on the final index.
            for (int i = 0; i < sleepDetails.length; i++) {
                int curState = sleepDetails[i];
                if (curState == j) {
                    sum++;
                } else {
                    SleepData.Item item1 = new SleepData.Item();
                    item1.setState(j);
                    item1.setTime(sum);
                    items.add(item1);
                    j = curState;
                    sum = 1;
                }
                if (i == sleepDetails.length - 1) {
                    SleepData.Item item1 = new SleepData.Item();
                    item1.setState(j);
                    item1.setTime(sum);
                    items.add(item1);
                }
            }
            sleepData.setItems(items);
            LogUtil.d("BaseMultiPackParser: 解析睡眠数据，data.toString() = " + sleepData.toString());
        }
        // When no light or deep minute was found, all counts are 0 and details, items and times
        // are left unset.
        EventPoster.from(CommonPoster.class).onResult(CmdConstant.SYNC_SLEEP, (byte) 1, sleepData);
    }
}
