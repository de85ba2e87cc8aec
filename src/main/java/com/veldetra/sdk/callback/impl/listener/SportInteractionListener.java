/*
 * Holds the sport interaction data callback, adding only a fixed label to BaseListener.
 */
package com.veldetra.sdk.callback.impl.listener;

import com.veldetra.sdk.callback.base.listener.BaseListener;
import com.veldetra.sdk.callback.biz.SportInteractionCallBack;

public class SportInteractionListener extends BaseListener<SportInteractionCallBack> {
    @Override
    public String getName() {
        return "运动交互数据回调";
    }
}
