/*
 * Declares submission of a scanned bind code, answered through a callback.
 */
package com.valvivia.zmoofit.network.inter;

import com.valvivia.zmoofit.network.callback.IRequestCallBack;

public interface IScanModel {
    void submitScanCode(String bindCode, IRequestCallBack callBack);
}
