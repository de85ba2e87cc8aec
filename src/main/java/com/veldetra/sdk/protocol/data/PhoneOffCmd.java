/*
 * Call-ending command with WriteCmd's frame layout and no extra behaviour.
 */
package com.veldetra.sdk.protocol.data;

/**
 * description:结束通话指令
 */
public class PhoneOffCmd extends WriteCmd {

    public PhoneOffCmd(byte cmdId, byte key, byte[] bytes) {
        super(cmdId, key, bytes);
    }
}
