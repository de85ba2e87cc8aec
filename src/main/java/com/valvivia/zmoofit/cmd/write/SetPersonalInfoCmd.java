/*
 * Wraps a PersonInfo object as a WriteCmd payload under the fixed code 0x03eb.
 */
package com.valvivia.zmoofit.cmd.write;

import com.veldetra.sdk.bean.PersonInfo;
import com.valvivia.zmoofit.cmd.base.WriteCmd;

/**
 * 设置个人信息
 */
public class SetPersonalInfoCmd extends WriteCmd<PersonInfo> {

    public SetPersonalInfoCmd(PersonInfo info) {
        super(0x03eb, info);
    }


}
