/*
 * Maps a company name to its connector: "ANT" yields the ANTFunctionManager singleton, and any
 * other name throws IllegalArgumentException, which propagates out of ConnectDelegate's connect
 * and disconnect.
 */
package com.valvivia.zmoofit.sdk.connect;

import com.valvivia.zmoofit.sdk.connect.biz.IConnector;
import com.valvivia.zmoofit.sdk.manager.ANTFunctionManager;

public class ConnectorFactory {

    public static final ConnectorFactory INSTANCE = new ConnectorFactory();

    public static ConnectorFactory getInstance() {
        return INSTANCE;
    }

    /**
     * A null name throws NullPointerException from the string switch; ConnectDelegate's empty-name
     * checks keep null from reaching here.
     */
    public IConnector createConnector(String username) {
        IConnector connector;
        switch (username) {
            case "ANT":
                connector = ANTFunctionManager.getInstance();
                break;
            default:
                throw new IllegalArgumentException("不正确的公司类型");
        }
        return connector;

    }
}
