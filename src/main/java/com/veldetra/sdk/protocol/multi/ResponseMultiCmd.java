/*
 * Wraps a write command that is built only when its data fits within the BLE maximum package
 * count.
 */
package com.veldetra.sdk.protocol.multi;

import com.veldetra.sdk.manager.impl.BLEManager;
import com.veldetra.sdk.protocol.base.BaseCmd;
import com.veldetra.sdk.protocol.data.WriteCmd;

public class ResponseMultiCmd extends WriteCmd{

    public ResponseMultiCmd(byte eventType, byte cmdType, byte[] data) {
        super(eventType, cmdType, data);
    }

    @Override
    public BaseCmd build() {
        // Returns null when the data is longer than BLEManager's maximum package count, so callers
        // must check for null before sending.
        int maxPackageLength = BLEManager.getInstance().getMaxPackageCount();
        if(getData().length<=maxPackageLength){
            return this;
        }else{
            return null;
        }
    }
}
