/*
 * Compression type codes 2, 3 and 4 with descriptions, plus a reverse lookup from a received code.
 */
package com.veldetra.sdk.bean.constans;

public enum  CompressTypeEnum implements IConstantsEnum {
    Y_EVEN(2,"Y坐标偶数（压缩)"),
    Y_OOD(3,"Y坐标奇数（压缩)"),
    UN_COMPRESS(4,"非压缩");
    private int value;
    private String remark;

    CompressTypeEnum(int value, String remark) {
        this.value = value;
        this.remark = remark;
    }

    /**
     * Linear scan over values(); codes start at 2, so 0 or 1, like any unlisted code, return null.
     */
    public static CompressTypeEnum getCompressTypeEnumByValue(int value) {
        for (CompressTypeEnum compressType : CompressTypeEnum.values()) {
            if (compressType.getValue() == value) {
                return compressType;
            }
        }
        return null;
    }


    public String getRemark() {
        return remark;
    }

    public int getValue() {
        return value;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Enum constants are singletons, so a changed value alters what every later lookup matches.
     */
    public void setValue(int value) {
        this.value = value;
    }
}
