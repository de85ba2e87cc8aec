/*
 * Wraps an Integer in a WriteCmd under a code the caller supplies.
 */
package com.valvivia.zmoofit.cmd.sync;

import com.valvivia.zmoofit.cmd.base.WriteCmd;

/**
 * 实现手环同步
 */
public class SyncCmd extends WriteCmd<Integer> {
    public SyncCmd(int id, Integer count) {
        super(id, count);
    }
}
