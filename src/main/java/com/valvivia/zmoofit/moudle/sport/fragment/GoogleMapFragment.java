/*
 * Shows a recorded track on a Google map hosted in a child `MySupportMapFragment`.
 * `initViews(Bundle)` selects map type 1, reuses or adds the child fragment and requests the map
 * asynchronously. `onMapReady` then stores it and loads the track points. The returned
 * `IMapFragment` converts the AMap points to Google `LatLng`s to frame the camera and draw the
 * polyline, and it takes snapshots. Its lifecycle callbacks are empty because the child fragment
 * manager drives the map.
 */
package com.valvivia.zmoofit.moudle.sport.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.CustomCap;
import com.google.android.gms.maps.model.JointType;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.component.MySupportMapFragment;
import com.valvivia.zmoofit.moudle.sport.callback.MapScreenShotListener;
import com.valvivia.zmoofit.moudle.sport.view.IMapFragment;
import com.valvivia.zmoofit.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class GoogleMapFragment extends MapFragment implements OnMapReadyCallback {

  public GoogleMap map;

  public Polyline polyline;

  public View.OnTouchListener touchListener;
  @Override
  public void initViews() {
    super.initViews();
  }

  @Override
  public IMapFragment createMapFragment() {
    return new IMapFragment() {
      @Override
      public void initMapFragment() {
        if(latLngs.isEmpty())  {
          return;
        }
        List<LatLng> tmpCoords = new ArrayList<>();
        for (com.amap.api.maps.model.LatLng latLn : latLngs) {
          tmpCoords.add(new LatLng(latLn.latitude, latLn.longitude));
        }
        // `mapType` serves as padding. Zoom 16 is used only when no bounds can be built.
        CameraUpdate updates = buildCameraUpdate(tmpCoords, mapType, 16);
        map.animateCamera(updates, 300, null);
        // On the first camera change after framing, this zooms out one level and removes itself,
        // so it runs once.
        map.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
          @Override
          public void onCameraChange(CameraPosition cameraPosition) {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(cameraPosition.target,cameraPosition.zoom-1));
            map.setOnCameraChangeListener(null);
          }
        });
      }

      @Override
      public void setScreenShotListener(MapScreenShotListener listener) {
        map.snapshot(new GoogleMap.SnapshotReadyCallback() {
          @Override
          public void onSnapshotReady(Bitmap bitmap) {
            listener.onMapScreenShot(bitmap);
          }
        });
      }

      @Override
      public void releaseMapFragment() {
        if (latLngs.isEmpty()) {
          return;
        }
        // Draws the track now and re-frames the camera 500 ms later.
        drawPolyline();
        CommonUtil.postDelayed(new Runnable() {
          @Override
          public void run() {
            initMapFragment();
          }
        },500);
      }

      @Override
      public void onCreate(Bundle savedInstanceState) {
      }

      @Override
      public void onDestroy() {
      }

      @Override
      public void onPause() {
      }

      @Override
      public void onResume() {
      }

      @Override
      public void onSaveInstanceState(Bundle outState) {
        mapGaoDe.onSaveInstanceState(outState);

      }
    };
  }

  @Override
  public void initViews(Bundle savedInstanceState) {
    switchMapType(1);
    MySupportMapFragment mapFragment = (MySupportMapFragment) this.getChildFragmentManager()
        .findFragmentById(R.id.Y5);
    // Reuses the child fragment if one is already attached, so recreating the view does not add a
    // second map.
    if (mapFragment == null) {
      FragmentTransaction ft = this.getChildFragmentManager().beginTransaction();
      mapFragment = new MySupportMapFragment();
      ft.replace(R.id.Y5, mapFragment).commit();
    }
    // The listener is passed on once here, so `setTouchListener` must be called before this method
    // to reach the map.
    mapFragment.setTouchListener(touchListener);
    mapFragment.getMapAsync(this);
  }

  private CustomCap createCap(int drawableId) {
    return new CustomCap(BitmapDescriptorFactory.fromResource(drawableId), 10);
  }

  private void drawPolyline() {
    if (latLngs.isEmpty()){
      return;
    }
    List<LatLng> tmpCoords = new ArrayList<>();
    for (com.amap.api.maps.model.LatLng latLn : latLngs) {
      tmpCoords.add(new LatLng(latLn.latitude, latLn.longitude));
    }
    PolylineOptions polylineOptions = new PolylineOptions().clickable(false).addAll(tmpCoords);
    // This does nothing until `onMapReady` has set `map`. Any earlier line is removed, so only one
    // track line exists.
    if (null != map && null != polylineOptions) {
      if (null != polyline) {
        polyline.remove();
      }
      Polyline line = map.addPolyline(polylineOptions);
      if (null != line) {
        stylePolyline(line);
      }
      polyline = line;
    }
  }

  private void stylePolyline(Polyline polyline) {
    // Start and end caps use mipmap images at reference width 10, matching the 10px line width.
    polyline.setStartCap(createCap(R.mipmap.x1));
    polyline.setEndCap(createCap(R.mipmap.w1));
    polyline.setWidth(10);
    polyline.setColor(lineColor);
    polyline.setJointType(JointType.ROUND);
  }

  public CameraUpdate buildCameraUpdate(List<LatLng> latLns, int padding, float zoom) {
    LatLngBounds builder = buildBounds(latLns);
    if (null != builder) {
      // Fitting bounds to an explicit screen width and panel height lets the update be built
      // before the map has been laid out.
      return CameraUpdateFactory.newLatLngBounds(builder, getScreenWidth(), getPanelHeight(), padding);
    }
    return CameraUpdateFactory.zoomTo(zoom);
  }

  public final LatLngBounds buildBounds(List<LatLng> latLns) {
    // Returns null for a null or empty list, which triggers the zoom fallback in
    // `buildCameraUpdate`.
    if (null == latLns || latLns.size() <= 0) return null;

    LatLngBounds.Builder builder = LatLngBounds.builder();
    for (int i = 0; i < latLns.size(); i++) {
      builder.include(latLns.get(i));
    }
    return builder.build();
  }

  @Override
  public void onMapReady(GoogleMap googleMap) {
    map = googleMap;
    googleMap.getUiSettings().setZoomControlsEnabled(false);
    // `map` is set first so that drawing during the point load finds it non-null.
    loadTrackPoints();
  }
  public void setTouchListener(View.OnTouchListener touchListener) {
    this.touchListener = touchListener;
  }
}
