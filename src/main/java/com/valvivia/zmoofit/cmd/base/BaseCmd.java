/*
 * Carries a command id and a read/write flag, and offers checks that place the id in numeric
 * bands. The one-argument constructor marks the command as a read.
 */
package com.valvivia.zmoofit.cmd.base;

public class BaseCmd {
    public boolean isRead;
    public int cmdId;
    
    public BaseCmd(int cmdId) {
        this(true, cmdId);
    }
    public BaseCmd(boolean isRead, int cmdId) {
        this.isRead = isRead;
        this.cmdId = cmdId;
    }
    
    public int getCmdId() {
        return cmdId;
    }

    /**
     * Each band includes its lower bound and excludes its upper, e.g. 161 to 169 pass here and 170
     * fails; ids such as 150 or 160 fall in none of these bands.
     */
    public boolean isInRange161To169() {
        return cmdId >= 161 && cmdId < 170;
    }

    public boolean isInRange151To159() {
        return cmdId >= 151 && cmdId < 160;
    }

    public boolean isInRange1To99() {
        return cmdId >= 1 && cmdId < 100;
    }
    
    public boolean isInRange100To149() {
        return cmdId >= 100 && cmdId < 150;
    }

    public boolean isInRange200To299() {
        return cmdId >= 200 && cmdId < 300;
    }

    public boolean isInRange1001To1099() {
        return cmdId >= 1001 && cmdId < 1100;
    }

    @Override
    public String toString() {
        return "BaseCmd{" +
                "isRead=" + isRead +
                ", cmdID=" + cmdId +
                '}';
    }
}
