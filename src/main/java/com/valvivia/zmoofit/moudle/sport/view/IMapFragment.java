/*
 * Declares a map fragment's contract: lifecycle callbacks taking Bundles, setup and release of the
 * map fragment, and registration of a MapScreenShotListener for screenshot results.
 */
package com.valvivia.zmoofit.moudle.sport.view;

import android.os.Bundle;

import com.valvivia.zmoofit.moudle.sport.callback.MapScreenShotListener;

/**
 * 地图碎片
 */

public interface IMapFragment {
    void onSaveInstanceState(Bundle outState);

    void onCreate(Bundle savedInstanceState);

    void onDestroy();

    void onPause();

    void onResume();

    void initMapFragment();

    void setScreenShotListener(MapScreenShotListener listener);

    void releaseMapFragment();
}
