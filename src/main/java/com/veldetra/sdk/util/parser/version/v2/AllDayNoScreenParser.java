/*
 * Reads the all-day monitoring switches from a 16-byte payload into AllDayNoScreenSwitch,
 * returning null when too few bytes arrive. A response starting with 0xAA is treated as framed and
 * read from offset 7. Payload byte 1 is the heart-rate setting, bytes 2 to 8 are stored unchanged
 * as the other intervals, and bytes 0 and 9 to 15 are copied but not read.
 */
package com.veldetra.sdk.util.parser.version.v2;

import com.veldetra.sdk.bean.AllDayNoScreenSwitch;
import com.veldetra.sdk.util.LogUtil;

/**
 * 全天监测开关解析器
 */
public class AllDayNoScreenParser extends DataParser<AllDayNoScreenSwitch> {

    public AllDayNoScreenParser(boolean isCurrent) {
        super(201, isCurrent);
    }

    public AllDayNoScreenParser(boolean isCurrent, int day) {
        super(201, isCurrent, day);
    }

    @Override
    public AllDayNoScreenSwitch parseToData(byte[] response) {
        // This first check requires 16 bytes even for framed input; framed input is checked again
        // for 23 bytes below.
        if (response == null || response.length < 16) {
            LogUtil.e("AllDayNoScreenParser: 数据长度不足，期望至少16字节，实际: " +
                     (response != null ? response.length : 0));
            return null;
        }
        // 带0xAA包头时跳过7字节头部
        int dataOffset = 0;
        // The 0xFF mask compares the byte as 0 to 255, since Java bytes are signed.
        if (response.length > 5 && (response[0] & 0xFF) == 0xAA) {
            dataOffset = 7;
        }
        // With a 0xAA header the payload must end by byte 23, e.g. a 20-byte framed response
        // returns null.
        if (response.length < dataOffset + 16) {
            LogUtil.e("AllDayNoScreenParser: 数据不完整，需要至少 " + (dataOffset + 16) +
                     " 字节，实际: " + response.length);
            return null;
        }
        byte[] dataToParse = new byte[16];
        System.arraycopy(response, dataOffset, dataToParse, 0, 16);
        AllDayNoScreenSwitch switchState = new AllDayNoScreenSwitch();
        
        // Value 1 is stored as 10 and 0 as off; other values pass through as minutes, so 0x01 and
        // 0x0A both give 10.
        int hrValue = dataToParse[1] & 0xFF;
        if (hrValue == 0x01) {
            switchState.setHrSwitchState(10);
            LogUtil.d("AllDayNoScreenParser: 心率监测: 常开 (每10分钟保存)");
        } else if (hrValue == 0x00) {
            switchState.setHrSwitchState(0);
            LogUtil.d("AllDayNoScreenParser: 心率监测: 关闭");
        } else {
            switchState.setHrSwitchState(hrValue);
            LogUtil.d("AllDayNoScreenParser: 心率监测间隔: " + hrValue + "分钟");
        }
        
        // From here each value is kept as read: a nonzero byte is an interval in minutes, zero
        // means off, and only the log line differs.
        int bpValue = dataToParse[2] & 0xFF;
        switchState.setBpSwitchState(bpValue);
        if (bpValue > 0) {
            LogUtil.d("AllDayNoScreenParser: 血压监测间隔: " + bpValue + "分钟");
        } else {
            LogUtil.d("AllDayNoScreenParser: 血压监测: 关闭");
        }
        
        int boValue = dataToParse[3] & 0xFF;
        switchState.setBoSwitchState(boValue);
        if (boValue > 0) {
            LogUtil.d("AllDayNoScreenParser: 血氧监测间隔: " + boValue + "分钟");
        } else {
            LogUtil.d("AllDayNoScreenParser: 血氧监测: 关闭");
        }
        
        int bsValue = dataToParse[4] & 0xFF;
        switchState.setBsSwitchState(bsValue);
        if (bsValue > 0) {
            LogUtil.d("AllDayNoScreenParser: 血糖监测间隔: " + bsValue + "分钟");
        } else {
            LogUtil.d("AllDayNoScreenParser: 血糖监测: 关闭");
        }
        
        int pressureValue = dataToParse[5] & 0xFF;
        switchState.setPressureSwitchState(pressureValue);
        if (pressureValue > 0) {
            LogUtil.d("AllDayNoScreenParser: 压力监测间隔: " + pressureValue + "分钟");
        } else {
            LogUtil.d("AllDayNoScreenParser: 压力监测: 关闭");
        }
        
        int temperatureValue = dataToParse[6] & 0xFF;
        switchState.setTemperatureSwitchState(temperatureValue);
        if (temperatureValue > 0) {
            LogUtil.d("AllDayNoScreenParser: 体温监测间隔: " + temperatureValue + "分钟");
        } else {
            LogUtil.d("AllDayNoScreenParser: 体温监测: 关闭");
        }
        
        int ecgValue = dataToParse[7] & 0xFF;
        switchState.setEcgSwitchState(ecgValue);
        if (ecgValue > 0) {
            LogUtil.d("AllDayNoScreenParser: 心电监测间隔: " + ecgValue + "分钟");
        } else {
            LogUtil.d("AllDayNoScreenParser: 心电监测: 关闭");
        }
        
        int hrvValue = dataToParse[8] & 0xFF;
        switchState.setHrvSwitchState(hrvValue);
        if (hrvValue > 0) {
            LogUtil.d("AllDayNoScreenParser: HRV监测间隔: " + hrvValue + "分钟");
        } else {
            LogUtil.d("AllDayNoScreenParser: HRV监测: 关闭");
        }
        // The filled object is returned to the caller; nothing is posted from here.
        LogUtil.d("AllDayNoScreenParser: 解析完成: " + switchState.toString());
        return switchState;
    }
}
