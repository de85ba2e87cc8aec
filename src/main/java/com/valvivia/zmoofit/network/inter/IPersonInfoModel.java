/*
 * Declares a fetch of person info that takes no parameters and returns through a callback.
 */
package com.valvivia.zmoofit.network.inter;

import com.valvivia.zmoofit.network.callback.IRequestCallBack;

public interface IPersonInfoModel {
    void fetchPersonInfo(IRequestCallBack callBack);
}
