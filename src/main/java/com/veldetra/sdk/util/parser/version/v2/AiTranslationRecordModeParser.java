/*
 * Builds an AiTranslationRecordModeInfo from the first byte of a response, registering with
 * DataParser under code 201.
 */
package com.veldetra.sdk.util.parser.version.v2;

import com.veldetra.sdk.bean.AiTranslationRecordModeInfo;
import com.veldetra.sdk.util.ByteDataConvertUtil;

/**
 * AI翻译录音模式解析器
 */
public class AiTranslationRecordModeParser extends DataParser<AiTranslationRecordModeInfo> {

    public AiTranslationRecordModeParser(boolean isCurrent) {
        super(201, isCurrent);
    }
    
    public AiTranslationRecordModeParser(boolean isCurrent, int day) {
        super(201, isCurrent, day);
    }

    @Override
    public AiTranslationRecordModeInfo parseToData(byte[] response) {
        AiTranslationRecordModeInfo mode = new AiTranslationRecordModeInfo();
        // A null or empty response yields mode 0 rather than null, so callers always get an object
        // back.
        if (response != null && response.length != 0) {
            mode.setMode(ByteDataConvertUtil.bytesToInt(response, 0, 1));
        } else {
            mode.setMode(0);
        }

        return mode;
    }
}
