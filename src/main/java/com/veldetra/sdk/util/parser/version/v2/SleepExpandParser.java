/*
 * Decodes a count-prefixed list of sleep sessions. Each session holds a start and end date-time, a
 * state count and a sequence of state records, each a state byte plus a two-byte duration. Each
 * state gets the time it ends at, found by adding the running total of durations to the session
 * start. The whole result is tagged with the inherited day.
 */
package com.veldetra.sdk.util.parser.version.v2;

import com.veldetra.sdk.bean.SleepExpand;
import com.veldetra.sdk.util.ByteDataConvertUtil;
import com.veldetra.sdk.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 睡眠扩展数据解析
 */
public class SleepExpandParser extends DataParser<SleepExpand> {

    public SleepExpandParser(boolean status) {
        super(204, status);
    }

    public SleepExpandParser(boolean status, int day) {
        super(204, status, day);
    }

    @Override
    public SleepExpand parseToData(byte[] dataBytes) {
        LogUtil.d("SleepExpand解析 " + ByteDataConvertUtil.bytesToHexString(dataBytes));
        SleepExpand expand = new SleepExpand();
        expand.setDay(day);
        List<SleepExpand.SleepExpandInfo> sleepExpandInfos = new ArrayList<>();
        int startIndex = 0;
        int  count = ByteDataConvertUtil.bytesToInt(dataBytes, startIndex, 1);
        startIndex += 1;
        // The first byte is the session count, and a payload shorter than declared ends the loop
        // early while keeping the sessions already read.
        for (int i = 0; i < count; i++) {
            // Each session header is 14 bytes: six bytes of start with a two-byte year, six bytes
            // of end, and a two-byte state count.
            if (startIndex + 14 > dataBytes.length) {
                break;
            }
            SleepExpand.SleepExpandInfo expandInfo = new SleepExpand.SleepExpandInfo();
            // 开始时间
            expandInfo.startDate.year = ByteDataConvertUtil.bytesToInt(dataBytes, startIndex, 2);
            expandInfo.startDate.month = ByteDataConvertUtil.bytesToInt(dataBytes, startIndex + 2, 1);
            expandInfo.startDate.day = ByteDataConvertUtil.bytesToInt(dataBytes, startIndex + 3, 1);
            expandInfo.startDate.hour = ByteDataConvertUtil.bytesToInt(dataBytes, startIndex + 4, 1);
            expandInfo.startDate.minute = ByteDataConvertUtil.bytesToInt(dataBytes, startIndex + 5, 1);
            // 结束时间
            expandInfo.endDate.year = ByteDataConvertUtil.bytesToInt(dataBytes, startIndex + 6, 2);
            expandInfo.endDate.month = ByteDataConvertUtil.bytesToInt(dataBytes, startIndex + 8, 1);
            expandInfo.endDate.day = ByteDataConvertUtil.bytesToInt(dataBytes, startIndex + 9, 1);
            expandInfo.endDate.hour = ByteDataConvertUtil.bytesToInt(dataBytes, startIndex + 10, 1);
            expandInfo.endDate.minute = ByteDataConvertUtil.bytesToInt(dataBytes, startIndex + 11, 1);
            // 睡眠状态个数
            int sleepCount = ByteDataConvertUtil.bytesToInt(dataBytes, startIndex + 12, 2);
            // Moving past the header here means that, after the inner loop, startIndex points at
            // the next session header.
            startIndex += 14;
            int tempMinute = 0;
            for (int j = 0; j < sleepCount; j++) {
                // A truncated state list ends the session without error, and the partial session
                // is still added below.
                if (startIndex + 3 > dataBytes.length) {
                    break;
                }
                SleepExpand.SleepState sleepState = new SleepExpand.SleepState();
                // 睡眠状态
                sleepState.state = ByteDataConvertUtil.bytesToInt(dataBytes, startIndex, 1);
                // 时长
                sleepState.minute = ByteDataConvertUtil.bytesToInt(dataBytes, startIndex + 1, 2);
                // 本条状态结束时所处的时间
                startIndex += 3;
                // The running total makes each timeDate cumulative, so durations 30 and 45 give
                // start+30 and start+75 minutes.
                sleepState.timeDate = expandInfo.startDate.addMinutes(tempMinute + sleepState.minute);
                tempMinute += sleepState.minute;
                expandInfo.sleepStateList.add(sleepState);
            }
            sleepExpandInfos.add(expandInfo);
        }
        expand.setExpandInfoList(sleepExpandInfos);
        LogUtil.d(expand);
        return expand;
    }
}
