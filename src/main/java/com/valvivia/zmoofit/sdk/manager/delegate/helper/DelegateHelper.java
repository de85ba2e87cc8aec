/*
 * Holds one process-wide list of eight business delegates and looks them up by exact class.
 * getInstance builds the list on its first call. startAll then runs each delegate's init in
 * insertion order, and getDelegate and the typed getters return those shared instances. Every loop
 * here runs over a copy of the list, not the list itself.
 */
package com.valvivia.zmoofit.sdk.manager.delegate.helper;

import com.valvivia.zmoofit.sdk.manager.delegate.base.BaseDelegate;
import com.valvivia.zmoofit.sdk.manager.delegate.biz.ConnectDelegate;
import com.valvivia.zmoofit.sdk.manager.delegate.biz.KeyEventDelegate;
import com.valvivia.zmoofit.sdk.manager.delegate.biz.MeasureDelegate;
import com.valvivia.zmoofit.sdk.manager.delegate.biz.MusicDelegate;
import com.valvivia.zmoofit.sdk.manager.delegate.biz.OTADelegate;
import com.valvivia.zmoofit.sdk.manager.delegate.biz.PullDelegate;
import com.valvivia.zmoofit.sdk.manager.delegate.biz.PushDelegate;
import com.valvivia.zmoofit.sdk.manager.delegate.biz.SyncDelegate;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DelegateHelper {

    /**
     * Declared volatile so that the double-checked locking in getInstance publishes a fully built
     * helper to other threads.
     */
    public static volatile DelegateHelper instance;

    public List<BaseDelegate> delegates;

    /**
     * The order of insertion here is the order in which startAll calls init.
     */
    public DelegateHelper() {
        this.delegates = new CopyOnWriteArrayList<>();

        delegates.add(new ConnectDelegate());
        delegates.add(new PullDelegate());
        delegates.add(new SyncDelegate());
        delegates.add(new PushDelegate());
        delegates.add(new MusicDelegate());
        delegates.add(new KeyEventDelegate());
        delegates.add(new OTADelegate());
        delegates.add(new MeasureDelegate());
    }

    public static DelegateHelper getInstance() {
        // The second null check, inside the lock, stops two racing threads from each building a
        // helper.
        if (instance == null) {
            synchronized (DelegateHelper.class) {
                if (instance == null)
                    instance = new DelegateHelper();
            }
        }
        return instance;
    }

    @SuppressWarnings("all")
    public BaseDelegate getDelegate(Class delegateClass) {
        List<BaseDelegate> list = copyDelegates();
        for (BaseDelegate delegate : list) {
            // Matches the runtime class exactly with equals, so a subclass of the requested type
            // is not returned, and no match gives null.
            if (delegate.getClass().equals(delegateClass))
                return delegate;
        }
        return null;
    }

    @SuppressWarnings("all")
    public List copyDelegates() {
        // Takes a snapshot copy, so the caller's loop does not see changes made to delegates after
        // this point.
        List list = new CopyOnWriteArrayList();
        list.addAll(delegates);
        return list;
    }

    public OTADelegate getOtaDelegate() {
        // getDelegate returns only an instance whose class equals the argument, so the cast holds,
        // and the result is null if no OTADelegate is registered.
        return (OTADelegate) getDelegate(OTADelegate.class);
    }

    public PullDelegate getPullDelegate() {
        return (PullDelegate) getDelegate(PullDelegate.class);
    }

    public void startAll() {
        List<BaseDelegate> delegateList = copyDelegates();
        for (BaseDelegate delegate : delegateList) {
            delegate.init();
        }
    }

}
