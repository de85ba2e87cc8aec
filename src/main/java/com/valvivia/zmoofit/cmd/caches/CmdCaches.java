/*
 * Lazily creates one shared pool of command objects keyed by command id, building each command on
 * first request and returning the cached one afterwards.
 */
package com.valvivia.zmoofit.cmd.caches;

import com.valvivia.zmoofit.cmd.base.BaseCmd;
import com.valvivia.zmoofit.cmd.base.ReadCmd;

public class CmdCaches extends BaseLocalInfoPool <Integer, BaseCmd> {
    public static CmdCaches instance;

    public static CmdCaches getInstance() {
        if (instance == null) {
            instance = new CmdCaches();
        }
        return instance;
    }

    @Override
    public Integer getKey(BaseCmd object) {
        return object.getCmdId();
    }

    /**
     * Only ids 100 to 149 give a plain BaseCmd; all others, from 1 to 99 as well as 0, negatives
     * and larger ids, give a ReadCmd, and both kinds are marked as reads.
     */
    public final BaseCmd createCmd(int cmdID) {
        BaseCmd baseCmd = new BaseCmd(cmdID);
        if (baseCmd.isInRange1To99()) {
            return newReadCmd(cmdID);
        } else if (baseCmd.isInRange100To149()) {
            return newBaseCmd(cmdID);
        } else {
            return newReadCmd(cmdID);
        }
    }

    public final BaseCmd newReadCmd(int cmdId) {
        return new ReadCmd(cmdId);
    }

    public final BaseCmd newBaseCmd(int cmdId) {
        return new BaseCmd(cmdId);
    }

    public BaseCmd getOrCreateCmd(int cmdID) {
        BaseCmd fromCache = getFromCache(cmdID);
        // A miss creates and stores the command, so later calls with the same id return the same
        // instance.
        if (fromCache == null) {
            fromCache = createCmd(cmdID);
            if (fromCache != null) {
                addToCache(fromCache);
            } else {
                throw new RuntimeException("没有该指令:" + cmdID);
            }
        }
        return fromCache;
    }
}
