/*
 * Shared contract for code enums: a numeric code plus a description.
 */
package com.veldetra.sdk.bean.constans;

public interface IConstantsEnum {
    String getRemark();

    int getValue();

    void setRemark(String remark);
}
