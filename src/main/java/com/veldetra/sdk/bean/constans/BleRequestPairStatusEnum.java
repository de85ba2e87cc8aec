/*
 * Pairing status codes 1 to 4 with descriptions; there is no lookup by code, so decoding means
 * comparing getValue() against each constant.
 */
package com.veldetra.sdk.bean.constans;

public enum BleRequestPairStatusEnum implements IConstantsEnum {
    PAIR_START(1,"发起配对"),
    PAIR_SUCCESS(2,"配对成功"),
    PAIR_FAILED(3,"配对失败"),
    PAIR_COMPLETE(4,"回连成功");

    private int value;
    private String remark;

    BleRequestPairStatusEnum(int value, String remark) {
        this.value = value;
        this.remark = remark;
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
     * The byte argument widens to int, and the change applies to the one shared constant.
     */
    public void setValue(byte value) {
        this.value = value;
    }
}
