/*
 * Wraps a list of Contact objects as one WriteCmd payload under code 0x0406.
 */
package com.valvivia.zmoofit.cmd.write;

import com.veldetra.sdk.bean.Contact;
import com.valvivia.zmoofit.cmd.base.WriteCmd;

import java.util.List;

/**
 * 设置联系人
 */
public class SetContactCmd extends WriteCmd<List<Contact>> {
    public SetContactCmd(List<Contact> contact) {
        super(0x0406, contact);
    }
}
