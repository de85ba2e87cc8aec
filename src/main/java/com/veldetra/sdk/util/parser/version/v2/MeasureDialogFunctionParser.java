/*
 * Returns the first input byte as an Integer. Autoboxing means the result is never null, so
 * autoParse posts whenever push is set.
 */
package com.veldetra.sdk.util.parser.version.v2;

import com.veldetra.sdk.util.ByteDataConvertUtil;

/**
 * 消息提醒弹框类型
 */
public class MeasureDialogFunctionParser extends DataParser<Integer> {
    public MeasureDialogFunctionParser(boolean isMainThread) {
        super(201, isMainThread);
    }

    public MeasureDialogFunctionParser(boolean isMainThread, int day) {
        super(201, isMainThread, day);
    }

    @Override
    public Integer parseToData(byte[] bytes) {
        return ByteDataConvertUtil.bytesToInt(bytes, 0, 1);
    }
}
