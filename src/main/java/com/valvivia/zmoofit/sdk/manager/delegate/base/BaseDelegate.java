/*
 * Gives each delegate subclass a logger bound to its runtime class and an overridable, empty init
 * step.
 */
package com.valvivia.zmoofit.sdk.manager.delegate.base;

import com.valvivia.zmoofit.util.LogUtil;

public class BaseDelegate {

    public final LogUtil.Logger logger;

    public BaseDelegate() {
        logger = LogUtil.Logger.forClass(this.getClass());
    }

    public void init() {

    }

}
