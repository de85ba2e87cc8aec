package com.valvivia.zmoofit.sdk.manager.delegate.biz;

import com.veldetra.sdk.callback.biz.CommonCallBack;
import com.veldetra.sdk.callback.impl.listener.CommonListener;
import com.veldetra.sdk.callback.manager.ListenerRouter;
import com.valvivia.zmoofit.cmd.caches.CmdLocalInfoPool;
import com.valvivia.zmoofit.sdk.manager.delegate.base.BaseDelegate;
import com.valvivia.zmoofit.util.LogUtil;

/**
 * Receives the device's command responses and hands them to the app callbacks.
 */
public class PushDelegate extends BaseDelegate {

    /**
     * interface  For CMD Push
     */
    public CommonCallBack callBack = new PushCallBack(this);

    LogUtil.Logger getLogger() {
        return logger;
    }

    @Override
    public void init() {
        super.init();
        ListenerRouter.from(CommonListener.class).setCallBack(callBack);
    }

    /**
     * Updates the local command cache for the command that belongs to a response type.
     *
     * @param cmdType    response type reported by the device
     * @param pairStatus whether the device reported success
     */
    public final void updatePushState(int cmdType, boolean pairStatus) {
        cmdType = mapPushCode(cmdType);
        if (pairStatus) {
            CmdLocalInfoPool.getInstance().notifyItemRemoved(cmdType);
        } else {
            CmdLocalInfoPool.getInstance().removeFromCache(cmdType);
        }
    }

    public final int mapPushCode(int pushCode) {
        int realCode = -1;
        switch (pushCode) {
            case 5:
                realCode = 1001;
                break;
            case 101: //设置个人资料
                realCode = 1003;
                break;
            case 103://时间格式
                realCode = 1004;
                break;
            case 105:
                realCode = 1005;
                break;
            case 106:
                realCode = 1006;
                break;
            case 110: //设置快捷视图
                realCode = 1007;
                break;
            case 119: //设置语言
                realCode = 1012;
                break;
            case 121: //设置步数目标
                realCode = 1013;
                break;
            case 117: //设置闹钟
                realCode = 1010;
                break;
            case 135:
                realCode = 1020;
                break;
            case 136:
                realCode = 1022;
                break;
            case 142: //设置久坐提醒
                realCode = 1023;
                break;
            case 146://设置免扰模式
                realCode = 1024;
                break;
            case 184://设置课堂模式
                realCode = 1036;
                break;
            case 148:
                realCode = 1008;
                break;
            case 150://设置心率测量
                realCode = 1028;
                break;
        }
        return realCode;
    }
}
