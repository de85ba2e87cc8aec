/*
 * Lets the user either plan a route between two typed places or sketch a path by finger on an AMap
 * map, then packs a list of points into a byte file and passes it to the BLE manager for sending
 * to a connected device. Route planning is a chain of asynchronous calls: searchRoute resolves the
 * current-location label locally, sends other text to GeocodeSearch, and the geocode callback
 * either geocodes the second address or calls planRoute, whose route callbacks flatten the first
 * path and draw it. Draw mode builds drawLatLngList from map touch events, and drawRoute also
 * replaces that list with the planned route, so the send button transmits whichever was produced
 * last. The steps share state only through instance fields such as fromPoint, toPoint, geocodeStep
 * and routeType.
 */
package com.valvivia.zmoofit.moudle.device.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.RidePath;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RideStep;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.amap.api.services.route.WalkStep;
import com.veldetra.sdk.bean.constans.MultiQueryEnum;
import com.veldetra.sdk.manager.impl.BLEManager;
import com.veldetra.sdk.ota.OtaUpdateCallBack;
import com.veldetra.sdk.util.ByteDataConvertUtil;
import com.veldetra.sdk.util.LogUtil;
import com.veldetra.sdk.util.OtaUtil;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.util.ProgressDialogUtil;
import com.valvivia.zmoofit.util.ui.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Listens to three AMap callback sources itself (location fixes, route results and geocode
 * results), so each asynchronous request started here comes back to a method on this same instance
 * and continues from the fields it left set.
 */
public class MyMapTrajectoryActivity extends AppCompatActivity implements AMapLocationListener, RouteSearch.OnRouteSearchListener, GeocodeSearch.OnGeocodeSearchListener {

    // 地图控件
    public MapView mapView;
    /**
     * Obtained from mapView in initMap; every marker, polyline, camera move and screen projection
     * goes through it, so it must exist before any location or route callback arrives.
     */
    public AMap aMap;
    /**
     * Last successful location fix; resolveLatLonPoint turns the current-location label into this
     * point, and it is null until a fix succeeds and again after reset.
     */
    public LatLng currentLatLng;
    /**
     * Kept so each new fix can remove the previous blue marker instead of stacking markers.
     */
    public Marker locationMarker;
    public BitmapDescriptor startIcon, endIcon, locationIcon;

    // 工具条
    public ImageView backIcon, swapIcon;

    // 路径输入
    public EditText startEditText, endEditText;

    // 路线规划模块
    public Button drivingButton, ridingButton, walkingButton, sendButton, routeModeButton, drawModeButton;
    /**
     * Each press re-runs the permission check, which starts a fresh single-shot fix when
     * permission is already held.
     */
    public Button locateButton;
    /**
     * Hidden in draw mode and shown in route mode.
     */
    public LinearLayout topPanel, bottomPanel;

    // 路径规划
    public RouteSearch routeSearch;
    public GeocodeSearch geocodeSearch;
    /**
     * Blue polyline of the current planned route; every path that draws a new route or swaps
     * endpoints removes it first and sets it to null.
     */
    public Polyline routePolyline;
    /**
     * Start and end coordinates for planRoute; they are filled either directly from the current
     * location or from geocode callbacks, possibly in two separate asynchronous steps.
     */
    public LatLonPoint fromPoint, toPoint;
    /**
     * Tells onGeocodeSearched which endpoint the pending geocode result belongs to; set by
     * geocodeAddress and cleared once planning starts or geocoding fails.
     */
    public int geocodeStep = 0; // 0=无，1=起点，2=终点
    /**
     * Route kind (1 drive, 2 ride, 3 walk) held across the asynchronous geocode round trips so the
     * callback can call planRoute with the type the user picked.
     */
    public int routeType = 0;

    // 地图定位
    public AMapLocationClient locationClient;
    /**
     * Configured for a single high-accuracy fix, so each call to startLocating yields at most one
     * onLocationChanged result.
     */
    public AMapLocationClientOption locationOption;

    // 轨迹绘制
    public Marker drawStartMarker, drawEndMarker;
    /**
     * Red polyline for the hand-drawn path; created on first update and then only has its points
     * replaced.
     */
    public Polyline drawnPolyline;
    /**
     * Points that sendTrajectory packs and sends; touch drawing appends to it, clearDrawing
     * empties it, and drawRoute replaces it with the planned route's points.
     */
    public List<LatLng> drawLatLngList = new ArrayList<>();
    /**
     * True between ACTION_DOWN and ACTION_UP or ACTION_CANCEL, so move events are ignored unless a
     * stroke was started on the map.
     */
    public boolean drawing = false;
    /**
     * True in route mode, where onDrawTouch returns at once and touches only move the map.
     */
    public boolean routeMode = true;
    /**
     * Counts move events since the last sampled one; reset on down, up and after each sample.
     */
    public int pointCounter = 0;

    // 进度对话框
    public ProgressDialogUtil progressDialog;

    /**
     * Packs each point into 8 bytes, longitude first and then latitude, each scaled by one million
     * and truncated to an int. For example longitude 0.5 becomes 500000, which is 0x0007A120 and
     * is written as 20 A1 07 00. Null or empty input gives an empty array. The int range is
     * enough, because 180 degrees scales to 180000000; negative coordinates are stored in two's
     * complement.
     */
    public static byte[] latLngListToBytes(List<LatLng> latLngList) {
        if (latLngList == null || latLngList.isEmpty()) return new byte[0];
        int byteCount = latLngList.size() * 8; // 每个点8字节
        byte[] result = new byte[byteCount];
        int index = 0;
        for (LatLng latLng : latLngList) {
            int lon = (int) (latLng.longitude * 1000000);
            int lat = (int) (latLng.latitude * 1000000);

            // 小端序：低字节在前
            writeIntLE(result, index, lon);
            writeIntLE(result, index + 4, lat);

            index += 8;
        }
        return result;
    }

    /**
     * Writes the 32-bit value low byte first: 0x12345678 at offset 0 becomes 78 56 34 12. The
     * caller must leave four bytes of room from offset.
     */
    private static void writeIntLE(byte[] buffer, int offset, int value) {
        buffer[offset]     = (byte) (value & 0xFF);          // 最低有效字节
        buffer[offset + 1] = (byte) ((value >> 8) & 0xFF);
        buffer[offset + 2] = (byte) ((value >> 16) & 0xFF);
        buffer[offset + 3] = (byte) ((value >> 24) & 0xFF);  // 最高有效字节
    }

    /**
     * Builds the file as the header returned by OtaUtil.packOtaFileHeadMap followed directly by
     * the packed point bytes. Three points give 24 bytes of payload after however many header
     * bytes the util returns.
     */
    public static byte[] buildTrajectoryFile(List<LatLng> latLngList){
        byte[] trajectoryData = latLngListToBytes(latLngList);
        byte[] dataFileHead = OtaUtil.packOtaFileHeadMap(trajectoryData,trajectoryData);
        LogUtil.d("头部file head:"+ByteDataConvertUtil.bytesToHexString(dataFileHead));
        byte[] file = new byte[trajectoryData.length + dataFileHead.length];
        System.arraycopy(dataFileHead, 0, file, 0, dataFileHead.length);
        System.arraycopy(trajectoryData, 0, file, dataFileHead.length, trajectoryData.length);
        // Despite its label, this logs the point bytes, not the header.
        LogUtil.d("文件file head:"+ByteDataConvertUtil.bytesToHexString(trajectoryData));
        return file;
    }

    // ==================== 初始化地图 ====================
    private void initMap() {
        // The map view's onCreate has already run in onCreate, so the map is ready to hand back
        // here.
        aMap = mapView.getMap();

        // 地图触摸事件（绘制轨迹）
        aMap.setOnMapTouchListener(this::onDrawTouch);

        // 初始缩放级别
        aMap.moveCamera(CameraUpdateFactory.zoomTo(14f));

        // 启用地图手势
        aMap.getUiSettings().setAllGesturesEnabled(true);
        // Passes 1 as the position value for the zoom buttons.
        aMap.getUiSettings().setZoomPosition(1); // 缩放按钮位置
    }

    // ==================== 初始化控件 ====================
    private void initViews() {
        // Looks up every control from the layout set in onCreate, so it must run after
        // setContentView and before initListeners binds handlers to these fields.
        backIcon = findViewById(R.id.q4);
        swapIcon = findViewById(R.id.o5);

        startEditText = findViewById(R.id.z0);
        endEditText = findViewById(R.id.y0);

        drivingButton = findViewById(R.id.A);
        ridingButton = findViewById(R.id.K);
        walkingButton = findViewById(R.id.Q);

        sendButton = findViewById(R.id.I);

        routeModeButton = findViewById(R.id.r);
        drawModeButton = findViewById(R.id.q);

        topPanel = findViewById(R.id.R5);
        bottomPanel = findViewById(R.id.S5);

        locateButton = findViewById(R.id.E);

        // 默认图标（可替换为自己资源）
        startIcon = BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN);
        endIcon = BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED);
        locationIcon = BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_BLUE);

        // The dialog helper is bound to this activity here; sendTrajectory only starts a transfer
        // when this object exists, and onDestroy releases it.
        progressDialog = new ProgressDialogUtil();
        progressDialog.init(this);
    }

    /**
     * The privacy flags are set before the location client is built; a constructor failure is
     * rethrown unchecked, which aborts onCreate. The listener and single-shot option are attached
     * before the permission check, which may start locating at once.
     */
    public final void initLocation() {
        AMapLocationClient.updatePrivacyShow(this, true, true);
        AMapLocationClient.updatePrivacyAgree(this, true);
        try {
            locationClient = new AMapLocationClient(getApplicationContext());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        locationClient.setLocationListener(this);

        locationOption = new AMapLocationClientOption();
        locationOption.setOnceLocation(true); // 单次定位
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationClient.setLocationOption(locationOption);

        requestLocationPermission();
    }

    // ==================== 权限申请 ====================
    public final void requestLocationPermission() {
        // Asks for permission only when both fine and coarse location are denied; if either is
        // already granted, locating starts immediately.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this,
                        Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            // Result comes back in onRequestPermissionsResult with request code 1001.
            ActivityCompat.requestPermissions(this, new String[]{
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION},
                    1001);
        } else {
            startLocating();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the code sent by requestLocationPermission is handled; other codes pass through to
        // the superclass only.
        if (requestCode == 1001) {
            // Either the fine or the coarse location result counts as granted.
            if (grantResults.length > 0 && (grantResults[0] == PackageManager.PERMISSION_GRANTED
                    || (grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED))) {
                startLocating();
            } else {
                Toast.makeText(this, "需要定位权限才能获取位置", Toast.LENGTH_SHORT).show();
            }
        }
    }

    // ==================== 启动定位 ====================
    public final void startLocating() {
        // Runs the client configured in initLocation; because the option is single-shot, the
        // result is one callback to onLocationChanged.
        Toast.makeText(this, "正在获取当前位置...", Toast.LENGTH_SHORT).show();
        locationClient.startLocation();
    }

    // ==================== 定位回调 ====================
    @Override
    public void onLocationChanged(AMapLocation location) {
        // An error code of 0 is the success case; any other code falls to the failure toast with
        // the client's error text.
        if (location != null && location.getErrorCode() == 0) {
            currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());

            // 移除旧定位点
            if (locationMarker != null) locationMarker.remove();

            // 添加新定位点
            MarkerOptions options = new MarkerOptions()
                    .position(currentLatLng)
                    .icon(locationIcon)
                    .title("我的当前位置");
            // Stored so the next fix, or reset, can remove this marker.
            locationMarker = aMap.addMarker(options);

            // 地图居中
            aMap.moveCamera(CameraUpdateFactory.newCameraPosition(
                    new CameraPosition.Builder().target(currentLatLng).zoom(16f).build()));

            Toast.makeText(this, "定位成功", Toast.LENGTH_SHORT).show();

            // 自动填写起点（我的位置）
            fillCurrentLocation();
        } else {
            Toast.makeText(this, "定位失败：" + location.getErrorInfo(), Toast.LENGTH_SHORT).show();
        }
    }

    // ==================== 填充当前位置 ====================
    public final void fillCurrentLocation() {
        // Reached from onLocationChanged only after currentLatLng is set, so this guard matters
        // only for other callers.
        if (currentLatLng == null) {
            Toast.makeText(this, "请先点击【定位】获取当前位置", Toast.LENGTH_SHORT).show();
            return;
        }
        // 起点默认为我的位置
        startEditText.setText("我的位置");
        // 不强制填终点，由用户输入
    }

    // ==================== 切换模式 ====================
    public final void enterRouteMode() {
        // Route mode restores panels and map gestures and drops any hand-drawn path, so a sketched
        // line does not remain beside a planned route.
        routeMode = true;
        routeModeButton.setBackgroundResource(R.drawable.J);
        drawModeButton.setBackgroundResource(R.drawable.I);
        topPanel.setVisibility(View.VISIBLE);
        bottomPanel.setVisibility(View.VISIBLE);
        aMap.getUiSettings().setAllGesturesEnabled(true);
        clearDrawing();
    }

    /**
     * Draw mode hides the input panels and turns off map gestures so a finger stroke draws instead
     * of moving the map; clearRoute removes the planned route and, through clearDrawing, any
     * earlier sketch.
     */
    public final void enterDrawMode() {
        routeMode = false;
        drawModeButton.setBackgroundResource(R.drawable.J);
        routeModeButton.setBackgroundResource(R.drawable.I);
        topPanel.setVisibility(View.GONE);
        bottomPanel.setVisibility(View.GONE);
        aMap.getUiSettings().setAllGesturesEnabled(false);
        clearRoute();
    }


    // ==================== 地图触摸绘制（限制点数） ====================
    public final void onDrawTouch(MotionEvent event) {
        // Registered in initMap for every map touch, so in route mode it must return before doing
        // any work.
        if (routeMode) return;

        int screenX = (int) event.getX();
        int screenY = (int) event.getY();
        Point screenPoint = new Point(screenX, screenY);
        // Converts the touch pixel to map coordinates before the action switch, so down, move and
        // up all use the point under the finger.
        LatLng latLng = aMap.getProjection().fromScreenLocation(screenPoint);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each new stroke replaces the previous one: the list, polyline and both markers
                // are cleared before the first point is added.
                clearDrawing();
                drawing = true;
                pointCounter = 0;
                drawLatLngList.add(latLng);
                addStartMarker(latLng);
                updateDrawnPolyline();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!drawing) return;
                // ✅ 限制绘制密度：每滑动 3 次事件才记录 1 个点
                pointCounter++;
                // Samples only every third move event: events 1 and 2 return, event 3 resets the
                // counter and goes on to the distance check.
                if (pointCounter < 3) return;
                pointCounter = 0;
                // 最小距离阈值（避免原地抖动）
                LatLng last = drawLatLngList.get(drawLatLngList.size() - 1);
                // If this sample is too close it is dropped, but the counter is already reset, so
                // the next candidate is three more events later.
                double distance = distance(last, latLng);
                if (distance < 0.0003) return; // 约 30 米
                drawLatLngList.add(latLng);
                updateDrawnPolyline();
                updateDrawEndMarker(latLng);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                drawing = false;
                pointCounter = 0;
                // The end marker exists only if at least one move sample was accepted; a tap with
                // no accepted move leaves only the start marker and one point.
                if (drawEndMarker != null) {
                    drawEndMarker.setPosition(latLng);
                }
                if (drawLatLngList.size() > 1) {
                }
                updateDrawnPolyline();
                break;
        }
    }

    // ==================== 绘制辅助方法 ====================
    public final void addStartMarker(LatLng latLng) {
        // Only called from ACTION_DOWN right after clearDrawing, so a previous start marker has
        // already been removed.
        drawStartMarker = aMap.addMarker(new MarkerOptions()
                .position(latLng)
                .icon(startIcon)
                .title("手绘起点"));
    }

    public final void updateDrawEndMarker(LatLng latLng) {
        // Creates the red end marker on the first accepted move sample and only moves it
        // afterwards.
        if (drawEndMarker == null) {
            drawEndMarker = aMap.addMarker(new MarkerOptions()
                    .position(latLng)
                    .icon(endIcon)
                    .title("手绘终点"));
        } else {
            drawEndMarker.setPosition(latLng);
        }
    }

    /**
     * Draws the current contents of drawLatLngList; called after each change, so the polyline
     * always mirrors the list.
     */
    public final void updateDrawnPolyline() {
        if (drawnPolyline == null) {
            drawnPolyline = aMap.addPolyline(new PolylineOptions()
                    .addAll(drawLatLngList)
                    .width(8)
                    .color(0xFFFF4444));
        } else {
            drawnPolyline.setPoints(drawLatLngList);
        }
    }

    /**
     * Straight-line distance in degrees, treating latitude and longitude degrees as equal units.
     * For example a step of 0.0002 in both gives the square root of 0.00000008, about 0.000283,
     * which is below the 0.0003 threshold in onDrawTouch and is dropped.
     */
    public final double distance(LatLng p1, LatLng p2) {
        double dx = p1.latitude - p2.latitude;
        double dy = p1.longitude - p2.longitude;
        return Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * Empties the shared point list and removes the drawn overlays, nulling each field so the
     * update methods create fresh ones next time.
     */
    public final void clearDrawing() {
        drawLatLngList.clear();
        if (drawnPolyline != null) {
            drawnPolyline.remove();
            drawnPolyline = null;
        }
        if (drawStartMarker != null) {
            drawStartMarker.remove();
            drawStartMarker = null;
        }
        if (drawEndMarker != null) {
            drawEndMarker.remove();
            drawEndMarker = null;
        }
    }

    // ==================== 清除路线 ====================
    public final void clearRoute() {
        // Clears the drawing as well, which also empties the point list that drawRoute filled with
        // the route.
        clearDrawing();
        if (routePolyline != null) {
            routePolyline.remove();
            routePolyline = null;
        }
    }

    // ==================== 清除输入与图层 ====================
    public final void reset() {
        // Drops every overlay, both input texts, both endpoints and the last fix; called from
        // onDestroy before the map view is destroyed.
        clearDrawing();
        if (routePolyline != null) {
            routePolyline.remove();
            routePolyline = null;
        }
        if (locationMarker != null) {
            locationMarker.remove();
            locationMarker = null;
        }
        startEditText.setText("");
        endEditText.setText("");
        fromPoint = null;
        toPoint = null;
        currentLatLng = null;
    }

    // ==================== 交换起终点 ====================
    public final void swapStartEnd() {
        String start = startEditText.getText().toString().trim();
        String end = endEditText.getText().toString().trim();
        // Does nothing only when both fields are blank; one blank field is swapped to the other
        // side.
        if (TextUtils.isEmpty(start) && TextUtils.isEmpty(end)) return;

        // Swaps the untrimmed text so the fields keep what the user typed.
        String temp = startEditText.getText().toString();
        startEditText.setText(endEditText.getText().toString());
        endEditText.setText(temp);

        // The coordinates swap along with the text so a later planRoute uses the new order.
        LatLonPoint tempPoint = fromPoint;
        fromPoint = toPoint;
        toPoint = tempPoint;

        // The drawn route no longer matches the swapped endpoints, so it is removed until the user
        // plans again.
        if (routePolyline != null) {
            routePolyline.remove();
            routePolyline = null;
        }
    }

    // ==================== 发送轨迹 ====================
    public final void sendTrajectory() {
        // Sends the multi-query for the NO_MAP item to the device before anything else, including
        // when the list is empty.
        BLEManager.getInstance().queryMultiQueryParams(Arrays.asList(MultiQueryEnum.NO_MAP));
        if (drawLatLngList.isEmpty()) {
            Toast.makeText(this, "请先在地图绘制路线", Toast.LENGTH_SHORT).show();
            return;
        }
        for (LatLng latLng : drawLatLngList){
            LogUtil.e("mDrawLatLngList: LatLng-->"+latLng.toString());}
        // Logs the same packed bytes that buildTrajectoryFile will put after its header.
        LogUtil.e("mDrawLatLngList: " + ByteDataConvertUtil.bytesToHexString(latLngListToBytes(drawLatLngList)));
        if (progressDialog != null) {
            // The file is built from whatever drawLatLngList currently holds, which is either the
            // hand-drawn stroke or the last planned route.
            BLEManager.getInstance().startMapTrajectory(buildTrajectoryFile(drawLatLngList), new OtaUpdateCallBack() {
                @Override
                public void onStart() {

                }

                @Override
                public void onProgress(int progress) {

                }

                @Override
                public void onSuccess() {
                    // Both result callbacks dismiss the dialog before showing their message, so
                    // neither outcome leaves it open.
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    ToastUtil.showToast(getApplicationContext() , R.string.t0);
                }

                @Override
                public void onFail(int errorCode) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    ToastUtil.showToast(getApplicationContext() , R.string.s0);
                }
            });
        }
    }

    // ==================== 路径规划按钮事件 ====================
    public final void initListeners() {
        // Each route button passes a type code (1 drive, 2 ride, 3 walk) that planRoute's switch
        // matches.
        backIcon.setOnClickListener(v -> finish());

        swapIcon.setOnClickListener(v -> swapStartEnd());

        drivingButton.setOnClickListener(v -> searchRoute(1));
        ridingButton.setOnClickListener(v -> searchRoute(2));
        walkingButton.setOnClickListener(v -> searchRoute(3));

        sendButton.setOnClickListener(v -> sendTrajectory());

        locateButton.setOnClickListener(v -> requestLocationPermission());

        routeModeButton.setOnClickListener(v -> enterRouteMode());
        drawModeButton.setOnClickListener(v -> enterDrawMode());
    }

    // ==================== 搜索路线 ====================
    public final void searchRoute(int type) {
        // Trimmed text is used for the checks and lookups, so a field containing only spaces
        // counts as empty.
        String start = startEditText.getText().toString().trim();
        String end = endEditText.getText().toString().trim();

        if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end)) {
            Toast.makeText(this, "请填写起点与终点", Toast.LENGTH_SHORT).show();
            return;
        }

        // Only the current-location label resolves locally; any other text comes back null and has
        // to go through the asynchronous geocoder.
        LatLonPoint startPoint = resolveLatLonPoint(start);
        LatLonPoint endPoint = resolveLatLonPoint(end);

        // For example, start set to the current-location label after a fix and a typed end
        // address: startPoint is set, endPoint is null, so the second branch below geocodes only
        // the end and planning starts from the callback.
        if (startPoint != null && endPoint != null) {
            fromPoint = startPoint;
            toPoint = endPoint;
            planRoute(type);
            return;
        }

        if (startPoint != null) {
            fromPoint = startPoint;
            geocodeAddress(end, false, type);
            return;
        }

        if (endPoint != null) {
            toPoint = endPoint;
            geocodeAddress(start, true, type);
            return;
        }

        // Neither side resolved locally, so the start is geocoded first; its callback then
        // resolves or geocodes the end, making two requests in sequence.
        geocodeAddress(start, true, type);
    }

    // ==================== 解析地址经纬度 ====================
    public final LatLonPoint resolveLatLonPoint(String text) {
        // The label compared here is the one fillCurrentLocation writes; without a fix it yields
        // null, which sends the label itself to the geocoder.
        if ("我的位置".equals(text)) {
            if (currentLatLng == null) {
                return null;
            }
            return new LatLonPoint(currentLatLng.latitude, currentLatLng.longitude);
        }
        return null;
    }

    // ==================== 规划路线 ====================
    public final void planRoute(int routeType) {
        // Both endpoints must be set by this point, either directly by searchRoute or by the
        // geocode callbacks.
        if (fromPoint == null || toPoint == null) {
            Toast.makeText(this, "起止坐标解析异常", Toast.LENGTH_SHORT).show();
            return;
        }

        // Removing the old route first keeps only one route on the map when results arrive.
        if (routePolyline != null) {
            routePolyline.remove();
            routePolyline = null;
        }

        Toast.makeText(this, "路线规划中，请稍候...", Toast.LENGTH_SHORT).show();
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(fromPoint, toPoint);

        // Any type other than 1, 2 or 3 shows the toast but starts no search.
        switch (routeType) {
            case 1:
                // Requests strategy 0 with no waypoints, no avoid areas and an empty avoid road.
                RouteSearch.DriveRouteQuery driveQuery = new RouteSearch.DriveRouteQuery(fromAndTo, 0, null, null, "");
                routeSearch.calculateDriveRouteAsyn(driveQuery);
                break;
            case 2:
                RouteSearch.RideRouteQuery rideQuery = new RouteSearch.RideRouteQuery(fromAndTo, 0);
                routeSearch.calculateRideRouteAsyn(rideQuery);
                break;
            case 3:
                RouteSearch.WalkRouteQuery walkQuery = new RouteSearch.WalkRouteQuery(fromAndTo, 0);
                routeSearch.calculateWalkRouteAsyn(walkQuery);
                break;
        }
    }

    /**
     * Records which endpoint is pending and the route type in fields, then starts an asynchronous
     * search whose result arrives in onGeocodeSearched; only one chain can be tracked at a time
     * because these are single fields.
     */
    public final void geocodeAddress(String address, boolean isStart, int routeType) {
        // The query is scoped by setCity with a fixed city value instead of an empty one.
        GeocodeQuery query = new GeocodeQuery(address, "");
        query.setCity("全国");

        if (isStart) {
            geocodeStep = 1;
            this.routeType = routeType;
        } else {
            geocodeStep = 2;
            this.routeType = routeType;
        }

        geocodeSearch.getFromLocationNameAsyn(query);
    }

    // ==================== 地理编码回调 ====================
    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
        // Any failed code, missing result or empty list resets the step, so a later result cannot
        // be taken as the pending endpoint.
        if (rCode != AMapException.CODE_AMAP_SUCCESS || result == null || result.getGeocodeAddressList() == null || result.getGeocodeAddressList().isEmpty()) {
            Toast.makeText(this, "地址解析失败，请修改地址", Toast.LENGTH_SHORT).show();
            geocodeStep = 0;
            return;
        }

        // Only the first candidate is used when the geocoder returns several.
        LatLonPoint point = result.getGeocodeAddressList().get(0).getLatLonPoint();

        // After the start is found, the end is tried locally first; if it is not the
        // current-location label, a second geocode starts and this method runs again with step 2.
        if (geocodeStep == 1) {
            fromPoint = point;
            String endText = endEditText.getText().toString().trim();
            LatLonPoint endPoint = resolveLatLonPoint(endText);
            if (endPoint != null) {
                toPoint = endPoint;
                geocodeStep = 0;
                planRoute(routeType);
            } else {
                geocodeAddress(endText, false, routeType);
            }
        } else if (geocodeStep == 2) {
            toPoint = point;
            geocodeStep = 0;
            planRoute(routeType);
        }
    }

    // ==================== 路线回调 ====================
    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int rCode) {
        // Only the first returned path is drawn; its steps' polylines are joined in order into one
        // continuous point list.
        if (rCode == AMapException.CODE_AMAP_SUCCESS && result != null && !result.getPaths().isEmpty()) {
            DrivePath path = result.getPaths().get(0);
            List<LatLng> pathLatLngs = new ArrayList<>();
            for (DriveStep step : path.getSteps()) {
                for (LatLonPoint p : step.getPolyline()) {
                    pathLatLngs.add(new LatLng(p.getLatitude(), p.getLongitude()));
                }
            }
            drawRoute(pathLatLngs);
        } else {
            Toast.makeText(this, "驾车路线规划失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int rCode) {
        // Same flattening as the driving result, over walking steps.
        if (rCode == AMapException.CODE_AMAP_SUCCESS && result != null && !result.getPaths().isEmpty()) {
            WalkPath path = result.getPaths().get(0);
            List<LatLng> pathLatLngs = new ArrayList<>();
            for (WalkStep step : path.getSteps()) {
                for (LatLonPoint p : step.getPolyline()) {
                    pathLatLngs.add(new LatLng(p.getLatitude(), p.getLongitude()));
                }
            }
            drawRoute(pathLatLngs);
        } else {
            Toast.makeText(this, "步行路线规划失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRideRouteSearched(RideRouteResult result, int rCode) {
        // Same flattening as the driving result, over riding steps.
        if (rCode == AMapException.CODE_AMAP_SUCCESS && result != null && !result.getPaths().isEmpty()) {
            RidePath path = result.getPaths().get(0);
            List<LatLng> pathLatLngs = new ArrayList<>();
            for (RideStep step : path.getSteps()) {
                for (LatLonPoint p : step.getPolyline()) {
                    pathLatLngs.add(new LatLng(p.getLatitude(), p.getLongitude()));
                }
            }
            drawRoute(pathLatLngs);
        } else {
            Toast.makeText(this, "骑行路线规划失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {}

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {}

    // ==================== 绘制路线 ====================
    public final void drawRoute(List<LatLng> latLngList) {
        // Expects at least one point, since the camera targets the first point below.
        PolylineOptions options = new PolylineOptions()
                .addAll(latLngList)
                .width(8)
                .color(0xFF0099FF);
        routePolyline = aMap.addPolyline(options);

        LatLng first = latLngList.get(0);
        aMap.moveCamera(CameraUpdateFactory.newCameraPosition(
                new CameraPosition.Builder()
                        .target(first)
                        .zoom(14f)
                        .build()));
        // Makes the planned route the list that sendTrajectory packs, replacing any hand-drawn
        // points; later clearDrawing calls empty this same list.
        drawLatLngList = latLngList;

    }

    // ==================== 初始化路线规划 ====================
    public final void initRouteSearch() {
        // Both searchers report back to this activity; a construction failure is rethrown
        // unchecked and aborts onCreate.
        try {
            routeSearch = new RouteSearch(this);
        } catch (AMapException e) {
            throw new RuntimeException(e);
        }
        routeSearch.setRouteSearchListener(this);

        try {
            geocodeSearch = new GeocodeSearch(this);
        } catch (AMapException e) {
            throw new RuntimeException(e);
        }
        geocodeSearch.setOnGeocodeSearchListener(this);
    }

    // ==================== 活动生命周期 ====================
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below.
        setContentView(R.layout.b0);

        mapView = findViewById(R.id.b6);
        // The map view gets its onCreate before initMap asks it for the map.
        mapView.onCreate(savedInstanceState);

        // Views and the map come before initLocation, because a location fix can arrive once
        // locating starts and its callback writes to the map and the start field.
        initViews();
        initMap();

        initLocation(); // 初始化定位
        initRouteSearch(); // 初始化路线规划
        initListeners(); // 绑定事件
    }

    @Override
    public void onDestroy() {
        // Stops and destroys the location client before the activity is torn down, so no fix
        // arrives after the map is gone.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        if (progressDialog != null) {
            progressDialog.release();
        }
        // Removes overlays and clears fields while the map still exists; the map view is destroyed
        // last.
        reset();
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The map view needs the activity's lifecycle calls forwarded to it; each override here
        // passes its call on after the superclass.
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the map view store its own state in the same bundle that onCreate later hands back
        // to mapView.onCreate.
        mapView.onSaveInstanceState(outState);
    }
}
