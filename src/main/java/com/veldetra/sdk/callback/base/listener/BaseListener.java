/*
 * Holds one callback of type T; hasCallBack reports whether it is set, and release sets it back to
 * null.
 */
package com.veldetra.sdk.callback.base.listener;

public class BaseListener<T>
{
    public T callback;

    public String getName()
    {
        return "接口名称";
    }



    public boolean hasCallBack()
    {
        return callback!=null;
    }


    public void setCallBack(T callback)
    {
        this.callback = callback;
    }


    public void release()
    {
        this.callback = null;
    }

}
