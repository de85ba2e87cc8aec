/*
 * Wraps a single SosContact object, not a list, as a WriteCmd payload under the fixed code 0x040a.
 */
package com.valvivia.zmoofit.cmd.write;

import com.veldetra.sdk.bean.SosContact;
import com.valvivia.zmoofit.cmd.base.WriteCmd;

/**
 * 设置sos联系人
 */
public class SetSosContactCmd extends WriteCmd<SosContact> {
    /**
     * 新增sos联系人
     */

    public SetSosContactCmd(SosContact bean) {
        super(0x040a, bean);
    }
}
