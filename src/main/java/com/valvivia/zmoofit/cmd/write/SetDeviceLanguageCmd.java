/*
 * Wraps a LanguageEnum value as a WriteCmd payload under the fixed code 0x03f4.
 */
package com.valvivia.zmoofit.cmd.write;

import com.veldetra.sdk.bean.constans.LanguageEnum;
import com.valvivia.zmoofit.cmd.base.WriteCmd;

/**
 * 设置手环语言
 */
public class SetDeviceLanguageCmd extends WriteCmd<LanguageEnum> {
    public SetDeviceLanguageCmd(LanguageEnum language) {
        super(0x03f4, language);
    }
}
