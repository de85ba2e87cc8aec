/*
 * A WriteCmd typed for a TimeZone payload; only subclasses or package code can construct it.
 */
package com.valvivia.zmoofit.cmd.write;

import com.veldetra.sdk.bean.TimeZone;
import com.valvivia.zmoofit.cmd.base.WriteCmd;

//时区设置
public class SetTimeZoneCmd extends WriteCmd<TimeZone> {
    protected SetTimeZoneCmd() {
        super(0x0000,null);
    }
}
