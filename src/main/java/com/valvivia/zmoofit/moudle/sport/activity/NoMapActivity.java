/*
 * Runs a live workout that has no map. initTitle reads the sport type, registers the presenter's
 * listeners, sends a start state and shows the sport's background image. The presenter then drives
 * the screen through INoMapView: it binds the sport service, shows a countdown fragment, and swaps
 * in the bottom fragment, which records the start time. On exit, this activity sends the exit
 * state, saves the record and heart rates when asked to, and finishes. The back button is ignored,
 * so leaving goes through that exit path.
 */
package com.valvivia.zmoofit.moudle.sport.activity;

import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.veldetra.sdk.bean.FunctionList;
import com.veldetra.sdk.bean.constans.ExerciseStateEnum;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.MvpActivity;
import com.valvivia.zmoofit.bean.sport.SportTypeItem;
import com.valvivia.zmoofit.db.DataManager;
import com.valvivia.zmoofit.db.greendao.DbHelper;
import com.valvivia.zmoofit.db.greendao.entity.MultipleSportEntity;
import com.valvivia.zmoofit.db.greendao.entity.SportHrEntity;
import com.valvivia.zmoofit.moudle.sport.callback.NoMapControllerListener;
import com.valvivia.zmoofit.moudle.sport.callback.OnCountDownListener;
import com.valvivia.zmoofit.moudle.sport.fragment.MapCountDownFragment;
import com.valvivia.zmoofit.moudle.sport.fragment.NoMapBottomFragment;
import com.valvivia.zmoofit.moudle.sport.presenter.NoMapPresenter;
import com.valvivia.zmoofit.moudle.sport.view.INoMapView;
import com.valvivia.zmoofit.sdk.HBManager;
import com.valvivia.zmoofit.sdk.manager.SyncManager;
import com.valvivia.zmoofit.util.LogUtil;
import com.valvivia.zmoofit.util.SportItemUtils;
import com.valvivia.zmoofit.util.TimeUtil;
import com.valvivia.zmoofit.util.ui.NoMapSportService;
import com.valvivia.zmoofit.util.ui.UiUtil;

import java.util.ArrayList;
import java.util.List;

public class NoMapActivity extends MvpActivity<INoMapView, NoMapPresenter> implements INoMapView {

    @BindView(R.id.s1) ImageView imgSportBg;
    public final String logTag4 = getClass().getSimpleName() + "--->>>";
    public NoMapBottomFragment bottomFragment;
    public int sportType;
    public MapCountDownFragment countDownFragment;
    /**
     * Taken from the device connection at start and reported through isRunning.
     */
    public boolean heartRateEnabled = false;
    /**
     * Guards saveSportRecord so repeated exit calls write the record only once.
     */
    public boolean dataSaved = false;
    /** 开始时的时间戳，秒 */
    public long startTime;

    /**
     * Holds the epoch seconds taken in initTitle, not a count. It is sent with both the start and
     * exit states and survives recreation under "key_time".
     */
    public int elapsedSeconds;

    private void addFragment(int containerViewId, Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(containerViewId, fragment).commitAllowingStateLoss();
    }

    private void removeFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().detach(fragment);
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.m0;
    }

    @Override
    public NoMapPresenter createPresenter() {
        return new NoMapPresenter();
    }

    @Override
    public void initTitle() {
        sportType = getIntent().getIntExtra("sportType", 0);
        presenter.registerListeners();
        heartRateEnabled = HBManager.getInstance().isDeviceConnected();
        elapsedSeconds = (int) (System.currentTimeMillis() / 1000);
        presenter.sendExerciseState(sportType, ExerciseStateEnum.STATE_START, elapsedSeconds);

        List<SportTypeItem> sportTypeItemList = DataManager.getSportTypeList();
        // A null or empty stored list falls back to the default sport items.
        if (sportTypeItemList == null || sportTypeItemList.size() == 0) {
            sportTypeItemList = SportItemUtils.getDefaultSportItems(getApplicationContext());
        }
        // The first item whose type matches sets the background, a custom sport using a fixed
        // image. With no match, the background stays as the layout set it.
        for (SportTypeItem item : sportTypeItemList) {
            if (item.getType() != sportType) {
                continue;
            }
            if (item.isCustomSport()) {
                UiUtil.setImageResourceIfValid(imgSportBg, R.mipmap.a);
            } else {
                UiUtil.setImageResourceIfValid(imgSportBg, item.getLocalBgResourceId());
            }
            return;
        }
    }

    @Override
    public void bindSportService(ServiceConnection connection) {
        Intent intent = new Intent(this, NoMapSportService.class);
        // BIND_AUTO_CREATE creates the service if it is not already running.
        bindService(intent, connection, BIND_AUTO_CREATE);
    }

    @Override
    public void unbindSportService(ServiceConnection connection) {
        unbindService(connection);
    }

    @Override
    public void startSport() {
        // Assumes setNoMapControllerListener has already created bottomFragment.
        bottomFragment.onSportTick();
    }

    @Override
    public void setLocationEnabled(boolean locationEnable) {
        // The exit state is always sent. Saving and device sync happen only when the flag is true,
        // and the activity finishes in both cases.
        presenter.sendExerciseState(sportType, ExerciseStateEnum.STATE_EXIT, elapsedSeconds);
        if (locationEnable) {
            saveSportRecord();
            if (HBManager.getInstance().isDeviceConnected()) {
                SyncManager.getInstance().startSync();
            }
        }
        finish();
    }

    /** 保存运动记录到数据库 */
    private void saveSportRecord() {
        if (dataSaved) {
            return;
        }
        dataSaved = true;
        saveHeartRates();
        MultipleSportEntity sport = new MultipleSportEntity();
        sport.setSportState(sportType);
        sport.setTimeStamp(startTime);
        sport.setDuration(TimeUtil.getNowSeconds());
        sport.setSportType(bottomFragment.getSportTimeSeconds());
        // Zero distance and zero calories are stored for a workout recorded without a map.
        sport.setDistance(0);
        sport.setCalories(0);//卡路里

        DbHelper.getInstance().saveMultipleSport(sport);
    }

    /** 保存心率数据 */
    private void saveHeartRates() {
        // Each entry is copied into a database entity with its heart rate and timestamp. An empty
        // list skips the database call.
        List<NoMapBottomFragment.DbHeartRate> heartRates = bottomFragment.getHeartRateRecordList();
        if (heartRates.isEmpty()) {
            return;
        }
        List<SportHrEntity> dbHrList = new ArrayList<>();
        for (NoMapBottomFragment.DbHeartRate heartRate : heartRates) {
            SportHrEntity item = new SportHrEntity();
            item.setHr(heartRate.heartRate);
            item.setSportHrTime(heartRate.timestamp);
            dbHrList.add(item);
        }

        DbHelper.getInstance().saveSportHrList(dbHrList);
    }


    @Override
    public int getSportState() {
        return sportType;
    }

    @Override
    public void setCountDownListener(OnCountDownListener listener) {
        countDownFragment = new MapCountDownFragment();
        FunctionList functionList = DataManager.getFunctionList();
        // The countdown is never shorter than 3 seconds. For example, a device value of 5 gives 5,
        // a value of 1 gives 3, and no function list gives 3.
        int defaultCountDown =
                functionList != null ? Math.max(3, functionList.getSportCountDownSeconds()) : 3;
        countDownFragment.setStartCount(defaultCountDown);
        countDownFragment.setMinCount(1);
        countDownFragment.setSpeechEnabled(true);
        countDownFragment.setCountDownListener(listener);
        addFragment(R.id.I0, countDownFragment);
    }

    @Override
    public void setNoMapControllerListener(NoMapControllerListener controllerListener) {
        // Epoch seconds at the moment the countdown hands over. Replacing into the same container
        // swaps the countdown out for the bottom fragment.
        startTime = System.currentTimeMillis() / 1000;
        removeFragment(countDownFragment);
        bottomFragment = new NoMapBottomFragment();
        bottomFragment.setControllerListener(controllerListener);
        addFragment(R.id.I0, bottomFragment);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean isRunning() {
        return heartRateEnabled;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only elapsedSeconds is kept across recreation. Fragments and other fields rely on the
        // base class.
        outState.putInt("key_time", elapsedSeconds);
        LogUtil.debug(logTag4 + "此处保存临时数据");
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Defaults to 0 when the key is missing.
        elapsedSeconds = savedInstanceState.getInt("key_time", 0);
        LogUtil.debug(logTag4 + "此处恢复临时数据");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getMapState() {
        return elapsedSeconds;
    }
}
