/*
 * Builds and maintains the home screen's card list and turns device events into refresh-header
 * states. While a view is attached, five callback sets are registered with CallBackManager, and
 * they are removed on detach. updateCards rebuilds cardList from the enabled entries of the edit
 * model through addCard, which reads the latest stored value for each card type; the real-time
 * data handlers replace one card in place by page type. When a sync finishes, updateCards is
 * posted 300 ms later on the main looper. startSync, refreshOnResume and applySettings choose
 * between the permission dialog, a Bluetooth request and a sync.
 */
package com.valvivia.zmoofit.moudle.home.presenter;

import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;

import com.veldetra.calendar.custom.CalendarDate;
import com.veldetra.calendar.custom.CalendarDateUtils;
import com.veldetra.calendar.custom.DateComparator;
import com.veldetra.calendar.custom.MenstruationRecord;
import com.veldetra.calendar.custom.PhysiologicalAdapter;
import com.veldetra.calendar.custom.physiological.data.PeriodStatusResult;
import com.veldetra.sdk.bean.AllDayNoScreenSwitch;
import com.veldetra.sdk.bean.FunctionList;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.BasePresenter;
import com.valvivia.zmoofit.bean.HomeCardBase;
import com.valvivia.zmoofit.bean.HomeCardData;
import com.valvivia.zmoofit.bean.HomeCardStep;
import com.valvivia.zmoofit.bean.NewCardEdit;
import com.valvivia.zmoofit.bean.Physiological;
import com.valvivia.zmoofit.bean.SmartMsgOff;
import com.valvivia.zmoofit.bean.home.HomeDataImg;
import com.valvivia.zmoofit.bean.home.HomeDataText;
import com.valvivia.zmoofit.bean.multi.QuickMultipleEntity;
import com.valvivia.zmoofit.db.DataManager;
import com.valvivia.zmoofit.db.greendao.DbHelper;
import com.valvivia.zmoofit.db.greendao.entity.MultipleSportEntity;
import com.valvivia.zmoofit.db.manager.BloodOxygen24HourDataManager;
import com.valvivia.zmoofit.db.manager.BloodOxygenDataManager;
import com.valvivia.zmoofit.db.manager.BloodPressure24HourDataManager;
import com.valvivia.zmoofit.db.manager.BloodPressureDataManager;
import com.valvivia.zmoofit.db.manager.BloodSugarDataManager;
import com.valvivia.zmoofit.db.manager.BodyTemperatureDataManager;
import com.valvivia.zmoofit.db.manager.EcgDataManager;
import com.valvivia.zmoofit.db.manager.Hr24HourDataManager;
import com.valvivia.zmoofit.db.manager.Hrv24HourDataManager;
import com.valvivia.zmoofit.db.manager.Pressure24HourDataManager;
import com.valvivia.zmoofit.db.manager.PressureDataManager;
import com.valvivia.zmoofit.db.manager.SleepDataManager;
import com.valvivia.zmoofit.db.manager.StepDataManager;
import com.valvivia.zmoofit.db.preferences.AppLocalData;
import com.valvivia.zmoofit.manager.HomeDataManager;
import com.valvivia.zmoofit.moudle.home.activity.MainActivity;
import com.valvivia.zmoofit.moudle.home.model.EditCardModel;
import com.valvivia.zmoofit.moudle.home.model.EditCardModelImpl;
import com.valvivia.zmoofit.moudle.home.model.HomeModel;
import com.valvivia.zmoofit.moudle.home.model.HomeModelImpl;
import com.valvivia.zmoofit.moudle.home.view.HomeView;
import com.valvivia.zmoofit.moudle.scan.activity.FindDeviceActivity;
import com.valvivia.zmoofit.sdk.HBManager;
import com.valvivia.zmoofit.sdk.bean.ConfigInfo;
import com.valvivia.zmoofit.sdk.callback.BluetoothStateCallBack;
import com.valvivia.zmoofit.sdk.callback.CallBackManager;
import com.valvivia.zmoofit.sdk.callback.ConnectCallback;
import com.valvivia.zmoofit.sdk.callback.MetriceCallBack;
import com.valvivia.zmoofit.sdk.callback.RealDataCallBack;
import com.valvivia.zmoofit.sdk.callback.SyncDataCallBack;
import com.valvivia.zmoofit.sdk.connect.ConnectManager;
import com.valvivia.zmoofit.sdk.manager.FunctionManager;
import com.valvivia.zmoofit.util.ActivityManager;
import com.valvivia.zmoofit.util.BluetoothUtil;
import com.valvivia.zmoofit.util.LogUtil;
import com.valvivia.zmoofit.util.StringUtil;
import com.valvivia.zmoofit.util.TimeUtil;
import com.valvivia.zmoofit.util.UnitChangeUtil;
import com.valvivia.zmoofit.util.map.MultipleSportDataManager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * refreshOnResume, onCardClick and the type 11 branch of addCard call getView() without checking
 * isViewAttached, so they expect an attached view; every other view call in this class is guarded.
 */
public class HomePresenter extends BasePresenter<HomeView> implements IHomePresenter {

    public final LogUtil.Logger logger = LogUtil.Logger.forClass(getClass());

    /**
     * Runs the actual sync in startSync; progress and completion arrive separately through
     * syncDataCallback.
     */
    public HomeModel homeModel;
    /**
     * Supplies the ordered card entries and their enabled flags for updateCards. cardList,
     * declared next, is a raw List; findIndexByPageType casts each element to QuickMultipleEntity
     * holding a HomeCardBase, so any other element type would throw ClassCastException there.
     */
    public EditCardModel editCardModel;
    //卡片列表
    public List cardList;

    /**
     * The metric value itself is ignored; any value only triggers an adapter redraw, and the event
     * callback does nothing.
     */
    public MetriceCallBack.ICallBack metriceCallback = new MetriceCallBack.ICallBack() {
        @Override
        public void onMetriceValue(int data) {
            if (!isViewAttached()) {
                return;
            }
            getView().refreshAdapter();
        }

        @Override
        public void onMetriceEvent() {
        }
    };

    /**
     * Maps connection changes to refresh-header states: 0 while connecting, 1 when connected, 2 on
     * disconnect. None of the three handlers does anything while FindDeviceActivity is on top.
     */
    public ConnectCallback.ICallBack connectCallback = new ConnectCallback.ICallBack() {
        @Override
        public void onConnected() {
            logger.debug("连接成功");
            // 查找设备页面存在时不做处理
            if (ActivityManager.isTopActivity(FindDeviceActivity.class)) {
                return;
            }
            // The title and refresh state are updated before the bound-address check, so they
            // change even when no address is stored.
            if (isViewAttached()) {
                // 连接成功，设置刷新控件为可刷新状态
                getView().updateRefreshState(1);
                getView().updateTitleState(true);
            }
            // Without a bound address the handler stops here, so neither the permission dialog nor
            // a sync is started.
            if (!HBManager.getInstance().hasBluetoothAddress()) {
                return;
            }

            // Same decision as in refreshOnResume: the stored dialog flag is overridden to false
            // for the device type reported by the function list, and that false is also saved so
            // later reads agree.
            boolean isShowPermissionDialog = AppLocalData.getInstance().isShowPermissionDialog();
            FunctionList functionList = DataManager.getFunctionList();
            // 判断设备是否是N97,如果是的话，覆盖掉
            if (functionList != null && functionList.isN97Device()) {
                isShowPermissionDialog = false;
                AppLocalData.getInstance().setShowPermissionDialog(false);
            }
            //连接成功后执行同步数据操作，弹窗显示处理
            if (isShowPermissionDialog) {
                // While the dialog is pending, no sync starts here. applySettings clears the flag
                // and then calls startSync itself.
                if (isViewAttached()) {
                    // 显示权限设置弹窗
                    getView().stopDelegate();
                }
                return;
            }
            // A connection made while another activity is on top leaves the sync to be started
            // from elsewhere.
            if (!ActivityManager.isTopActivity(MainActivity.class)) {
                return;
            }
            // 否则就直接调用同步
            startSync();
        }

        @Override
        public void onDisconnected() {
            // State 2 followed by finishRefresh(false) is the same failure pair used for Bluetooth
            // off and for sync error code 1.
            logger.debug("连接失败");
            // 查找设备页面存在时不做处理
            if (ActivityManager.isTopActivity(FindDeviceActivity.class)) {
                return;
            }
            if (!isViewAttached()) {
                return;
            }
            // 连接失败
            getView().updateRefreshState(2);
            // 连接失败，结束刷新
            getView().finishRefresh(false);
            // 设置刷新控件为不可刷新状态
            getView().updateTitleState(false);
        }

        @Override
        public void onConnecting() {
            logger.debug("设备连接中，请稍等....");
            // 查找设备页面存在时不做处理
            if (ActivityManager.isTopActivity(FindDeviceActivity.class)) {
                return;
            }
            if (isViewAttached()) {
                // 连接中，只设置状态
                getView().updateRefreshState(0);
            }
        }
    };

    /**
     * Turning Bluetooth on only starts an automatic refresh when the device already reports
     * connected; otherwise nothing happens until onConnected runs.
     */
    public BluetoothStateCallBack.ICallBack bluetoothStateCallback = new BluetoothStateCallBack.ICallBack() {
        @Override
        public void onBluetoothOn() {
            logger.debug("蓝牙开启....");
            if (!isViewAttached()) {
                return;
            }
            if (HBManager.getInstance().isDeviceConnected()) {
                logger.debug("开始同步数据..");
                // 设备连接成功，则开始自动同步数据
                getView().autoRefresh();
            }
        }

        @Override
        public void onBluetoothOff() {
            // Bluetooth off ends any running refresh as failed; the title state is left unchanged,
            // unlike onDisconnected.
            logger.debug("蓝牙关闭....");
            if (!isViewAttached()) {
                return;
            }
            getView().updateRefreshState(2);
            getView().finishRefresh(false);
        }
    };

    /**
     * Drives the refresh header during a sync and rebuilds the cards once it ends.
     */
    public SyncDataCallBack.ICallBack syncDataCallback = new SyncDataCallBack.ICallBack() {
        @Override
        public void onStart() {
            logger.debug("同步开始");
            // The attach check's result is discarded, so sync start has no effect on the view.
            isViewAttached();
        }

        @Override
        public void onProgress(int progress) {
            // The progress value goes straight to showRefreshHeader with no scaling or range
            // check.
            logger.debug("progress = " + progress);
            if (!isViewAttached()) {
                return;
            }
            getView().showRefreshHeader(progress);
        }

        @Override
        public void onFinish() {
            logger.debug("同步结束");
            // Success or failure is chosen by whether ConnectManager is still connected, not by
            // any result of the sync: connected gives state 5 and finishRefresh(true),
            // disconnected gives state 2 and finishRefresh(false). The delayed updateCards below
            // is posted outside this check, so the card list is rebuilt even when no view is
            // attached.
            if (isViewAttached()) {
                if (!ConnectManager.getInstance().isConnected()) {
                    getView().updateRefreshState(2);
                    // 结束刷新，刷新失败
                    getView().finishRefresh(false);
                } else {
                    // 数据已获取
                    getView().updateRefreshState(5);
                    // 结束刷新，刷新成功
                    getView().finishRefresh(true);
                }
                // resumeDelegate is the counterpart of the stopDelegate calls made when the
                // permission dialog is due, and runs only for a bound device.
                if (HBManager.getInstance().hasBluetoothAddress()) {
                    getView().resumeDelegate();
                }
            }
            // 300毫秒后更新
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                // 更新数据
                updateCards();
            }, 300L);
        }
    };

    /**
     * Each handler acts only when errCode is 0 and replaces the existing card of one page type
     * with cardList.set, so card positions never change. If no card of that type is in the list,
     * nothing is added, but the adapter is still refreshed (except in onSleepData).
     */
    public RealDataCallBack.ICallBack realDataCallback = new RealDataCallBack.ICallBack() {
        @Override
        public void onEcgData(int errCode, String ecg, long time) {
            if (errCode == 0) {
                HomeCardData cardData = HomeDataManager.getEcgCardData(
                        HBManager.getInstance().getAppResources(), ecg, time);

                // The ECG result replaces the card with page type 8.
                int cardIndex = findIndexByPageType(8);
                if (cardIndex >= 0) {
                    cardList.set(cardIndex, new HomeDataImg(cardData));
                }
                if (!isViewAttached()) {
                    return;
                }
                getView().refreshAdapter();
            }
        }

        @Override
        public void onBloodSugarData(int errCode, String bloodSugar, long time) {
            if (errCode == 0) {
                HomeCardData cardData = HomeDataManager.getBloodSugarCardData(
                        HBManager.getInstance().getAppResources(), bloodSugar, time);

                // The blood sugar result replaces the card with page type 6.
                int cardIndex = findIndexByPageType(6);
                if (cardIndex >= 0) {
                    cardList.set(cardIndex, new HomeDataImg(cardData));
                }
                if (!isViewAttached()) {
                    return;
                }
                getView().refreshAdapter();
            }
        }

        @Override
        public void onBloodOxygenData(int errCode, String bloodOxygen, long time) {
            if (errCode == 0) {
                HomeCardData cardData;
                // When functions 83 and 10 are both supported, the incoming bloodOxygen and time
                // are ignored. The card is built from the 24-hour store instead, with index 0 as
                // the value string and index 1 as the timestamp, the same source addCard uses for
                // type 5.
                if (FunctionManager.isFunctionSupported(83)
                        && FunctionManager.isFunctionSupported(10)) {

                    List list = BloodOxygen24HourDataManager.getCurrentValue();
                    cardData = HomeDataManager.getPercentCardData(
                            HBManager.getInstance().getAppResources(), (String) list.get(0), (long) list.get(1));
                } else {
                    cardData = HomeDataManager.getSecondaryPercentCardData(
                            HBManager.getInstance().getAppResources(), bloodOxygen, time);
                }

                // Whichever data source was used, the result goes to the card with page type 5.
                int cardIndex = findIndexByPageType(5);
                if (cardIndex >= 0) {
                    cardList.set(cardIndex, new HomeDataImg(cardData));
                }
                if (!isViewAttached()) {
                    return;
                }
                getView().refreshAdapter();
            }
        }

        @Override
        public void onStepData(int errCode, String step, String calorie, String distance, String activeTime,
                               String goal) {
            if (errCode == 0) {
                // Built straight from the callback strings, with the percentage taken from
                // StepDataManager; the goal argument is not used.
                HomeCardStep cardData = new HomeCardStep(
                        step, calorie, distance, activeTime, StepDataManager.getTodayStepPercent());

                // Wrapped in HomeDataText, not HomeDataImg, matching how addCard builds type 0.
                int cardIndex = findIndexByPageType(0);
                if (cardIndex >= 0) {
                    cardList.set(cardIndex, new HomeDataText(cardData));
                }
                if (!isViewAttached()) {
                    return;
                }
                getView().refreshAdapter();
            }
        }

        @Override
        public void onPressureData(int errCode, String pressure, long time) {
            if (errCode == 0) {
                HomeCardData cardData;
                // Mirrors addCard type 7: with functions 83 and 59 both supported, the latest
                // 24-hour pressure replaces the incoming value and time.
                if (FunctionManager.isFunctionSupported(83)
                        && FunctionManager.isFunctionSupported(59)) {

                    List list = Pressure24HourDataManager.getLatestPressure();
                    cardData = HomeDataManager.getPressure24HourCardData(
                            HBManager.getInstance().getAppResources(), (String) list.get(0), (long) list.get(1));
                } else {
                    cardData = HomeDataManager.getPressureSummaryCardData(
                            HBManager.getInstance().getAppResources(), pressure, time);
                }

                // Whichever data source was used, the result goes to the card with page type 7.
                int cardIndex = findIndexByPageType(7);
                if (cardIndex >= 0) {
                    cardList.set(cardIndex, new HomeDataImg(cardData));
                }
                if (!isViewAttached()) {
                    return;
                }
                getView().refreshAdapter();
            }
        }

        @Override
        public void onHrvData(int errCode, String hrv, long time) {
            if (errCode == 0) {
                HomeCardData cardData = HomeDataManager.getHrvCardData(
                        HBManager.getInstance().getAppResources(), hrv, time);

                // The HRV result replaces the card with page type 18.
                int cardIndex = findIndexByPageType(18);
                if (cardIndex >= 0) {
                    cardList.set(cardIndex, new HomeDataImg(cardData));
                }
                if (!isViewAttached()) {
                    return;
                }
                getView().refreshAdapter();
            }
        }

        @Override
        public void onBloodPressureData(int errCode, String sbp, String dbp, long time) {
            // Always uses getBloodPressureCardData with the incoming values, even where addCard
            // would build the 24-hour variant for type 4.
            if (errCode == 0) {
                HomeCardData cardData = HomeDataManager.getBloodPressureCardData(
                        HBManager.getInstance().getAppResources(), sbp, dbp, time);

                int cardIndex = findIndexByPageType(4);
                if (cardIndex >= 0) {
                    cardList.set(cardIndex, new HomeDataImg(cardData));
                }
                if (!isViewAttached()) {
                    return;
                }
                getView().refreshAdapter();
            }
        }

        @Override
        public void onTemperatureData(int errCode, String temperature, long time) {
            if (errCode == 0) {
                HomeCardData cardData = HomeDataManager.getTemperatureCardData(
                        HBManager.getInstance().getAppResources(), temperature, time);

                // The temperature result replaces the card with page type 9.
                int cardIndex = findIndexByPageType(9);
                if (cardIndex >= 0) {
                    cardList.set(cardIndex, new HomeDataImg(cardData));
                }
                if (!isViewAttached()) {
                    return;
                }
                getView().refreshAdapter();
            }
        }

        // Real-time values are received but not shown on any card.
        @Override
        public void onRealTimeValue(int errCode, String value, long time) {

        }

        @Override
        public void onSleepData(int errCode, int totallyMinute, int deepMinute, int weakMinute,
                                int wakeDuration, long startTime) {
            // The minute values and start time passed in are ignored; the card is rebuilt from
            // SleepDataManager's latest record, with index 0 read as an Integer and index 4 as a
            // long timestamp.
            if (errCode == 0) {
                Resources resources = HBManager.getInstance().getAppResources();

                List sleep = SleepDataManager.getLatestSleep();

                int index = findIndexByPageType(1);
                // Unlike the other handlers, the adapter is refreshed only when a sleep card (page
                // type 1) exists.
                if (index >= 0) {
                    cardList.set(index, new HomeDataImg(HomeDataManager.getSleepDurationCardData(
                            resources, (Integer) sleep.get(0), (long) sleep.get(4))));
                    if (!isViewAttached()) {
                        return;
                    }
                    getView().refreshAdapter();
                }
            }
        }
    };

    /**
     * The models and an empty card list are created here, so cardList is never null, but it stays
     * empty until updateCards runs.
     */
    public HomePresenter() {
        // 初始化Model
        homeModel = new HomeModelImpl();
        editCardModel = new EditCardModelImpl();
        // 初始化卡片列表
        cardList = new ArrayList<>();
    }

    @Override
    public void attachView(HomeView homeView) {
        // super.attachView runs first so that isViewAttached is already true when a newly
        // registered callback fires.
        super.attachView(homeView);
        logger.debug("registerCallBacks()");
        // 注册连接回调
        CallBackManager.getInstance().addConnectCallback(connectCallback);
        // 注册蓝牙变化回调
        CallBackManager.getInstance().addBluetoothStateCallBack(bluetoothStateCallback);
        // 注册同步回调
        CallBackManager.getInstance().addSyncDataCallBack(syncDataCallback);
        // 注册实时数据回调
        CallBackManager.getInstance().addRealDataCallBack(realDataCallback);
        // 注册Metrice回调
        CallBackManager.getInstance().addMetriceCallBack(metriceCallback);
    }

    @Override
    public void detachView() {
        // The view is detached before the callbacks are removed; a callback arriving in between
        // finds isViewAttached false and skips its view calls. Each add in attachView must have a
        // matching remove here, or the callback stays registered.
        super.detachView();
        logger.debug("unregisterCallBacks()");
        // 注销连接回调
        CallBackManager.getInstance().removeConnectCallback(connectCallback);
        // 注销蓝牙变化回调
        CallBackManager.getInstance().removeBluetoothStateCallBack(bluetoothStateCallback);
        // 注销同步回调
        CallBackManager.getInstance().removeSyncDataCallBack(syncDataCallback);
        // 注销实时回调
        CallBackManager.getInstance().removeRealDataCallBack(realDataCallback);
        // 注销Metrice回调
        CallBackManager.getInstance().removeMetriceCallBack(metriceCallback);
    }

    /**
     * Empty; calling it changes nothing.
     */
    public void reset() {

    }

    /**
     * 找到卡片列表里PageType对应的实体index
     */
    public final int findIndexByPageType(int pageType) {
        // Linear scan that returns the first match. For example, if the cards' page types are 0, 1
        // and 12 in order, pageType 1 returns 1 and pageType 8 returns -1, which every caller
        // treats as "card not shown".
        for (int i = 0; i < cardList.size(); i++) {
            HomeCardBase cardBase = (HomeCardBase) ((QuickMultipleEntity) cardList.get(i)).getT();
            if (cardBase.getPageType() == pageType) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the live list, not a copy, so whoever holds it sees updateCards' clear-and-rebuild
     * and the in-place replacements from the data callbacks.
     */
    public List<QuickMultipleEntity> getCards() {
        return cardList;
    }

    public void refreshOnResume() {
        // An unbound device returns before any view call, so the title state is not touched.
        if (!HBManager.getInstance().hasBluetoothAddress()) {
            logger.error("设备未绑定");
            return;
        }
        // 判断设备是否连接，再设置是否可刷新
        boolean isConnected = HBManager.getInstance().isDeviceConnected();
        // The title reflects the current connection even when the permission dialog then takes
        // priority.
        getView().updateTitleState(isConnected);

        // Same override as in onConnected; both paths must agree, or one would show the dialog
        // that the other suppresses.
        boolean isShowPermissionDialog = AppLocalData.getInstance().isShowPermissionDialog();
        FunctionList functionList = DataManager.getFunctionList();
        // 判断设备是否是N97,如果是的话，覆盖掉
        if (functionList != null && functionList.isN97Device()) {
            isShowPermissionDialog = false;
            AppLocalData.getInstance().setShowPermissionDialog(false);
        }

        if (isShowPermissionDialog) {
            logger.debug("开始弹窗");
            getView().stopDelegate();
        } else {
            // With the dialog not due, Bluetooth being off leads to a Bluetooth request instead of
            // a refresh; autoRefresh is called only when Bluetooth is enabled.
            if (!BluetoothUtil.isBluetoothEnabled()) {
                logger.error("打开蓝牙");
                // 显示打开蓝牙弹窗
                getView().requestBluetoothPermission();
            } else {
                // 执行同步任务
                getView().autoRefresh();
            }
        }
    }

    /**
     * Page types 10, 11, 12 and 15 navigate with a code equal to the page type. Every other type
     * opens a details page with that page type and a day index that DataManager derives from the
     * card's position.
     */
    public void onCardClick(HomeCardBase card, int index) {
        int pageType = card.getPageType();
        switch (pageType) {
            case 10:
                getView().navigateByCode(10);
                break;
            case 11:
                getView().navigateByCode(11);
                break;
            case 12:
                getView().navigateByCode(12);
                break;
            case 15:
                getView().navigateByCode(15);
                break;
            default:
                Map<String, Object> params = new HashMap<>();
                // index is the card's position as passed by the caller, not a day offset;
                // getDayIndex does the conversion.
                params.put("dayIndex", DataManager.getDayIndex(index));
                params.put("pageType", card.getPageType());
                getView().openDetails(params);
                break;
        }
    }

    public void updateCards() {
        // Entries come back in display order, and disabled ones are filtered out below.
        List<NewCardEdit> cardEdits = editCardModel.getCardEdits();
        // With function 78 supported, an enabled type 13 entry is appended, so that card always
        // comes after the configured ones.
        if (FunctionManager.isFunctionSupported(78)) {
            cardEdits.add(new NewCardEdit(13, 1));
        }

        logger.debug("更新前：" + com.veldetra.sdk.util.TimeUtil.getNowTime());

        // When there are no entries, the previous cardList is kept and the view is not told to
        // update.
        if (cardEdits != null && cardEdits.size() > 0) {
            cardList.clear();
            // 创建列表
            for (NewCardEdit cardEdit : cardEdits) {
                // Only enabled entries become cards. The count checked below is what addCard
                // actually added, since types with no case in addCard add nothing.
                if (!cardEdit.isStatus()) {
                    continue;
                }
                addCard(cardEdit);
            }

            // 添加占位控件
            if (cardList.size() % 2 == 0) {
                // An even card count gets a type 12 filler card, making it odd, and the footer is
                // hidden; an odd count keeps the footer. For example, 4 enabled cards become 5
                // with the footer hidden, while 5 enabled cards stay 5 with the footer shown.
                addCard(new NewCardEdit(12, 1));
                if (isViewAttached()) {
                    getView().setFooterVisible(false);
                }
            } else if (isViewAttached()) {
                getView().setFooterVisible(true);
            }

            if (isViewAttached()) {
                // updateData runs after the footer change, once the list is final.
                getView().updateData();
            }
        }
        logger.debug("更新后：" + com.veldetra.sdk.util.TimeUtil.getNowTime());
    }

    /**
     * Device settings are written only while connected, but the permission flag is cleared and a
     * sync started in every case.
     */
    public void applySettings(boolean isSmsOff, boolean isPhoneOff, boolean isScreenBright, boolean isAutoMonitor,
                              boolean isLetHeartRateCheckOpen, boolean isHrvOpen) {
        if (HBManager.getInstance().isDeviceConnected()) {
            // 更新短信提醒和来电提醒
            SmartMsgOff smartMsgOff = DataManager.getSmartMsgOff();
            smartMsgOff.setSmsOff(isSmsOff);
            smartMsgOff.setPhoneOff(isPhoneOff);
            DataManager.saveSmartMsgOff(smartMsgOff);
            // 更新亮屏
            ConfigInfo info = DataManager.getConfigInfo();
            // The screen setting is saved locally before being sent with setWristBright, so the
            // stored config matches what was requested even if the device call fails.
            info.setScreenBright(isScreenBright);
            DataManager.saveConfigInfo(info);
            HBManager.getInstance().setWristBright(isScreenBright);
            // With function 83 supported, the heart-rate state goes through the all-day switch
            // (0x0a when on, 0x00 when off), and a new switch object is created if none is stored;
            // in that branch the config's 24-hour rate flag is left as it was.
            if (FunctionManager.isFunctionSupported(83)) {
                AllDayNoScreenSwitch allDayNoScreenSwitch = DataManager.getAllDayNoScreenSwitch();
                if (allDayNoScreenSwitch == null) {
                    allDayNoScreenSwitch = new AllDayNoScreenSwitch();
                }
                // 全天心率
                allDayNoScreenSwitch.setHrSwitchState(isAutoMonitor ? 0x0a : 0x00);
                HBManager.getInstance().setAllDayNoScreenSwitch(allDayNoScreenSwitch);
            } else {
                // 自动监测
                info.setIs24HourRate(isAutoMonitor);
                DataManager.saveConfigInfo(info);
                HBManager.getInstance().setHeartRateMonitor(isAutoMonitor);
            }
        }
        // Cleared even when no device is connected, so onConnected and refreshOnResume stop
        // showing the dialog from now on.
        AppLocalData.getInstance().setShowPermissionDialog(false);
        startSync();
    }

    /**
     * 开始同步
     */
    public void startSync() {
        // Completion does not end the refresh here; onSuccess does nothing visible, and the header
        // finishes through syncDataCallback.onFinish.
        homeModel.startSync(new HomeModel.OnSyncListener() {
            @Override
            public void onSuccess(String name) {
                isViewAttached();
            }

            @Override
            public void onError(int errCode, String desc) {
                if (!isViewAttached()) {
                    return;
                }
                // Code 1 fails the refresh; code 2 fails it and asks for Bluetooth; code 3 sets
                // state 0 (connecting) and notifies MainActivity. Any other code is ignored.
                switch (errCode) {
                    case 1:
                        // 同步出错，结束刷新，刷新失败
                        getView().updateRefreshState(2);
                        getView().finishRefresh(false);
                        break;
                    case 2:
                        getView().updateRefreshState(2);
                        getView().finishRefresh(false);
                        getView().requestBluetoothPermission();
                        break;
                    case 3:
                        // 显示Loading状态
                        getView().updateRefreshState(0);
                        getView().notifyMainActivity();
                        break;
                }
            }
        });
    }

    /**
     * 添加卡片数据
     *
     * @param cardEdit 卡片数据实体
     */
    public final void addCard(NewCardEdit cardEdit) {
        // Appends exactly one card for each handled type. Type 0 is wrapped in HomeDataText and
        // every other type in HomeDataImg. The stores return raw lists with fields in fixed
        // positions, so the casts below depend on that order.
        if (cardEdit.getType() == 0) {
            // Indices 0 to 3 are read as step, calorie, distance and active-time strings, in that
            // order.
            List step = StepDataManager.getTodayStepSummary();
            cardList.add(new HomeDataText(
                    HomeDataManager.createHomeCardStep((String) step.get(0), (String) step.get(1),
                            (String) step.get(2), (String) step.get(3),
                            StepDataManager.getTodayStepPercent())));
        } else {
            Resources resources = HBManager.getInstance().getAppResources();
            switch (cardEdit.getType()) {
                case 1:
                    // Same source and indices as onSleepData: index 0 as an Integer and index 4 as
                    // a long timestamp.
                    List sleep = SleepDataManager.getLatestSleep();
                    cardList.add(new HomeDataImg(HomeDataManager.getSleepDurationCardData(
                            resources, (Integer) sleep.get(0), (long) sleep.get(4))));
                    break;
                case 2:
                    List heartRate = Hr24HourDataManager.getTodayLatest();
                    cardList.add(new HomeDataImg(HomeDataManager.getHeartRateCardData(
                            resources, (String) heartRate.get(0), (long) heartRate.get(1))));
                    break;

                case 4:
                    // Functions 83 and 9 both supported selects the 24-hour store, whose list
                    // holds systolic, diastolic and time; otherwise the single-measurement store
                    // is used with the same layout.
                    if (FunctionManager.isFunctionSupported(83)
                            && FunctionManager.isFunctionSupported(9)) {
                        List pressure24Hour = BloodPressure24HourDataManager.getLatestData();
                        cardList.add(new HomeDataImg(HomeDataManager.getBloodPressure24HourCardData(
                                resources, (String) pressure24Hour.get(0), (String) pressure24Hour.get(1),
                                (long) pressure24Hour.get(2))));
                    } else {
                        List pressure = BloodPressureDataManager.getLatestValues();
                        cardList.add(new HomeDataImg(HomeDataManager.getBloodPressureCardData(
                                resources, (String) pressure.get(0), (String) pressure.get(1), (long) pressure.get(2))));
                    }
                    break;

                case 5:
                    // Same choice as onBloodOxygenData: functions 83 and 10 select the 24-hour
                    // value, otherwise the last single measurement.
                    if (FunctionManager.isFunctionSupported(83)
                            && FunctionManager.isFunctionSupported(10)) {
                        List bloodOxygen24h = BloodOxygen24HourDataManager.getCurrentValue();
                        cardList.add(new HomeDataImg(HomeDataManager.getPercentCardData(
                                resources, (String) bloodOxygen24h.get(0), (long) bloodOxygen24h.get(1))));
                    } else {
                        List bloodOxygen = BloodOxygenDataManager.getLatestValue();
                        cardList.add(new HomeDataImg(HomeDataManager.getSecondaryPercentCardData(
                                resources, (String) bloodOxygen.get(0), (long) bloodOxygen.get(1))));
                    }
                    break;

                case 10:
                    MultipleSportEntity entity = DbHelper.getInstance().getLatestMultipleSport();
                    long startTime = TimeUtil.getTodayStart();
                    // Only a multi-sport record timestamped at or after the start of today is
                    // shown; an older record or none gives an empty value with timestamp 0.
                    if (entity != null && entity.getTimeStampValue() >= startTime) {
                        if (MultipleSportDataManager.isValidRecord(entity)) {
                            // 距离向下取整保留两位小数
                            float distance = UnitChangeUtil.toDistanceUnit(entity.getDistance());
                            // Going through String.valueOf keeps the float's short decimal form,
                            // because new BigDecimal(float) would carry its full binary expansion.
                            // ROUND_FLOOR then truncates, so 3.4567 becomes 3.45, never 3.46.
                            BigDecimal bg = new BigDecimal(String.valueOf(distance));
                            Float distanceValue = bg.setScale(2, BigDecimal.ROUND_FLOOR).floatValue();
                            cardList.add(new HomeDataImg(HomeDataManager.getTimestampCardData(
                                    resources, StringUtil.format("%.2f", distanceValue), entity.getTimeStampValue())));
                        } else {
                            // Records that fail isValidRecord show elapsed time instead of
                            // distance. For example, 3725 seconds gives 3725/3600 = 1, 3725/60%60
                            // = 2 and 3725%60 = 5, so "01:02:05".
                            int duration = (int) entity.getDuration();
                            String format = "%02d:%02d:%02d";
                            // Hours above 100 get a width of 3, so 367200 seconds (102 hours)
                            // prints "102:00:00". Exactly 100 hours keeps %02d, which still prints
                            // all three digits, because the width is only a minimum.
                            if (entity.getDuration() / 3600 > 100) {
                                format = "%03d:%02d:%02d";
                            }
                            String timer = String.format(format, duration / 3600, duration / 60 % 60, duration % 60);
                            cardList.add(new HomeDataImg(HomeDataManager.getPlainTimestampCardData(
                                    resources, timer, entity.getTimeStampValue())));
                        }
                    } else {
                        cardList.add(new HomeDataImg(HomeDataManager.getTimestampCardData(resources, "", 0L)));
                    }
                    break;
                case 15:
                    // Always built with 0 and timestamp 0; no stored data is read for this type.
                    cardList.add(new HomeDataImg(HomeDataManager.getExercisingCardData(resources, 0, 0L)));
                    break;
                case 9:
                    List temperature = BodyTemperatureDataManager.getTodayLatest();
                    cardList.add(new HomeDataImg(HomeDataManager.getTemperatureCardData(
                            resources, (String) temperature.get(0), (long) temperature.get(1))));
                    break;

                case 7:
                    // Same choice as onPressureData: functions 83 and 59 select the 24-hour
                    // pressure, otherwise the latest single reading.
                    if (FunctionManager.isFunctionSupported(83)
                            && FunctionManager.isFunctionSupported(59)) {

                        List pressure24h = Pressure24HourDataManager.getLatestPressure();
                        cardList.add(new HomeDataImg(HomeDataManager.getPressure24HourCardData(
                                resources, (String) pressure24h.get(0), (long) pressure24h.get(1))));
                    } else {
                        List pressure = PressureDataManager.getLatestPressure();
                        cardList.add(new HomeDataImg(HomeDataManager.getPressureSummaryCardData(
                                resources, (String) pressure.get(0), (long) pressure.get(1))));
                    }
                    break;

                case 11:
                    Physiological physiological = DataManager.getPhysiological();
                    List<MenstruationRecord> dates = physiological.getDates();

                    // No records gives an empty text with the current time in seconds
                    // (milliseconds divided by 1000).
                    if (dates == null || dates.isEmpty()) {
                        cardList.add(new HomeDataImg(HomeDataManager.getSelectedCardData(
                                resources, "", System.currentTimeMillis() / 1000L)));
                    } else {
                        // The adapter is built over an empty list only to reach its menstruation
                        // manager; period and cycle lengths are set before the records are loaded.
                        PhysiologicalAdapter adapter = new PhysiologicalAdapter(new ArrayList<>());
                        adapter.setPeriodLength(physiological.getPeriodDays());
                        adapter.setCycleLength(physiological.getCycleDays());
                        adapter.getMenstruationManager().replaceRecords(dates);
                        CalendarDate date = CalendarDateUtils.today();
                        PeriodStatusResult result = adapter.getMenstruationManager().getPeriodStatus(date);
                        // A null status also gives the empty card, and break leaves the outer
                        // switch so that no second card is added.
                        if (result == null) {
                            cardList.add(new HomeDataImg(HomeDataManager.getSelectedCardData(
                                    resources, "", System.currentTimeMillis() / 1000L)));
                            break;
                        }

                        // The string is chosen by the sign of diff and filled with its absolute
                        // value. For example, Menstruation with diff 3 uses R.string.y3 with 3,
                        // while diff -2 uses R.string.D3 with 2; diff 0 falls to the second string
                        // with 0.
                        int diff = result.getDiffDays();
                        StringBuilder builder = new StringBuilder();
                        switch (result.getStatus()) {
                            case FertilePeriod:
                                // A positive diff picks R.string.G3 or R.string.F3 depending on
                                // DateComparator.isAfter(date, today); a zero or negative diff
                                // picks R.string.C3.
                                int fertilePeriodRes = diff > 0 ?
                                        DateComparator.isAfter(date, CalendarDateUtils.today()) ?
                                                R.string.G3 : R.string.F3 : R.string.C3;
                                // getView().getString needs an attached view, so this branch
                                // cannot run during a detached updateCards.
                                builder.append(String.format(getView().getString(fertilePeriodRes), Math.abs(diff)));
                                break;
                            case Menstruation:
                                int menstruationRes = diff > 0 ? R.string.y3 : R.string.D3;
                                builder.append(String.format(getView().getString(menstruationRes), Math.abs(diff)));
                                break;
                            case PredictPeriod:
                                int predictPeriodRes = diff > 0 ? R.string.H3 : R.string.E3;
                                builder.append(String.format(getView().getString(predictPeriodRes), Math.abs(diff)));
                                break;
                        }

                        // Any other status leaves the builder empty, so the card gets an empty
                        // text.
                        cardList.add(new HomeDataImg(HomeDataManager.getSelectedCardData(
                                resources, builder.toString(), System.currentTimeMillis() / 1000L)));
                    }
                    break;
                case 16:
                    // Fixed values of 0 and timestamp 0; no Resources are passed, unlike the other
                    // card builders.
                    cardList.add(new HomeDataImg(HomeDataManager.getDurationCardDataWithDefault(0, 0L)));
                    break;
                case 18:
                    List hrv = Hrv24HourDataManager.getLatestSummary();
                    cardList.add(new HomeDataImg(HomeDataManager.getHrvCardData(
                            resources, (String) hrv.get(0), (long) hrv.get(1))));
                    break;
                case 8:
                    List ecg = EcgDataManager.getTodayLatest();
                    cardList.add(new HomeDataImg(HomeDataManager.getEcgCardData(
                            resources, (String) ecg.get(0), (long) ecg.get(1))));
                    break;
                case 17:
                    // Same fixed zero values as type 16, built through the SDK variant of the
                    // duration builder.
                    cardList.add(new HomeDataImg(HomeDataManager.getDurationCardDataFromSdk(0, 0L)));
                    break;

                case 6:
                    List bloodSugar = BloodSugarDataManager.getLatestValues();
                    cardList.add(new HomeDataImg(HomeDataManager.getBloodSugarCardData(
                            resources, (String) bloodSugar.get(0), (long) bloodSugar.get(1))));
                    break;

                case 12:
                    // Built directly with page type 12 and title R.string.a4; this is the filler
                    // that updateCards appends to make the count odd.
                    cardList.add(new HomeDataImg(new HomeCardData(R.string.a4, "", null, "", 12)));
                    break;
                case 13:
                    // Built directly with page type 13 and title R.string.b4; updateCards appends
                    // this entry when function 78 is supported.
                    cardList.add(new HomeDataImg(new HomeCardData(R.string.b4, "", null, "", 13)));
                    break;
            }
        }
    }
}
