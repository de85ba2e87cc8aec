/*
 * Reads one custom blood-sugar setting from eight one-byte fields in a fixed order, starting at
 * offset 0. The layout assumes at least eight bytes, because no length check is made here.
 */
package com.veldetra.sdk.util.parser.version.v2;

import com.veldetra.sdk.bean.BloodSugarCustomSetting;
import com.veldetra.sdk.util.ByteDataConvertUtil;

/**
 * 自定义血糖测量
 */
public class BloodSugarParamsParser extends DataParser<BloodSugarCustomSetting> {

    public BloodSugarParamsParser(boolean isMainThread) {
        super(201, isMainThread);
    }

    public BloodSugarParamsParser(boolean isMainThread, int day) {
        super(201, isMainThread, day);
    }

    @Override
    public BloodSugarCustomSetting parseToData(byte[] bytes) {
        BloodSugarCustomSetting result = new BloodSugarCustomSetting();

        int index = 0;
        result.setId(ByteDataConvertUtil.bytesToInt(bytes, index++, 1));
        // The setting is enabled only when the byte is exactly 1. Any other value, such as 2 or
        // 255, reads as disabled.
        result.setEnable(ByteDataConvertUtil.bytesToInt(bytes, index++, 1) == 1);
        result.setStartHour(ByteDataConvertUtil.bytesToInt(bytes, index++, 1));
        result.setStartMinute(ByteDataConvertUtil.bytesToInt(bytes, index++, 1));
        result.setEndHour(ByteDataConvertUtil.bytesToInt(bytes, index++, 1));
        result.setEndMinute(ByteDataConvertUtil.bytesToInt(bytes, index++, 1));
        // Max is read before min, so offset 6 holds the maximum and offset 7 holds the minimum.
        result.setMaxValue(ByteDataConvertUtil.bytesToInt(bytes, index++, 1));
        result.setMinValue(ByteDataConvertUtil.bytesToInt(bytes, index++, 1));
        return result;
    }
}
