/*
 * Lets the user draw a route by dragging on an AMap map, and find their position with a one-shot
 * high-accuracy fix. Map gestures are turned off so touches reach onMapTouch. It turns screen
 * points into coordinates and keeps a thinned sample in routePoints while drawing the polyline and
 * the start and end markers. When the finger lifts, it replaces the list with a
 * Ramer-Douglas-Peucker simplification. The locate button passes through the permission check to
 * startLocating, and onLocationChanged marks the fix. clearRoute resets the route and all markers
 * on each new stroke, on the clear button and on destroy.
 */
package com.valvivia.zmoofit.moudle.device.activity;

import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.Toast;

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
import com.valvivia.zmoofit.R;

import java.util.ArrayList;
import java.util.List;

public class MyRouteActivity1 extends AppCompatActivity implements AMapLocationListener {

    public MapView mapView;
    public AMap aMap;
    public Button locateButton;
    public Button clearButton;
    public Button exportButton;

    public AMapLocationClient locationClient;
    public AMapLocationClientOption locationOption;

    /**
     * The reference is replaced by a new simplified list on each finger lift, so earlier
     * references go stale.
     */
    public List<LatLng> routePoints;
    public Polyline routeLine;
    public Marker currentMarker;
    public Marker startMarker;
    public Marker endMarker;
    public BitmapDescriptor startIcon;
    public BitmapDescriptor endIcon;
    public BitmapDescriptor currentIcon;
    /**
     * tracking is true only between a down event and the next up or cancel. pointCounter counts
     * move events since the last sampling check.
     */
    public boolean tracking;
    public int pointCounter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.b0);

        mapView = findViewById(R.id.b6);
        // MapView must get the activity's lifecycle calls, starting here, before setupMap calls
        // getMap. The other callbacks are forwarded further down.
        mapView.onCreate(savedInstanceState);

        locateButton = findViewById(R.id.E);
        clearButton = findViewById(R.id.x);
        exportButton = findViewById(R.id.B);

        routePoints = new ArrayList<>();
        startIcon = BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN);
        endIcon = BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED);
        currentIcon = BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_BLUE);

        setupMap();
        initLocation();
        bindButtons();
    }

    private void setupMap() {
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        aMap.setOnMapTouchListener(this::onMapTouch);
        aMap.moveCamera(CameraUpdateFactory.zoomTo(14));
        // With all gestures disabled, a drag no longer pans or zooms, so the touch listener can
        // treat it as drawing.
        aMap.getUiSettings().setAllGesturesEnabled(false);
    }

    public final void initLocation() {
        // Privacy display and consent are set before the client is built. The constructor can
        // throw, and wrapping the error in RuntimeException makes a failure abort onCreate.
        AMapLocationClient.updatePrivacyShow(this, true, true);
        AMapLocationClient.updatePrivacyAgree(this, true);
        try {
            locationClient = new AMapLocationClient(getApplicationContext());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        locationClient.setLocationListener(this);
        locationOption = new AMapLocationClientOption();
        // One fix per startLocation call, so each locate tap yields one onLocationChanged
        // callback.
        locationOption.setOnceLocation(true);
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationClient.setLocationOption(locationOption);
    }

    public final void bindButtons() {
        locateButton.setOnClickListener(view -> checkLocationPermission());
        clearButton.setOnClickListener(view -> {
            clearRoute();
            Toast.makeText(this, "已清空路线与标记", Toast.LENGTH_SHORT).show();
        });
        exportButton.setOnClickListener(view -> {
            if (routePoints.isEmpty()) {
                Toast.makeText(this, "请先手绘路线", Toast.LENGTH_SHORT).show();
                return;
            }
            exportRoute(routePoints);
            Toast.makeText(this, "导出成功，点位数量：" + routePoints.size(), Toast.LENGTH_LONG).show();
        });
    }

    private void checkLocationPermission() {
        // A request is made only when neither fine nor coarse permission is held; either one alone
        // goes straight to locating. onRequestPermissionsResult matches request code 1001.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                    this,
                    new String[]{
                            android.Manifest.permission.ACCESS_FINE_LOCATION,
                            android.Manifest.permission.ACCESS_COARSE_LOCATION
                    },
                    1001
            );
        } else {
            startLocating();
        }
    }

    public final void onMapTouch(MotionEvent event) {
        // Pixel coordinates are truncated to int and projected through the current camera.
        Point screenPoint = new Point((int) event.getX(), (int) event.getY());
        LatLng latLng = aMap.getProjection().fromScreenLocation(screenPoint);
        switch (event.getAction()) {
            // A new press starts a new stroke: the previous route, all markers and the
            // current-location marker are removed first.
            case MotionEvent.ACTION_DOWN:
                clearRoute();
                tracking = true;
                pointCounter = 0;
                routePoints.add(latLng);
                addStartMarker(latLng);
                drawRoute();
                break;
            case MotionEvent.ACTION_MOVE:
                if (tracking) {
                    pointCounter++;
                    // 每隔若干点采样，避免过密
                    if (pointCounter >= 3) {
                        pointCounter = 0;
                        // A point is kept only if it lies at least 0.0003 degrees from the last
                        // kept point, about 33 m along a meridian. Example: a move 0.0002 away is
                        // dropped, but the counter still resets, so the next test comes three
                        // events later.
                        if (distance(routePoints.get(routePoints.size() - 1), latLng) >= 0.0003) {
                            routePoints.add(latLng);
                            drawRoute();
                            updateEndMarker(latLng);
                        }
                    }
                }
                break;
            // The end marker exists only if a move point was kept. The lift position moves the
            // marker but is not added to the route.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                tracking = false;
                pointCounter = 0;
                if (endMarker != null) {
                    endMarker.setPosition(latLng);
                }
                int originalCount = routePoints.size();
                // The tolerance of 0.0005 degrees is larger than the sampling gap, so nearly
                // straight runs collapse to their ends.
                routePoints = simplifyRoute(routePoints, 0.0005);
                drawRoute();
                Toast.makeText(this, "原始点位:" + originalCount + " 精简后:" + routePoints.size(), Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }

    /**
     * The first call creates the polyline, and later calls reuse it with setPoints, which also
     * picks up the new list after simplification. clearRoute nulls routeLine so the next stroke
     * creates a fresh one.
     */
    public final void drawRoute() {
        if (routeLine == null) {
            PolylineOptions options = new PolylineOptions()
                    .addAll(routePoints)
                    .width(8f)
                    .color(0xFFFF4444);
            routeLine = aMap.addPolyline(options);
        } else {
            routeLine.setPoints(routePoints);
        }
    }

    private void addStartMarker(LatLng latLng) {
        MarkerOptions options = new MarkerOptions()
                .position(latLng)
                .icon(startIcon)
                .title("起点");
        startMarker = aMap.addMarker(options);
    }

    public final void updateEndMarker(LatLng latLng) {
        if (endMarker == null) {
            MarkerOptions options = new MarkerOptions()
                    .position(latLng)
                    .icon(endIcon)
                    .title("终点");
            endMarker = aMap.addMarker(options);
        } else {
            endMarker.setPosition(latLng);
        }
    }

    /**
     * Plain Euclidean distance on raw degrees, weighting latitude and longitude alike. For
     * example, differences of 0.0003 and 0.0004 give 0.0005.
     */
    public final double distance(LatLng a, LatLng b) {
        double dx = a.latitude - b.latitude;
        double dy = a.longitude - b.longitude;
        return Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * Empties the list in place and removes each overlay, nulling the fields so drawRoute and the
     * marker methods build new ones.
     */
    public final void clearRoute() {
        routePoints.clear();
        if (routeLine != null) {
            routeLine.remove();
            routeLine = null;
        }
        if (startMarker != null) {
            startMarker.remove();
            startMarker = null;
        }
        if (endMarker != null) {
            endMarker.remove();
            endMarker = null;
        }
        if (currentMarker != null) {
            currentMarker.remove();
            currentMarker = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1001) {
            // Either result is enough: the first is the fine permission and the second the coarse
            // one, in the order they were requested.
            if ((grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    || (grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED)) {
                startLocating();
            } else {
                Toast.makeText(this, "需要定位权限才能获取当前位置", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public final void startLocating() {
        Toast.makeText(this, "正在获取当前位置...", Toast.LENGTH_SHORT).show();
        locationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        if (location == null) {
            return;
        }
        // Error code 0 means a valid fix. The old current-location marker is replaced, and the
        // camera centres on the fix at zoom 16.
        if (location.getErrorCode() == 0) {
            LatLng target = new LatLng(location.getLatitude(), location.getLongitude());
            if (currentMarker != null) {
                currentMarker.remove();
            }
            MarkerOptions options = new MarkerOptions()
                    .position(target)
                    .icon(currentIcon)
                    .title("我的当前位置");
            currentMarker = aMap.addMarker(options);
            aMap.moveCamera(CameraUpdateFactory.newCameraPosition(
                    new CameraPosition.Builder().target(target).zoom(16f).build()));
            Toast.makeText(this, "定位成功，已标记当前位置", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "定位失败：" + location.getErrorInfo(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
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
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        // Location is stopped and released and the overlays are removed before the map view is
        // destroyed last.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        clearRoute();
        super.onDestroy();
        mapView.onDestroy();
    }

    /**
     * Ramer-Douglas-Peucker 精简算法。
     */
    public final List<LatLng> simplifyRoute(List<LatLng> input, double epsilon) {
        List<LatLng> output = new ArrayList<>();
        // Lists of two or fewer points are copied. Otherwise, the interior point farthest from the
        // segment between the first and last points decides. If its distance exceeds epsilon, the
        // list is split there and both halves recurse; if not, only the ends are kept. Example
        // with epsilon 0.0005: for A(lat 0, lng 0), B(lat 0.001, lng 0.0005) and C(lat 0, lng
        // 0.001), B's distance is 0.001, so the result is A, B, C. With B at lat 0.0003 it becomes
        // A, C.
        if (input.size() <= 2) {
            output.addAll(input);
            return output;
        }
        LatLng first = input.get(0);
        LatLng last = input.get(input.size() - 1);
        double maxDistance = 0;
        int index = 0;
        for (int i = 1; i < input.size() - 1; i++) {
            double dist = perpendicularDistance(input.get(i), first, last);
            if (dist > maxDistance) {
                index = i;
                maxDistance = dist;
            }
        }
        if (maxDistance > epsilon) {
            List<LatLng> left = simplifyRoute(input.subList(0, index + 1), epsilon);
            List<LatLng> right = simplifyRoute(input.subList(index, input.size()), epsilon);
            // Both halves contain the split point, so it is dropped from the left half to keep it
            // once. The subList views only read the input.
            output.addAll(left.subList(0, left.size() - 1));
            output.addAll(right);
        } else {
            output.add(first);
            output.add(last);
        }
        return output;
    }

    /**
     * Gives the distance to the segment, not to the infinite line, with longitude as x and
     * latitude as y. t is the projection parameter, and values outside 0..1 pick the nearer
     * endpoint. Example: start (0,0), end (2,0) and point (3,1) give t = 6/4 = 1.5, so the end is
     * nearest and the distance is about 1.414.
     */
    public final double perpendicularDistance(LatLng point, LatLng start, LatLng end) {
        double px = point.longitude;
        double py = point.latitude;
        double sx = start.longitude;
        double sy = start.latitude;
        double ex = end.longitude;
        double ey = end.latitude;
        double dx = ex - sx;
        double dy = ey - sy;
        // Identical endpoints would make the division below zero by zero, so the distance to start
        // is returned.
        if (dx == 0 && dy == 0) {
            dx = px - sx;
            dy = py - sy;
            return Math.sqrt(dx * dx + dy * dy);
        }
        double t = ((px - sx) * dx + (py - sy) * dy) / (dx * dx + dy * dy);
        double nearestX;
        double nearestY;
        if (t < 0) {
            nearestX = sx;
            nearestY = sy;
        } else if (t > 1) {
            nearestX = ex;
            nearestY = ey;
        } else {
            nearestX = sx + t * dx;
            nearestY = sy + t * dy;
        }
        double diffX = px - nearestX;
        double diffY = py - nearestY;
        return Math.sqrt(diffX * diffX + diffY * diffY);
    }

    public final String exportRoute(List<LatLng> points) {
        // 简单 JSON 序列化
        StringBuilder builder = new StringBuilder();
        // Gives, for example, [{"lat":1.0,"lng":2.0},{"lat":3.0,"lng":4.0}], with commas only
        // between entries. An empty list gives [].
        builder.append("[");
        for (int i = 0; i < points.size(); i++) {
            LatLng point = points.get(i);
            builder.append("{\"lat\":").append(point.latitude)
                    .append(",\"lng\":").append(point.longitude).append("}");
            if (i != points.size() - 1) {
                builder.append(",");
            }
        }
        builder.append("]");
        return builder.toString();
    }
}
