package com.valvivia.zmoofit.sdk.callback;

import java.util.List;

public class GetClockCallBack {
    /**
     * GetClockCallBack$1 notifies these listeners and passes them its clocks field.
     */
    public interface ICallBack {
        void onClockList(List clocks);
    }
}
