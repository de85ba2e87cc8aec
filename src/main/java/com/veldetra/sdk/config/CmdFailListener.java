/*
 * Callback that receives a command whose send failed.
 */
package com.veldetra.sdk.config;

import com.veldetra.sdk.protocol.base.BaseCmd;

public interface CmdFailListener{

    void onCmdSendFailed(BaseCmd cmd);
}
