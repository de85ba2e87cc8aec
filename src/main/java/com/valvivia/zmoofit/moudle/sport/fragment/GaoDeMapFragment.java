/*
 * Shows a recorded track on an AMap map held in the inherited `mapGaoDe`. `initViews(Bundle)`
 * selects map type 0 and configures `aMap`, and `initViews` loads the track points once the map
 * has loaded. The returned `IMapFragment` frames the camera on the points, captures screenshots
 * and forwards lifecycle calls to `mapGaoDe`. Its `releaseMapFragment` leads to `updateMapView`,
 * which frames the camera, adds distance labels and draws the track.
 */
package com.valvivia.zmoofit.moudle.sport.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.moudle.sport.callback.MapScreenShotListener;
import com.valvivia.zmoofit.moudle.sport.view.IMapFragment;
import com.valvivia.zmoofit.util.AppUtil;
import com.valvivia.zmoofit.util.map.LocationUtil;

import java.util.List;

public class GaoDeMapFragment extends MapFragment {

  public AMap aMap;

  public View.OnTouchListener touchListener;

  @Override
  public void initViews() {
    super.initViews();
    // `aMap` is used here, so `initViews(Bundle)` must already have assigned it.
    aMap.setOnMapLoadedListener(GaoDeMapFragment.this::loadTrackPoints);
    // Touches are forwarded with `mapGaoDe` as the view. The listener is read at event time, so it
    // can be set at any point.
    aMap.setOnMapTouchListener(motionEvent -> {
      if (touchListener != null) {
        touchListener.onTouch(mapGaoDe, motionEvent);
      }
    });
  }

  @Override
  public IMapFragment createMapFragment() {
    return new IMapFragment() {
      @Override
      public void initMapFragment() {
          if (latLngs.isEmpty()) {
            return;
          }
          // The camera animates over 300 ms to fit all track points, using `mapType` as padding.
          // When it settles, the one-shot listener zooms out one level and removes itself.
          CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(buildBounds(latLngs), mapType);
          aMap.animateCamera(cu, 300, null);
          aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {

              aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(cameraPosition.target, cameraPosition.zoom-1));
              aMap.setOnCameraChangeListener(null);
            }
          });
      }

      @Override
      public void setScreenShotListener(MapScreenShotListener listener) {

        // Only the two-argument callback forwards the bitmap.
        aMap.getMapScreenShot(new AMap.OnMapScreenShotListener() {
          @Override
          public void onMapScreenShot(Bitmap bitmap) {

          }

          @Override
          public void onMapScreenShot(Bitmap bitmap, int i) {
            listener.onMapScreenShot(bitmap);
          }
        });
      }

      @Override
      public void releaseMapFragment() {
        if (latLngs.isEmpty()) {
          return;
        }
        updateMapView();
      }

      @Override
      public void onCreate(Bundle savedInstanceState) {
        mapGaoDe.onCreate(savedInstanceState);
      }

      @Override
      public void onDestroy() {
        mapGaoDe.onDestroy();
      }

      @Override
      public void onPause() {
        mapGaoDe.onPause();
      }

      @Override
      public void onResume() {
        mapGaoDe.onResume();
      }

      @Override
      public void onSaveInstanceState(Bundle outState) {
        mapGaoDe.onSaveInstanceState(outState);

      }
    };
  }

  @Override
  public void initViews(Bundle savedInstanceState) {
    switchMapType(0);
    aMap = mapGaoDe.getMap();
    aMap.getUiSettings().setZoomControlsEnabled(false);
    aMap.getUiSettings().setIndoorSwitchEnabled(true);
    boolean isChinese = AppUtil.isChineseLocale(getAppContext());
    aMap.setMapLanguage(isChinese? AMap.CHINESE: AMap.ENGLISH);
  }

  public final void updateMapView(){
    mapFragment.initMapFragment();
    addDistanceMarkers();
    LocationUtil.drawTrack(getResources(), aMap, latLngs);
  }

  public final void addDistanceMarkers() {
    if (latLngs.size() < 2){
      return;
    }
    // Meters per km for database records, meters per mile otherwise.
    int unit = isFromDb?1000:1609;
    float totalDistance = sportData.getEntity().getDistance();
    float interval;
    float intervalMeters = unit;
    // The label interval grows with total distance: 1 unit up to 15, 2 below 50, 5 below 100, then
    // 10. For example, 20000 m in km gives a 2000 m interval.
    if (totalDistance <= unit*15) {
      intervalMeters = unit;
    }
    else if (totalDistance > unit*15 && totalDistance < unit*50) {
      intervalMeters = unit *2;
    }
    else if (totalDistance >= unit*50 && totalDistance < unit*100) {
      intervalMeters = unit*5;
    }
    else {
      intervalMeters = unit*10;
    }
    interval = intervalMeters;
    float labelDistance = 0f;
    float firstDistance = interval;
    // Sums segment lengths along the path and places a label at the first point reaching each
    // interval multiple. For example, with a 2000 m interval, 4030 m gives (int)(4030/1000) = 4,
    // already even, so "4km" is shown.
    for (int i=1; i<latLngs.size(); i++) {
      labelDistance += AMapUtils.calculateLineDistance(latLngs.get(i-1), latLngs.get(i));
      if (labelDistance >= firstDistance) {
        String text;
        String intervalDistanceText;
        if (isFromDb) {
          intervalDistanceText = "%dkm";
        } else {
          intervalDistanceText = "%d"+getString(R.string.X6);
        }
        int distance = (int) (labelDistance / unit);
        if (interval > unit) {
          if (interval == unit*2) {
            distance = distance - distance%2;
          }
          else if (interval == unit*5) {
            distance = distance - distance%5;
          }
          else {
            distance = distance - distance%10;
          }
        }
        text = String.format(intervalDistanceText, distance);
        aMap.addText(LocationUtil.createTextOptions(latLngs.get(i), text));
        //next
        firstDistance += interval;
      }
    }
  }

  /**
   * `initMapFragment` returns early on an empty list before calling this.
   */
  public final LatLngBounds buildBounds(List list) {
    LatLngBounds.Builder builder = LatLngBounds.builder();
    for (LatLng latLn : (List<LatLng>) list) {
      builder.include(latLn);
    }
    return builder.build();
  }

  public void setTouchListener(View.OnTouchListener touchListener) {
    this.touchListener = touchListener;
  }
}
