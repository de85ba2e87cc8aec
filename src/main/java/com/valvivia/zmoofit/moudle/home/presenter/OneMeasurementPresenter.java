/*
 * Runs a single one-key measurement and shows its result. attachView registers measureCallback
 * with CallBackManager and shows the last stored result, and detachView unregisters it.
 * startMeasure checks the device connection and the shared measuring flag, then starts the
 * measurement through OneKeyMeasureStateManager and HBManager. Results come back through the
 * callback: partial updates only refresh the values shown, while success or failure clears the
 * flag and updates the view.
 */
package com.valvivia.zmoofit.moudle.home.presenter;

import android.util.Log;

import com.veldetra.sdk.manager.OneKeyMeasureStateManager;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.BasePresenter;
import com.valvivia.zmoofit.bean.OneKeyMeasure;
import com.valvivia.zmoofit.db.DataManager;
import com.valvivia.zmoofit.moudle.home.view.IOneMeasurementView;
import com.valvivia.zmoofit.sdk.HBManager;
import com.valvivia.zmoofit.sdk.callback.CallBackManager;
import com.valvivia.zmoofit.sdk.callback.OnekeyMeasureBack;
import com.valvivia.zmoofit.util.ui.ToastUtil;

/**
 * 一键测量的Presenter
 */
public class OneMeasurementPresenter extends BasePresenter<IOneMeasurementView> implements IOneMeasurementPresenter {

    /**
     * Set true only by startMeasure. Cleared by onFail, onSuccess and stopMeasure. Partial
     * updates leave it set.
     */
    public boolean measuring = false;
    /**
     * Registered in attachView and removed in detachView; every handler guards its view calls with
     * isViewAttached, so events that arrive without a view only change the flag or are logged.
     */
    public OnekeyMeasureBack.ICallBack measureCallback = new OnekeyMeasureBack.ICallBack() {
        @Override
        public void onFail() {
            Log.d("OneKeyMeasure", "OneMeasurementPresenter.onFail() 被调用");

            // 更新测量状态
            measuring = false;

            // 通知View更新UI
            if (isViewAttached()) {
                getView().setMeasuring(false);
                // The error text comes from the application context through HBManager, so it does
                // not depend on the view's own resources.
                getView().showError(HBManager.getInstance().getApplication().getString(R.string.H4));
            }
        }

        @Override
        public void onSuccess(OneKeyMeasure oneKeyMeasure) {
            Log.d("OneKeyMeasure", "OneMeasurementPresenter.onSuccess() 被调用");
            Log.d("OneKeyMeasure", "数据 - 心率:" + oneKeyMeasure.getHr()
                    + ", 血氧:" + oneKeyMeasure.getBo()
                    + ", 血压:" + oneKeyMeasure.getSbp() + "/" + oneKeyMeasure.getDbp());

            // 更新测量状态
            measuring = false;

            // Even when no view is attached, measuring has already been cleared above, so a later
            // startMeasure is not blocked.
            if (isViewAttached()) {
                Log.d("OneKeyMeasure", "View已附加，准备更新UI");
                // 通知View测量完成
                getView().setMeasuring(false);

                // 更新UI显示结果
                getView().showMeasureResult(oneKeyMeasure);

                // 显示成功提示
                ToastUtil.showToast(HBManager.getInstance().getApplication(), R.string.I4);
            } else {
                Log.e("OneKeyMeasure", "View未附加，无法更新UI");
            }
        }

        @Override
        public void onPartialUpdate(OneKeyMeasure oneKeyMeasure) {
            Log.d("OneKeyMeasure", "OneMeasurementPresenter.onPartialUpdate() 被调用");
            Log.d("OneKeyMeasure", "部分数据 - 心率:" + oneKeyMeasure.getHr()
                    + ", 血氧:" + oneKeyMeasure.getBo()
                    + ", 血压:" + oneKeyMeasure.getSbp() + "/" + oneKeyMeasure.getDbp());

            // 实时更新测量数据，不改变测量状态
            if (isViewAttached()) {
                // The measuring flag is left untouched here, so repeated startMeasure calls stay
                // blocked until onSuccess or onFail.
                getView().showMeasureValues(oneKeyMeasure);
            }
        }
    };

    @Override
    public void detachView() {
        // A running measurement is stopped when the view leaves; stopMeasure guards its own view
        // update, so this order is fine after super.detachView.
        super.detachView();

        // 移除回调
        CallBackManager.getInstance().removeOnekeyMeasureBack(measureCallback);

        // 如果正在测量，停止测量
        if (measuring) {
            stopMeasure();
        }
    }

    @Override
    public void attachView(IOneMeasurementView view) {
        // loadLastMeasure only pushes data while a view is attached, so it must run after
        // super.attachView.
        super.attachView(view);

        // 添加回调以监听测量状态变化
        CallBackManager.getInstance().addOnekeyMeasureBack(measureCallback);

        // 加载最近一次的测量结果
        loadLastMeasure();
    }

    public boolean isMeasuring() {
        return measuring;
    }

    /**
     * 加载最近一次的测量结果
     */
    public final void loadLastMeasure() {
        // 从数据库获取最新的一键测量结果
        OneKeyMeasure lastMeasure = DataManager.getOneKeyMeasure();

        // When nothing is stored, the view keeps whatever it already shows.
        if (lastMeasure != null && isViewAttached()) {
            // 将最新的测量结果更新到UI
            getView().showMeasureResult(lastMeasure);
        }
    }

    public void startMeasure(){
        // A disconnected device is reported before the flag is checked, and measuring stays false.
        if (!HBManager.getInstance().isDeviceConnected()) {
            // 设备未连接，提示用户连接设备
            if (isViewAttached()) {
                getView().showMeasureFailed();
            }
            return;
        }

        // A second start while measuring does not restart anything; the M5 toast shows even with
        // no view attached.
        if (measuring) {
            // 如果已经在测量中，提示用户
            if (isViewAttached()) {
                getView().showMeasuring();
            }
            ToastUtil.showToast(HBManager.getInstance().getApplication(), R.string.M5);
            return;
        }

        // The flag is set before the state manager and HBManager are started, so another call
        // during startup takes the early return above.
        measuring = true;

        // 通知状态管理器开始测量
        OneKeyMeasureStateManager.getInstance().startMeasure();

        // 开始一键测量
        HBManager.getInstance().startOneKeyMeasure();

        if (isViewAttached()) {
            getView().setMeasuring(true);
        }
    }

    public void stopMeasure() {
        // Does nothing unless a measurement is running, so calling it from detachView or more than
        // once is harmless.
        if (measuring) {
            measuring = false;
            HBManager.getInstance().stopOneKeyMeasure();

            // 更新UI状态
            if (isViewAttached()) {
                getView().setMeasuring(false);
            }
        }
    }
}
