/*
 * Forwards connection events from the SDK's connect listener to the app-side ConnectDelegate
 * singleton, passing the ANTFunctionManager instance each time. init must run before any event
 * arrives, because the callback is only registered there. A connect start is ignored, and both a
 * failed connect and a broken link are reported as disconnected.
 */
package com.valvivia.zmoofit.sdk.manager.delegate.biz;

import com.veldetra.sdk.callback.biz.ConnectCallback;
import com.veldetra.sdk.callback.impl.listener.ConnectListener;
import com.veldetra.sdk.callback.manager.ListenerRouter;
import com.valvivia.zmoofit.sdk.manager.ANTFunctionManager;
import com.valvivia.zmoofit.sdk.manager.delegate.base.BaseDelegate;

public class ConnectDelegate extends BaseDelegate {
    @Override
    public void init() {
        super.init();
        ListenerRouter.from(ConnectListener.class)
                .addListener(connectCallBack);
    }

    public ConnectCallback connectCallBack = new ConnectCallback() {
        @Override
        public void onConnectStart() {

        }

        @Override
        public void onConnecting() {
            com.valvivia.zmoofit.sdk.connect.ConnectDelegate.getInstance().onConnecting(ANTFunctionManager.getInstance());
        }

        @Override
        public void onConnectSuccess() {
            com.valvivia.zmoofit.sdk.connect.ConnectDelegate.getInstance().onConnected(ANTFunctionManager.getInstance());
        }

        @Override
        public void onConnectFailed() {
            // A failed attempt and a dropped link (onConnectBreak below) take the same
            // disconnected path.
            com.valvivia.zmoofit.sdk.connect.ConnectDelegate.getInstance().onDisconnected(ANTFunctionManager.getInstance());
        }

        @Override
        public void onConnectBreak() {
            com.valvivia.zmoofit.sdk.connect.ConnectDelegate.getInstance().onDisconnected(ANTFunctionManager.getInstance());
        }
    };
}
