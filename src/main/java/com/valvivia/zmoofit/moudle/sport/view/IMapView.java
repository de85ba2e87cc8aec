package com.valvivia.zmoofit.moudle.sport.view;

import android.content.ServiceConnection;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.valvivia.zmoofit.moudle.sport.callback.MapControllerListener;
import com.valvivia.zmoofit.moudle.sport.callback.OnCountDownListener;

/**
 * 地图视图
 */

public interface IMapView {
    //开始定位
    void startLocating();

    //结束运动，save 为是否保存记录
    void finishSport(boolean save);

    //位置改变回调方法
    void onLocationChanged(AMapLocation aMapLocation,boolean bIsStart);

    //获取运动类型
    int getSportType();

    //设置倒计时回调
    void setCountDownListener(OnCountDownListener listener);

    //获取运动开始时间（秒）
    int getExerciseStartTime();

    //设置暂停状态
    void setPaused(boolean paused);

    //绘制轨迹
    void drawTrack(LatLng newLatLng, LatLng lastLatLng);

    //进入页面时设备是否已连接
    boolean isConnectedAtStart();

    //设置控制器监听
    void setMapControllerListener(MapControllerListener listener);

    //绑定服务
    void bindLocationService(ServiceConnection connection);

    //解绑定服务
    void unbindLocationService(ServiceConnection connection);

    //获得父容器实例
    IMapActivity getMapActivity();
}
