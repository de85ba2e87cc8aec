/*
 * Presenter base that holds its view through a WeakReference, so a destroyed screen can be
 * collected while work is pending. getView returns null once the view is detached or collected.
 */
package com.valvivia.zmoofit.base;

import com.valvivia.zmoofit.util.LogUtil;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public class BasePresenter<V> {
    public Reference viewRef;
    public final String logTag = getClass().getSimpleName() + "--->>>";

    //建立关联
    public void attachView(V view) {
        LogUtil.debug(logTag + "建立关联");
        // A second attach while already attached is ignored, and the first view stays.
        if (viewRef == null) {
            viewRef = new WeakReference(view);
        }
    }

    //解除关联
    public void detachView() {
        LogUtil.debug(logTag + "解除关联");
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
    }

    public V getView() {
        return viewRef == null ? null : (V) viewRef.get();
    }

    public boolean isViewAttached() {
        return getView() != null;
    }
}
