/*
 * Returns the first payload byte as the switch value and logs whether it equals 0x01. A null or
 * empty payload returns 0 and logs an error.
 */
package com.veldetra.sdk.util.parser.version.v2;

import com.veldetra.sdk.util.LogUtil;

/**
 * 简单开关解析器<br>
 * v2版本：201<br>
 * 适用于 ON/OFF 开关查询和操作
 */
public class SimpleSwitchParser extends DataParser<Byte> {

    public SimpleSwitchParser(boolean status) {
        super(201, status);
    }

    public SimpleSwitchParser(boolean status, int day) {
        super(201, status, day);
    }

    @Override
    public Byte parseToData(byte[] dataBytes) {
        if (dataBytes == null || dataBytes.length == 0) {
            LogUtil.e("SimpleSwitchParser: 数据为空");
            return 0;
        }
        byte switchValue = dataBytes[0];
        // Any byte other than 0x01 is logged as off, but the raw byte is returned unchanged.
        LogUtil.d("SimpleSwitchParser: 开关值 = " + (switchValue == 0x01 ? "开启" : "关闭"));
        return switchValue;
    }
}
