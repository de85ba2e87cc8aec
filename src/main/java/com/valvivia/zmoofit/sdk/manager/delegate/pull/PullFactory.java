/*
 * Routes each BaseCmd to one handler chosen by the command's ID range and reuses a single handler
 * instance per handler class. dispatch logs the ID, tests the ranges in a fixed order and passes
 * the command to runPull. runPull looks the handler up by its simple class name.
 */
package com.valvivia.zmoofit.sdk.manager.delegate.pull;

import com.veldetra.sdk.util.LogUtil;
import com.valvivia.zmoofit.cmd.base.BaseCmd;
import com.valvivia.zmoofit.monitor.LogMonitor;

import java.util.HashMap;
import java.util.Map;

public class PullFactory {
    public static PullFactory instance;
    public final LogUtil.Logger logger = LogUtil.Logger.getLogger(getClass());

    public static PullFactory getInstance() {
        if (instance == null) {
            instance = new PullFactory();
        }
        return instance;
    }

    /**
     * Handler cache keyed by getPullName, which is the simple class name; runPull fills it lazily.
     */
    public Map pulls;

    public PullFactory() {
        pulls = new HashMap();
    }

    public void dispatch(BaseCmd cmd) {
        // Every command is logged to LogMonitor with its ID before routing, including commands
        // that no branch accepts.
        LogMonitor.writeLog("开始向设备写入指令,设置的app指令ID:", cmd.getCmdId());
        // The first range test that matches wins, and a command that matches none of the six tests
        // is logged above but given to no handler.
        if (cmd.isInRange1001To1099()) {
            logger.d("写入指令:" + cmd);
            BasePull basePull = new PullWrite();
            runPull(basePull, cmd);
        } else if (cmd.isInRange1To99()) {
            logger.d("读取指令:" + cmd);
            BasePull basePull = new PullRead();
            runPull(basePull, cmd);
        } else if (cmd.isInRange161To169()) {
            logger.d("消息指令:" + cmd);
            BasePull basePull = new PullMessage();
            runPull(basePull, cmd);
        } else if (cmd.isInRange100To149()) {
            logger.d("设置指令:" + cmd);
            BasePull basePull = new PullSetting();
            runPull(basePull, cmd);
        } else if (cmd.isInRange151To159()) {
            logger.d("电话指令:" + cmd);
            BasePull basePull = new PullPhone();
            runPull(basePull, cmd);
        } else if (cmd.isInRange200To299()) {
            logger.d("同步指令");
            BasePull basePull = new PullSync();
            runPull(basePull, cmd);
        }
    }

    // Reuses one cached handler per pull type
    public final void runPull(BasePull pull, BaseCmd cmd) {
        // On a miss, the instance passed in becomes the cached handler; on a hit, the freshly
        // built instance from dispatch is discarded and the stored one handles the command.
        BasePull basePull = (BasePull) pulls.get(pull.getPullName());
        if (basePull == null) {
            pulls.put(pull.getPullName(), pull);
        } else {
            pull = basePull;
        }
        pull.handle(cmd);
    }
}
