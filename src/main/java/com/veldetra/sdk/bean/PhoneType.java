/*
 * Wraps one PhoneTypeEnum value, null until setType is called; it has no toString override.
 */
package com.veldetra.sdk.bean;

import com.veldetra.sdk.bean.constans.PhoneTypeEnum;

public class PhoneType {
    //手机类型枚举
    private PhoneTypeEnum type;

    public PhoneTypeEnum getType() {
        return type;
    }

    public void setType(PhoneTypeEnum type) {
        this.type = type;
    }


}
