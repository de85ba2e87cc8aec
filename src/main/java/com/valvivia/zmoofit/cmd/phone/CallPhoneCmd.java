/*
 * Wraps a String as a WriteCmd payload under code 0x0097.
 */
package com.valvivia.zmoofit.cmd.phone;

import com.valvivia.zmoofit.cmd.base.WriteCmd;

public class CallPhoneCmd extends WriteCmd<String> {
    public CallPhoneCmd(String s) {
        super(0x0097, s);
    }
}
