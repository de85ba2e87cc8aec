/*
 * Declares the contract for a map host: Activity-style lifecycle callbacks taking Bundles, plus
 * camera movement to the last track point, gesture toggling and map setup.
 */
package com.valvivia.zmoofit.moudle.sport.view;

import android.os.Bundle;

/**
 * 地图活动
 */

public interface IMapActivity {
    void onResume();

    void onPause();

    void onSaveInstanceState(Bundle outState);

    void onCreate(Bundle savedInstanceState);

    void onDestroy();

    //移动视角到最后一个轨迹点
    void moveToLastLocation();

    //设置所有手势是否会用
    void setAllGesturesEnabled(boolean enabled);

    //初始化地图
    void initMap();
}
