/*
 * Single-method callback receiving the OneKeyMeasureData when a one-key measurement completes.
 */
package com.veldetra.sdk.callback.biz;

import com.veldetra.sdk.bean.OneKeyMeasureData;

public interface OneKeyMeasureCallBack

{
    /**
     * 一键测量完成
     * @param data
     */
    void onOneKeyMeasureComplete(OneKeyMeasureData data);
}
