/*
 * Builds an EcdheConfig whose compression type comes from the first input byte and whose key is a
 * copy of the whole input, first byte included.
 */
package com.veldetra.sdk.util.parser.version.v2;

import com.veldetra.sdk.bean.EcdheConfig;
import com.veldetra.sdk.bean.constans.CompressTypeEnum;

import java.util.Arrays;

/**
 * ECDHE 密钥解析
 */
public class EcdheKeyDataParser extends DataParser<EcdheConfig> {

    public EcdheKeyDataParser(boolean isMainThread) {
        super(201, isMainThread);
    }

    public EcdheKeyDataParser(boolean isMainThread, int day) {
        super(201, isMainThread, day);
    }

    @Override
    public EcdheConfig parseToData(byte[] bytes) {
        EcdheConfig result = new EcdheConfig();
        // Assumes at least one byte; an empty array throws ArrayIndexOutOfBoundsException here.
        result.setCompressTypeEnum(CompressTypeEnum.getCompressTypeEnumByValue(bytes[0]));
        // copyOfRange returns a new array, so later changes to the input do not reach the stored
        // key.
        result.setKey(Arrays.copyOfRange(bytes, 0, bytes.length));
        return result;
    }


}
