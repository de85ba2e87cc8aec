/*
 * Records one function-key event as a status flag, a key code and an action code, set by the
 * constructor and kept in public fields.
 */
package com.veldetra.sdk.bean;

public class FuncKeyEvent {

    public boolean status;
    public int key;
    public int action;

    public FuncKeyEvent(boolean status, int key, int action) {
        this.status = status;
        this.key = key;
        this.action = action;
    }

    @Override
    public String toString() {
        return "FuncKeyEvent{" +
                "status=" + status +
                ", key=" + key +
                ", action=" + action +
                '}';
    }
}
