/*
 * Base fragment that spreads setup over the fragment lifecycle. onCreate creates the presenter,
 * onCreateView inflates getLayoutId, onViewCreated binds views with ButterKnife, and
 * onActivityCreated prepares the dialog, widgets, views and listeners in that order. Teardown runs
 * the other way: onDestroyView releases views and unbinds, and onDestroy releases the dialog and
 * detaches the presenter. Start helpers launch only while the host activity is alive, and they
 * pack a Map into Intent extras.
 */
package com.valvivia.zmoofit.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valvivia.zmoofit.App;
import com.valvivia.zmoofit.util.LogUtil;

import java.io.Serializable;
import java.util.Map;

/**
 * fragment基类
 */
public abstract class BaseFragment extends CustomAdaptFragment {
    public final String logTag = getClass().getSimpleName() + "--->>>>";
    public final LogUtil.Logger logger = LogUtil.Logger.forClass(getClass());

    /**
     * Holds the binding from onViewCreated; reset to null in onDestroyView so the next view can
     * bind again.
     */
    public Unbinder unbinder;

    /**
     * 初始化view的方法,在view创建之后调用
     */
    public abstract void initViews();

    /**
     * 设置全局dialog
     */
    public void initProgressDialog() {

    }

    public void initPresenter() {

    }

    public void initWidgets() {

    }

    /**
     * 设置功能实现-监听器
     */
    public void initListeners() {

    }

    /**
     * 加载数据
     */
    public void initData() {

    }

    /**
     * Inflated in onCreateView; binding is skipped when the id is zero or negative.
     */
    public abstract int getLayoutId();

    public App getApp() {
        return (App) App.getInstance();
    }

    /**
     * 依赖于继承该BaseFragment类的Activity的存活性
     */
    public boolean isActivityAlive() {
        // False before attach, after detach, or once the host is finishing.
        return getActivity() != null && !getActivity().isFinishing();
    }

    public void runOnUiThreadSafe(Runnable runnable) {
        // Drops the runnable when the host is gone, rather than calling through a null activity.
        if (isActivityAlive()) {
            getActivity().runOnUiThread(runnable);
        }
    }

    public boolean canStartActivity(Class targetClass) {
        return isActivityAlive() && targetClass != null;
    }

    /**
     * 可以在Service、Receiver中使用
     */
    public Context getAppContext() {
        // Goes through the application singleton rather than the host activity, so it still works
        // after detach.
        return App.getInstance().getApplicationContext();
    }

    public void deinitPresenter() {

    }

    /**
     * Same packing rules as BaseActivity.buildIntent: Integer, Float, Long, String and Byte first,
     * then other Serializable values, then Bundle; anything else is skipped.
     */
    private Intent buildIntent(Map<String, Object> paramsMap) {
        Intent intent = new Intent();
        if (paramsMap != null && paramsMap.size() > 0) {
            for (String keyStr : paramsMap.keySet()) {
                Object valueObj = paramsMap.get(keyStr);
                if (valueObj instanceof Integer) {
                    intent.putExtra(keyStr, (Integer) valueObj);
                } else if (valueObj instanceof Float) {
                    intent.putExtra(keyStr, (Float) valueObj);
                } else if (valueObj instanceof Long) {
                    intent.putExtra(keyStr, (Long) valueObj);
                } else if (valueObj instanceof String) {
                    intent.putExtra(keyStr, (String) valueObj);
                } else if (valueObj instanceof Byte) {
                    intent.putExtra(keyStr, (Byte) valueObj);
                } else if (valueObj instanceof Serializable) {
                    intent.putExtra(keyStr, (Serializable) valueObj);
                } else if (valueObj instanceof Bundle) {
                    intent.putExtra(keyStr, (Bundle) valueObj);
                }
            }
        }
        return intent;
    }

    public void startTargetActivity(Class targetClass) {
        if (canStartActivity(targetClass)) {
            // Uses the host activity as context; nothing happens when canStartActivity fails.
            startActivity(new Intent(getActivity(), targetClass));
        }
    }

    public void startTargetActivityWithExtras(Map<String, Object> paramsMap, Class targetClass) {
        if (canStartActivity(targetClass)) {
            Intent intent = buildIntent(paramsMap);
            intent.setClass(getActivity(), targetClass);
            startActivity(intent);
        }
    }

    public void releaseDialog() {
        // 退出时销毁Dialog
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtil.debug(logTag + "onDestroyView()");
        // releaseViews runs before unbinding, so subclasses can still reach bound views there.
        releaseViews();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    public void stopLoading() {
        // 页面隐藏后停止加载操作
    }

    public void releaseViews() {
        // 释放View
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The dialog is prepared first, so views and listeners can use it.
        initProgressDialog();
        initWidgets();
        initViews();
        initListeners();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter exists before any view is created, so view setup can reach it.
        initPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LogUtil.debug(logTag + "onCreateView()");
        // attachToRoot is false because the fragment manager adds the returned view itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.debug(logTag + "onDestroy()");
        //退出时销毁
        releaseDialog();
        //解除MVP
        deinitPresenter();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A non-null unbinder here means no onDestroyView ran between two view creations; it is
        // logged and the existing binding is kept.
        if (unbinder != null) {
            LogUtil.error(logTag + "onViewCreated() 重复创建多次");
        }
        // Layout ids of zero or below skip binding.
        if (unbinder == null && getLayoutId() > 0) {
            unbinder = ButterKnife.bind(this, view);
        }
    }

}
