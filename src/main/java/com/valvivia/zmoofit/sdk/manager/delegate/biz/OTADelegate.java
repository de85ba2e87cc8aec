/*
 * Forwards requests to start and cancel a firmware upgrade to the OTAManager singleton.
 */
package com.valvivia.zmoofit.sdk.manager.delegate.biz;

import com.valvivia.zmoofit.sdk.manager.delegate.base.BaseDelegate;
import com.valvivia.zmoofit.sdk.ota.OTAManager;

public class OTADelegate extends BaseDelegate {
    public void startUpgrade() {
        OTAManager.getInstance().beginUpgrade();
    }

    /**
     * No state is kept here, and each call fetches OTAManager again.
     */
    public void cancelUpgrade() {
        OTAManager.getInstance().stopUpgrade();
    }
}
