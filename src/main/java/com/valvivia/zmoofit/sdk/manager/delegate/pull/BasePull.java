/*
 * Base class for command handlers, giving each one a logger for its class and a pull name that
 * PullFactory uses as a cache key.
 */
package com.valvivia.zmoofit.sdk.manager.delegate.pull;

import com.veldetra.sdk.util.LogUtil;

public class BasePull<T> {
    public final LogUtil.Logger logger = LogUtil.Logger.getLogger(getClass());

    public String getPullName() {
        return getClass().getSimpleName();
    }

    @SuppressWarnings("all")
    public void handle(T cmd) {
        logger.d(cmd);
    }
}
