/*
 * Single-callback listener like the Float variant, with Integer result and progress.
 */
package com.veldetra.sdk.callback.base.listener;

import com.veldetra.sdk.callback.biz.MeasureFun4CallBack;

public class MeasureInt4Listener extends BaseListener<MeasureFun4CallBack<Integer>>
{

}
