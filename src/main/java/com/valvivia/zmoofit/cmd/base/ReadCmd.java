/*
 * A command marked as a read on creation through the one-argument base constructor.
 */
package com.valvivia.zmoofit.cmd.base;

public class ReadCmd extends BaseCmd {
    public ReadCmd(int cmdId) {
        super(cmdId);
    }
}
