/*
 * A write command holding a value typed Object whatever T is, so readers must cast it.
 */
package com.valvivia.zmoofit.cmd.base;

public class WriteCmd<T> extends BaseCmd {

    
    public WriteCmd(int cmdId, Object value) {
        super(false, cmdId);
        this.value = value;
    }

    public Object value;
    public Object getValue() {
        return value;
    }
}
