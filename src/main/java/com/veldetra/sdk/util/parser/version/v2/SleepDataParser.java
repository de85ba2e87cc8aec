/*
 * Unpacks a day of sleep states into a 1440-minute array, four two-bit states per byte. It then
 * finds the span from the first light or deep minute to the last state 0, 1 or 2 minute after it,
 * and counts the light, deep and awake minutes inside that span. The span is copied into details,
 * and its bounds are turned into clock minutes using an offset chosen from the stored function
 * list. Runs of equal states within the span are merged into items.
 */
package com.veldetra.sdk.util.parser.version.v2;

import com.veldetra.sdk.bean.FunctionList;
import com.veldetra.sdk.bean.SleepData;
import com.veldetra.sdk.config.CmdConstant;
import com.veldetra.sdk.data.sp.SDKLocalData;
import com.veldetra.sdk.util.ByteDataConvertUtil;
import com.veldetra.sdk.util.GsonUtil;
import com.veldetra.sdk.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 睡眠数据解析器<br>
 * v2版本：202<br>
 * 每字节包含4个分钟的状态，每个状态2位
 */
public class SleepDataParser extends DataParser<SleepData> {

    public SleepDataParser(boolean status) {
        super(CmdConstant.SYNC_SLEEP, status);
    }

    public SleepDataParser(boolean status, int day) {
        super(CmdConstant.SYNC_SLEEP, status, day);
    }

    @Override
    public SleepData parseToData(byte[] dataBytes) {
        FunctionList functionList = GsonUtil.parserJsonToArrayBean(
                SDKLocalData.getInstance().getFunctionList(), FunctionList.class);
        // 睡眠数据版本决定起始分钟偏移：版本0为12小时，否则为18小时
        final int sleepVersion = functionList == null ? 0 : functionList.getSleepDataVersionInfo();
        // Array index 0 stands for the offset minute: 720 (12:00) for version 0, otherwise 1080
        // (18:00).
        int time = sleepVersion == 0 ? 12 * 60 : 18 * 60;
        int[] detailsTemp = new int[24 * 60];
        // At most 360 bytes are read, since 360*4 fills 1440 minutes, and a shorter payload leaves
        // the later minutes at 0.
        for (int i = 0, length = Math.min(dataBytes.length, detailsTemp.length / 4); i < length; i++) {
            byte b = dataBytes[i];
            // Each byte yields four consecutive minutes, taken from bit ranges 0-1, 2-3, 4-5 and
            // 6-7.
            detailsTemp[(i * 4)] = ByteDataConvertUtil.getBitByByte(b, 0, 1);
            detailsTemp[(i * 4) + 1] = ByteDataConvertUtil.getBitByByte(b, 2, 3);
            detailsTemp[(i * 4) + 2] = ByteDataConvertUtil.getBitByByte(b, 4, 5);
            detailsTemp[(i * 4) + 3] = ByteDataConvertUtil.getBitByByte(b, 6, 7);
        }
        int awake = 0;
        int light = 0;
        int deep = 0;
        int endIndex = -1;
        int startIndex = -1;
        // 是否已经进入睡眠状态
        boolean isSleeping = false;
        for (int i = 0; i < 24 * 60; i++) {
            int status = detailsTemp[i];
            // 状态3不参与统计
            if (status == 3) {
                continue;
            }
            // State 0 minutes before the first light or deep minute are left out of the span.
            if (!isSleeping && (status == 1 || status == 2)) {
                // 出现浅睡和深睡只要其中一种就算入睡
                isSleeping = true;
            }
            // 已经进入睡眠才再开始记录 起始index
            if (isSleeping) {
                if (startIndex == -1) {
                    startIndex = i;
                }
                switch (status) {
                    case 0:
                        break;
                    case 1:
                        // 浅眠
                        light++;
                        break;
                    case 2:
                        // 深眠
                        deep++;
                        break;
                    default:
                        continue;
                }
                // endIndex moves forward on every counted minute, so trailing state 3 minutes fall
                // outside the span while trailing state 0 minutes stay inside it.
                endIndex = i;
            }
        }
        // 清醒时长 = 入睡到结束的总时长 - 浅睡 - 深睡
        if (startIndex != -1 || endIndex != -1) {
            // Any span minute that is not light or deep counts as awake, including state 3 minutes
            // inside the span; start 10, end 109, light 60 and deep 30 give 109-10-60-30+1 = 10.
            awake = endIndex - startIndex - light - deep + 1;
        }


        SleepData sleepData = new SleepData();
        sleepData.setDeep(deep);
        sleepData.setLight(light);
        sleepData.setAwake(awake);

        // Both indexes stay -1 when no light or deep minute exists, and then details, the start
        // and end times, and items are left unset.
        if (endIndex != -1 && startIndex != -1) {
            int[] details = new int[endIndex - startIndex + 1];
            System.arraycopy(detailsTemp, startIndex, details, 0, details.length);
            // 状态3记为0
            for (int k = 0; k < details.length; k++) {
                if (details[k] == 3) {
                    details[k] = 0;
                }
            }
            sleepData.setDetails(details);


            // The modulo wraps past midnight: with offset 1080 and startIndex 400, the start is
            // 1480 % 1440 = 40, which is 00:40.
            sleepData.setStartTime((startIndex + time) % (24 * 60));
            sleepData.setEndTime((endIndex + time) % (24 * 60));

            // 将连续相同的状态合并为 item
            int tempState = details[0];
            // A run is flushed when the state changes, and the final run is flushed at k ==
            // details.length - 1; details 1,1,2 give items (1, 2 minutes) and (2, 1 minute).
            int tempTime = 0;
            List<SleepData.Item> items = new ArrayList<>();
            for (int k = 0; k < details.length; k++) {
                int state = details[k];
                // 连续数据
                if (state == tempState) {
                    tempTime += 1;
                } else {
                    SleepData.Item item;
                    item = new SleepData.Item();
                    item.setState(tempState);
                    item.setTime(tempTime);
                    items.add(item);
                    //重置状态
                    tempState = state;
                    tempTime = 1;
                }
                // 最后一个数据
                if (k == endIndex - startIndex) {
                    SleepData.Item item = new SleepData.Item();
                    item.setState(tempState);
                    item.setTime(tempTime);
                    items.add(item);
                }
            }
            sleepData.setItems(items);
            LogUtil.d("BaseMultiPackParser: 解析睡眠数据，data.toString() = " + sleepData.toString());
        }
        sleepData.setDay(day);
        return sleepData;
    }
}
