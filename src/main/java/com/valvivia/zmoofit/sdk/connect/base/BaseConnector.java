/*
 * Connector that records the target address and logs the start of a connect or disconnect; neither
 * method opens or closes a link itself.
 */
package com.valvivia.zmoofit.sdk.connect.base;

import com.valvivia.zmoofit.sdk.connect.biz.IConnector;
import com.valvivia.zmoofit.util.LogUtil;

public class BaseConnector implements IConnector {

    public final LogUtil.Logger logger = LogUtil.Logger.forClass(getClass());

    /**
     * Last address given to connect or disconnect; null before either call, and returned by getId.
     */
    public String address;
    public boolean connected = false;

    @Override
    public String getId() {
        return address;
    }

    @Override
    public void connect(String address) {
        this.address = address;
        logger.debug("开始连接:" + address);
    }

    @Override
    public void disconnect(String address) {
        this.address = address;
        logger.debug("开始断开连接:" + address);
    }

}
