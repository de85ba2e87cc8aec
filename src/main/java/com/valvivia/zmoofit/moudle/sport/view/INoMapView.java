package com.valvivia.zmoofit.moudle.sport.view;

import android.content.ServiceConnection;

import com.valvivia.zmoofit.moudle.sport.callback.NoMapControllerListener;
import com.valvivia.zmoofit.moudle.sport.callback.OnCountDownListener;

/**
 * 无地图视图
 */

public interface INoMapView {

    //设置可否定位
    void setLocationEnabled(boolean enabled);

    //获取状态
    int getSportState();

    //设置倒计时回调
    void setCountDownListener(OnCountDownListener listener);

    //获取地图当前状态
    int getMapState();

    //当前状态是否为运动中
    boolean isRunning();

    //绑定服务
    void bindSportService(ServiceConnection connection);

    //解绑定服务
    void unbindSportService(ServiceConnection connection);

    //设置无地图控制监听
    void setNoMapControllerListener(NoMapControllerListener listener);

    //开始运动
    void startSport();
}
