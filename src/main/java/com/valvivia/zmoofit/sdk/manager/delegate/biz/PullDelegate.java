/*
 * Passes device commands to PullFactory, which chooses a handler by command ID.
 */
package com.valvivia.zmoofit.sdk.manager.delegate.biz;

import com.valvivia.zmoofit.cmd.base.BaseCmd;
import com.valvivia.zmoofit.sdk.manager.delegate.base.BaseDelegate;
import com.valvivia.zmoofit.sdk.manager.delegate.pull.PullFactory;
import com.valvivia.zmoofit.util.LogUtil;

public class PullDelegate extends BaseDelegate {

    public final LogUtil.Logger logger2 = LogUtil.Logger.forClass(PullDelegate.class);

    @Override
    public void init() {
        super.init();
    }

    /**
     * Every command goes to PullFactory.dispatch whatever needSend holds, because the flag is not
     * read in this method.
     */
    public void sendCmd(BaseCmd cmd, boolean needSend) {
        PullFactory.getInstance().dispatch(cmd);
    }

    public void stop() {

    }

    public void clear() {

    }

}
