/*
 * Forwards a FunctionList to listeners. notifyFunctionList hands CommonUtil.runOnMainThread a
 * Runnable that calls onFunctionList with the same reference on every entry of
 * getFunctionListCallBacks, in list order, and no failure callback exists.
 */
package com.valvivia.zmoofit.sdk.callback;

import com.veldetra.sdk.bean.FunctionList;
import com.valvivia.zmoofit.util.CommonUtil;

import java.util.List;

public class GetFunctionListCallBack {
    public static void notifyFunctionList(final FunctionList functionList) {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : (List<ICallBack>) CallBackManager.getInstance().getFunctionListCallBacks()) {
                    callBack.onFunctionList(functionList);
                }
            }
        });

    }

    public interface ICallBack {
        void onFunctionList(FunctionList functionList);

        
    }
}
