/*
 * Pairs a compression type, UN_COMPRESS by default, with a key byte array that starts as a
 * zero-length array rather than null; the setters replace either value as given.
 */
package com.veldetra.sdk.bean;

import com.veldetra.sdk.bean.constans.CompressTypeEnum;

public class EcdheConfig {
    private CompressTypeEnum compressTypeEnum = CompressTypeEnum.UN_COMPRESS;
    private byte[] key = new byte[0];

    public CompressTypeEnum getCompressTypeEnum() {
        return compressTypeEnum;
    }

    public byte[] getKey() {
        return key;
    }

    public void setCompressTypeEnum(CompressTypeEnum compressTypeEnum) {
        this.compressTypeEnum = compressTypeEnum;
    }

    public void setKey(byte[] key) {
        this.key = key;
    }
}
