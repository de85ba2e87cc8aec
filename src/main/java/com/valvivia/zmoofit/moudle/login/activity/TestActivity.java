/*
 * Demo screen that fills three dashboard layouts with fixed sample values in initTitle and creates
 * the user, person-info and sync-data models there. The login, register and person-info handlers
 * each call one model with a callback that only writes success or failure to the debug log.
 */
package com.valvivia.zmoofit.moudle.login.activity;

import android.view.View;

import butterknife.BindView;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.TitleActivity;
import com.valvivia.zmoofit.component.HeartRateLayout;
import com.valvivia.zmoofit.component.SleepLayout;
import com.valvivia.zmoofit.component.StepLayout;
import com.valvivia.zmoofit.network.callback.IRequestCallBack;
import com.valvivia.zmoofit.network.impl.PersonInfoModel;
import com.valvivia.zmoofit.network.impl.SyncDataModel;
import com.valvivia.zmoofit.network.impl.UserModel;
import com.valvivia.zmoofit.network.inter.IPersonInfoModel;
import com.valvivia.zmoofit.network.inter.ISyncDataModel;
import com.valvivia.zmoofit.network.inter.IUserModel;
import com.valvivia.zmoofit.util.LogUtil;

public class TestActivity extends TitleActivity {

    @BindView(R.id.pn)
    StepLayout mStepLayout;

    @BindView(R.id.qd)
    SleepLayout mSleepLayout;

    @BindView(R.id.lt)
    HeartRateLayout mHeartRateLayout;

    public IUserModel userModel;
    public IPersonInfoModel personInfoModel;
    public ISyncDataModel syncDataModel;

    @Override
    public int getLayoutId() {
        return R.layout.X0;
    }

    @Override
    public void initTitle() {

        // The sample numbers are passed straight to the layouts; nothing here reads stored or
        // device data.
        mSleepLayout.setSleepData(300, 150, 88, 30);

        mStepLayout.setValues(100,40);

        mHeartRateLayout.setValues(100,120,150);

        //初始化model
        userModel = new UserModel();
        // The handlers below dereference these models, so initTitle must have run before any of
        // them is called.
        personInfoModel = new PersonInfoModel();
        syncDataModel = new SyncDataModel();


    }

    public void login(View view) {
        // Passes fixed credentials. The callback logs only the outcome, and the status code and
        // message on failure are discarded.
        userModel.login("demo_user", "PASSWORD_PLACEHOLDER", new IRequestCallBack<Boolean>() {
            @Override
            public void onFailure(int status, String message) {
                LogUtil.debug("登录--->>>失败");
            }

            @Override
            public void onSuccess(Boolean aBoolean) {
                LogUtil.debug("登录--->>>成功--->>>");
            }
        });
    }

    public void register(View view) {
        // On success the returned string is appended to the log line.
        userModel.register("张三", "123456",  getPackageName(), "111111", new IRequestCallBack<String>() {
            @Override
            public void onFailure(int status, String message) {
                LogUtil.debug("注册--->>>失败");
            }

            @Override
            public void onSuccess(String aBoolean) {
                LogUtil.debug("注册--->>>成功--->>>" + aBoolean);
            }
        });
    }

    public void getPersonInfo(View view) {
        // Reports the same way as register: the fetched string on success and a fixed message on
        // failure.
        personInfoModel.fetchPersonInfo(new IRequestCallBack<String>() {
            @Override
            public void onFailure(int status, String message) {
                LogUtil.debug("获取个人信息--->>>失败");
            }

            @Override
            public void onSuccess(String aBoolean) {
                LogUtil.debug("获取个人信息--->>>成功--->>>" + aBoolean);
            }
        });
    }

    public void updatePersonInfo(View view) {
    }

    public void updateHeartRate(View view) {
    }

    public void getHeartRate(View view) {
    }

    public void updateSleep(View view) {
    }

    public void getSleep(View view) {
    }

    public void updateStep(View view) {
    }

    public void getStep(View view) {
    }

    public void updateBloodPressure(View view) {
    }

    public void getBloodPressure(View view) {
    }

    public void updateBloodOxygen(View view) {
    }

    public void getBloodOxygen(View view) {
    }

    public void syncDataToServer(View view) {
    }

    public void syncDataToLocal(View view) {
    }
}
