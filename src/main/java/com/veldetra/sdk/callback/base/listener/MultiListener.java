/*
 * Keeps several callbacks of type T in a list, so more than one receiver can be registered at a
 * time.
 */
package com.veldetra.sdk.callback.base.listener;

import java.util.ArrayList;
import java.util.List;

public class MultiListener<T> extends BaseListener<T>
{
    /**
     * This list hides the inherited single callback field, and every method overridden here works
     * on the list.
     */
    public List<T> callback = new ArrayList<>();


    public void addListener(T listener)
    {
        // Duplicates are detected with equals, so adding the same listener twice keeps one entry.
        if (!this.callback.contains(listener))
            this.callback.add(listener);
    }


    public void removeListener(T listener)
    {
        this.callback.remove(listener);
    }

    public List<T> copyCallBack()
    {
        // Returns a new list, so callers can loop over it while listeners are added or removed.
        return new ArrayList<>(callback);
    }


    @Override
    public void setCallBack(T callBack)
    {
        //多回调不用此方法 设置回调 直接调用addListener
    }

    @Override
    public boolean hasCallBack()
    {
        return !this.callback.isEmpty();
    }


    @Override
    public String getName()
    {
        return "接口名称";
    }

    @Override
    public void release()
    {
        this.callback.clear();
    }

    public void setCallback(List<T> callback)
    {
        //多回调不用此方法 设置回调 直接调用addListener
    }
}
