/*
 * Draws a live GPS track on an AMap view. prepareMap must run first to fetch the map from mapGaode
 * and install the location source, camera and touch listeners; the draw helpers check aMap for
 * null because onDestroy clears it. Each fix is forwarded to the blue-dot listener, then, only
 * while recording, filtered against the last point and time, appended to pathPoints, smoothed and
 * redrawn as a single-color polyline with start and end markers. Touching the map pauses camera
 * following until the finger lifts, and the last settled zoom is reused for camera moves.
 */
package com.valvivia.zmoofit.moudle.sport.activity;

import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.valvivia.zmoofit.moudle.sport.view.IMapActivity;
import com.valvivia.zmoofit.util.AppUtil;
import com.valvivia.zmoofit.util.LogUtil;
import com.valvivia.zmoofit.util.map.GpsPointFilter;
import com.valvivia.zmoofit.util.map.LocationUtil;
import com.valvivia.zmoofit.util.map.PathSmoothTool;

import java.util.ArrayList;
import java.util.List;

public class GaoDeMapsActivity extends MapActivity {
    /**
     * 地图控制器
     */
    public AMap aMap;
    /**
     * gps位置定位点
     */
    public List<LatLng> pathPoints = new ArrayList<>();
    /**
     * Timestamp of the last accepted fix, passed to the GPS filter with the last point; 0 before
     * any fix.
     */
    public long lastFixTime;
    /**
     * gps位置定位源
     */
    public LocationSource.OnLocationChangedListener locationChangedListener;
    /**
     * 起点标记
     */
    public Marker startMarker;
    /**
     * 终点标记
     */
    public Marker endMarker;
    /**
     * 轨迹绘制
     */
    public Polyline polyline;
    /**
     * 第一次定位
     */
    public boolean isFirstLocation = true;
    /**
     * 地图缩放比例
     */
    public float zoomLevel = 18.0F;
    /**
     * 当前颜色值
     */
    public List<Integer> colorValues = new ArrayList<>();

    /**
     * 地图平滑工具
     */
    public PathSmoothTool pathSmoothTool = new PathSmoothTool();

    /**
     * 更新结束标记
     */
    public final void updateEndMarker(LatLng point) {
        // Removes the old marker so only one end marker exists; if aMap is null the old one is
        // removed and nothing replaces it.
        if (endMarker != null) {
            endMarker.remove();
        }
        if (aMap != null) {
            endMarker = aMap.addMarker(LocationUtil.createEndMarkerOptions(getResources(), point));
        }
    }

    /**
     * 绘制轨迹
     */
    public final void drawPolyline(List<LatLng> points) {
        // A null or empty list leaves any existing polyline on screen.
        if (aMap == null || points == null || points.size() <= 0) {
            return;
        }
        if (polyline != null) {
            polyline.remove();
        }
        // 每个点的颜色
        int size = points.size();
        // One color per point, all equal because getPathColor ignores its argument; copied into
        // the field because buildPolylineOptions reads the field, not this local list.
        List<Integer> colorValues = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            int color = getPathColor(0.0F);
            colorValues.add(color);
        }
        this.colorValues.clear();
        this.colorValues.addAll(colorValues);
        polyline = aMap.addPolyline(buildPolylineOptions(points));
    }

    /**
     * 更新起始标记
     */
    public final void updateStartMarker(LatLng point) {
        if (startMarker != null) {
            startMarker.remove();
        }
        if (aMap != null) {
            startMarker = aMap.addMarker(LocationUtil.createStartMarkerOptions(getResources(), point));
        }
    }

    /**
     * 移动相机
     */
    public void moveCameraTo(LatLng point) {
        if (aMap == null || point == null) {
            return;
        }
        // zoomLevel follows the user's last pinch via onCameraChangeFinish, so following the track
        // keeps the chosen zoom.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(point, zoomLevel);
        aMap.moveCamera(cameraUpdate);
    }

    /**
     * 构建路径
     */
    public final PolylineOptions buildPolylineOptions(List<LatLng> points) {
        PolylineOptions polyOptions = new PolylineOptions();
        polyOptions.addAll(points);
        polyOptions.width(10.0F);
        polyOptions.colorValues(colorValues);
        polyOptions.useGradient(true);
        polyOptions.visible(true);
        return polyOptions;
    }

    /**
     * 返回路径颜色
     */
    public final int getPathColor(float progress) {
        // Returns the same fixed blue for any progress.
        return Color.parseColor("#007EDE");
    }

    /**
     * 重设缩放比例
     */
    public final void resetZoom() {
        if (aMap != null) {
            CameraUpdate cameraUpdate = CameraUpdateFactory.zoomTo(zoomLevel);
            aMap.moveCamera(cameraUpdate);
        }
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation, boolean isRecording) {
        super.onLocationChanged(amapLocation, isRecording);
        // The blue dot is fed before the recording check so it moves even when no track is
        // recorded.
        if (locationChangedListener != null) {
            locationChangedListener.onLocationChanged(amapLocation);
        }
        if (!isRecording) {
            return;
        }
        // The last stored point, or null on an empty track, is what the filter compares the new
        // fix against.
        LatLng lastPoint = null;
        if (pathPoints != null && pathPoints.size() > 0) {
            lastPoint = pathPoints.get(pathPoints.size() - 1);
        }
        // 过滤gps点
        if (!GpsPointFilter.isValidLatLng(amapLocation, lastPoint, lastFixTime)) {
            LogUtil.debug("GPS点被过滤，不添加到轨迹");
            return;
        }
        // Updated only for accepted fixes, so a rejected fix does not move the time baseline.
        lastFixTime = amapLocation.getTime();
        LatLng newPoint = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
        LogUtil.debug("绘制的经纬度:" + newPoint.longitude + "---" + newPoint.latitude);
        // 第一次定位
        if (isFirstLocation) {
            // The first accepted fix only places the start marker and centers the camera; no line
            // is drawn until a second point exists.
            pathPoints.add(newPoint);
            isFirstLocation = false;
            updateStartMarker(newPoint);
            moveCameraTo(newPoint);
            return;
        }
        pathPoints.add(newPoint);
        // 平滑
        List<LatLng> latLngs = new ArrayList<>();
        // Smoothing runs only from three points up, over the whole history each time with 4
        // passes; with one or two points the raw list is drawn.
        if (pathPoints.size() > 2) {
            pathSmoothTool.setPasses(4);
            latLngs.addAll(pathSmoothTool.smooth(pathPoints));
        } else {
            latLngs.addAll(pathPoints);
        }
        int n = latLngs.size();
        // 重新绘制
        drawPolyline(latLngs);
        // The end marker and camera use the last smoothed point, which can differ from the raw
        // fix; newPoint is only a fallback when the list is empty.
        updateEndMarker(n > 0 ? latLngs.get(n - 1) : newPoint);
        // cameraFollow comes from the parent class and is toggled by the touch listener set in
        // prepareMap.
        if (cameraFollow) {
            moveCameraTo(n > 0 ? latLngs.get(n - 1) : newPoint);
        }
    }

    @Override
    public void onCameraUpdate(LatLng point, boolean moved) {

    }

    @Override
    public IMapActivity createMapController() {
        // Lifecycle calls go to mapGaode; initMap and setAllGesturesEnabled dereference aMap
        // directly and need prepareMap to have run.
        return new IMapActivity() {
            @Override
            public void onCreate(Bundle savedInstanceState) {
                mapGaode.onCreate(savedInstanceState);
            }

            @Override
            public void onPause() {
                mapGaode.onPause();
            }

            @Override
            public void onResume() {
                mapGaode.onResume();
            }

            @Override
            public void onDestroy() {
                mapGaode.onDestroy();
                // Cleared so later location callbacks and the delayed center post skip map calls
                // through their null checks.
                aMap = null;
            }

            @Override
            public void onSaveInstanceState(Bundle outState) {
                mapGaode.onSaveInstanceState(outState);
            }

            @Override
            public void initMap() {
                boolean isChinese = AppUtil.isChineseLocale(getApplicationContext());
                // A Chinese locale selects Chinese map labels; any other locale gets English.
                aMap.setMapLanguage(isChinese ? "zh_cn" : "en");
            }

            @Override
            public void setAllGesturesEnabled(boolean enable) {
                aMap.getUiSettings().setAllGesturesEnabled(enable);
            }

            @Override
            public void moveToLastLocation() {
                // 移动视角到轨迹点
                int n = pathPoints.size();
                // Uses the raw last point, not the smoothed one; does nothing before the first
                // accepted fix.
                if (n > 0) {
                    moveCameraTo(pathPoints.get(n - 1));
                }
            }
        };
    }

    @Override
    public void prepareMap() {
        aMap = mapGaode.getMap();
        // 设置定位蓝点
        aMap.setMyLocationStyle(LocationUtil.createMyLocationStyle());
        aMap.setMyLocationEnabled(true);
        // 隐藏缩放按钮
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.setMyLocationEnabled(true);
        aMap.getUiSettings().setGestureScaleByMapCenter(true);
        // 设置定位监听
        aMap.setLocationSource(new LocationSource() {
            @Override
            public void activate(OnLocationChangedListener onLocationChangedListener) {
                locationChangedListener = onLocationChangedListener;
            }

            @Override
            public void deactivate() {
                locationChangedListener = null;
            }
        });
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // Keeps the zoom the user settled on so moveCameraTo and resetZoom reuse it
                // instead of the initial 18.
                zoomLevel = cameraPosition.zoom;
            }
        });
        aMap.setOnMapTouchListener(new AMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent motionEvent) {
                // Pressing the map stops auto-follow so the user can pan; lifting the finger turns
                // it back on, and other actions leave it unchanged.
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        cameraFollow = false;
                        break;
                    case MotionEvent.ACTION_UP:
                        cameraFollow = true;
                        break;
                }
            }
        });
        resetZoom();
    }

    @Override
    public void onBottomViewChanged(boolean isGone, View bottomView) {
        super.onBottomViewChanged(isGone, bottomView);
        if (bottomView == null) {
            return;
        }
        Display display = getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        int mapHeight = point.y;
        int mapWidth = point.x;
        int centerX = mapWidth / 2;
        // Delayed 50 ms so the bottom view has been measured; the map center is moved to the
        // middle of the area above it. Example: a 2000 px display with a 600 px bottom view gives
        // centerY = (2000 - 600) / 2 = 700.
        bottomView.postDelayed(() -> {
            int centerY;
            int bottomHeight = bottomView.getMeasuredHeight();
            LogUtil.debug("中心点高度:" + bottomHeight);
            centerY = (mapHeight - bottomHeight) / 2;
            if (aMap != null) {
                aMap.setPointToCenter(centerX, centerY);
            }
        }, 50);
    }
}
