/*
 * Creates the map object through the subclass's createMapFragment and forwards the Android
 * lifecycle to it. onCreate builds it first, so every later callback depends on createMapFragment
 * returning a non-null object. onViewCreated runs the subclass's initViews before the map's own
 * onCreate. Pause, resume, save and release are each passed on after the superclass call.
 * takeScreenShot only hands a listener to the map.
 */
package com.valvivia.zmoofit.moudle.sport.fragment;

import android.os.Bundle;
import android.view.View;

import com.valvivia.zmoofit.base.BaseFragment;
import com.valvivia.zmoofit.moudle.sport.callback.MapScreenShotListener;
import com.valvivia.zmoofit.moudle.sport.view.IMapFragment;

public abstract class MapBaseFragment extends BaseFragment {

  public IMapFragment mapFragment;

  public abstract IMapFragment createMapFragment();

  public abstract void initViews(Bundle savedInstanceState);

  @Override
  public void releaseViews() {
    super.releaseViews();
    mapFragment.onDestroy();
  }

  public void takeScreenShot(MapScreenShotListener mapScreenShotListener) {
    mapFragment.setScreenShotListener(mapScreenShotListener);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mapFragment = createMapFragment();
  }

  @Override
  public void onPause() {
    super.onPause();
    mapFragment.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
    mapFragment.onResume();
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    mapFragment.onSaveInstanceState(outState);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    initViews(savedInstanceState);
    // The map starts after initViews, so any views the subclass binds there already exist when the
    // map receives the saved state.
    mapFragment.onCreate(savedInstanceState);
  }
}
