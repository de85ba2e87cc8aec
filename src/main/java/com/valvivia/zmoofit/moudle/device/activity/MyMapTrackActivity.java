/*
 * Shows a GPX track on an AMap map and sends it to a connected device over Bluetooth as a
 * map-trajectory file. onCreate sets up the views and map, then loads the track whose content URI
 * and name come from intent extras; parsing runs on a new thread and drawing returns to the UI
 * thread. The send button encodes the points as integer longitude/latitude pairs, puts an OtaUtil
 * header in front and hands the bytes to BLEManager, with a progress dialog shown until success or
 * failure. The MapView receives the activity's create, resume, pause, save and destroy calls.
 */
package com.valvivia.zmoofit.moudle.device.activity;

import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.veldetra.sdk.manager.impl.BLEManager;
import com.veldetra.sdk.ota.OtaUpdateCallBack;
import com.veldetra.sdk.util.ByteDataConvertUtil;
import com.veldetra.sdk.util.LogUtil;
import com.veldetra.sdk.util.OtaUtil;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.util.GpxParseUtil;
import com.valvivia.zmoofit.util.ProgressDialogUtil;
import com.valvivia.zmoofit.util.ui.ToastUtil;

import java.util.List;

public class MyMapTrackActivity extends AppCompatActivity {

    public MapView mapView;
    public AMap aMap;
    public Button sendButton;
    public ProgressDialogUtil progressDialog;
    /**
     * Null until a parse succeeds. It is written on the parsing thread and read by sendTrack on
     * the UI thread.
     */
    public List<LatLng> trackPoints;
    public TextView trackNameView;

    private void initMap() {
        aMap = mapView.getMap();
        aMap.getUiSettings().setZoomControlsEnabled(false);  // 不显示缩放按钮
        aMap.getUiSettings().setScrollGesturesEnabled(true);  // 允许滑动
        aMap.getUiSettings().setZoomGesturesEnabled(true);   // 允许缩放
    }

    public final void loadGpxTrack() {
        String gpxUriStr = getIntent().getStringExtra("gpx_uri");
        String gpxFileName = getIntent().getStringExtra("gpx_name");
        // The name is shown even when the URI extra is missing.
        trackNameView.setText(gpxFileName); // 显示轨迹名称

        if (gpxUriStr == null) {
            Toast.makeText(this, "文件读取失败", Toast.LENGTH_SHORT).show();
            return;
        }

        Uri gpxUri = Uri.parse(gpxUriStr);
        // Parsing runs off the UI thread, and every result that shows a toast or draws is posted
        // back with runOnUiThread.
        new Thread(() -> {
            try {
                trackPoints = GpxParseUtil.parseGpxTrackPoints(getContentResolver(), gpxUri);
            } catch (Exception e) {
                e.printStackTrace();
                runOnUiThread(() -> Toast.makeText(this, "GPX解析失败", Toast.LENGTH_SHORT).show());
                return;
            }

            // This check keeps drawTrack from reading the first and last point of an empty list.
            if (trackPoints.isEmpty()) {
                runOnUiThread(() -> Toast.makeText(this, "未读取到轨迹点", Toast.LENGTH_SHORT).show());
                return;
            }

            runOnUiThread(() -> drawTrack(trackPoints));
        }).start();
    }

    public final void drawTrack(List<LatLng> trackPoints) {
        aMap.clear();

        // 1. 画轨迹线
        PolylineOptions lineOptions = new PolylineOptions()
                .addAll(trackPoints)
                .width(8)
                .color(0xFFFF4400);
        aMap.addPolyline(lineOptions);

        // 2. 起点标记
        LatLng start = trackPoints.get(0);
        // Hue 120 on the marker hue scale gives a green start marker, set against the red end
        // marker. With a single point, both markers sit at the same place.
        aMap.addMarker(new MarkerOptions()
                .position(start)
                .title("起点")
                .icon(BitmapDescriptorFactory.defaultMarker(120.0F)));

        // 3. 终点标记
        LatLng end = trackPoints.get(trackPoints.size() - 1);
        aMap.addMarker(new MarkerOptions()
                .position(end)
                .title("终点")
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED)));

        // 4. 自动缩放地图视角到轨迹范围
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (LatLng point : trackPoints) {
            builder.include(point);
        }
        // The bounds include every point, so the camera fits the whole track with 80 pixels of
        // padding.
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 80)); // 80 padding
    }
    public final void sendTrack() {
        if (trackPoints == null || trackPoints.isEmpty()) {
            Toast.makeText(this, "没有路线", Toast.LENGTH_SHORT).show();
            return;
        }

        for (int i = 0; i <trackPoints.size() ; i++) {
            LogUtil.e("mDrawLatLngList: LatLng-->" + trackPoints.get(i).toString());
        }
        // Encoded here only for the hex log; buildTrackFile encodes the list again for the
        // transfer.
        byte[] latLngsData = encodeLatLngs(trackPoints);
        LogUtil.e("mDrawLatLngList: " + ByteDataConvertUtil.bytesToHexString(latLngsData));

        if(progressDialog != null){
            progressDialog.show();
        }

        // onStart and onProgress do nothing; only the final success or failure dismisses the
        // dialog and shows a toast.
        BLEManager.getInstance().startMapTrajectory(buildTrackFile(trackPoints), new OtaUpdateCallBack() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(int percent) {
            }

            @Override
            public void onSuccess() {
                if(progressDialog != null){
                    progressDialog.dismissIfShowing();
                }
                ToastUtil.show(getApplicationContext(), R.string.t0);
            }

            @Override
            public void onFail(int errorType) {
                if(progressDialog != null){
                    progressDialog.dismissIfShowing();
                }
                ToastUtil.show(getApplicationContext(), R.string.s0);
            }
        });
    }

    // Each point: longitude then latitude, as little-endian ints in units of 1e-6 degrees
    public static byte[] encodeLatLngs(List<LatLng> latLngList) {
        // A null or empty list gives a zero-length array, so the track file is then only the
        // header.
        if (latLngList == null || latLngList.isEmpty()) {
            return new byte[0];
        }
        // Eight bytes per point, four for longitude and four for latitude, so 3 points give 24
        // bytes.
        byte[] buffer = new byte[latLngList.size() * 8];
        int offset = 0;

        for (LatLng latLng : latLngList) {
            // The cast truncates toward zero, so longitude 116.3971285 becomes 116397128. Valid
            // coordinates, at most 180 degrees times a million, fit well inside an int.
            int lonInt = (int)(latLng.longitude * 1_000_000);
            int latInt = (int)(latLng.latitude * 1_000_000);

            writeIntLittleEndian(buffer, offset, lonInt);
            writeIntLittleEndian(buffer, offset + 4, latInt);

            offset += 8;
        }
        return buffer;
    }

    /**
     * Writes the lowest byte first, so 0x01020304 lands as 04 03 02 01. The caller must leave four
     * bytes of room from offset, and the masks keep a negative value's sign bits only in the top
     * byte.
     */
    public static void writeIntLittleEndian(byte[] array, int offset, int value) {
        array[offset]     = (byte)(value & 0xFF);
        array[offset + 1] = (byte)((value >> 8) & 0xFF);
        array[offset + 2] = (byte)((value >> 16) & 0xFF);
        array[offset + 3] = (byte)((value >> 24) & 0xFF);
    }

    public static byte[] buildTrackFile(List<LatLng> mDrawLatLngList) {
        byte[] mapTrackData = encodeLatLngs(mDrawLatLngList);
        // The encoded points are passed as both arguments to the header builder. The file is the
        // header followed directly by the point data, so 3 points give the header length plus 24
        // bytes.
        byte[] fileHead = OtaUtil.packOtaFileHeadMap(mapTrackData, mapTrackData);
        LogUtil.d("头部file head:" + ByteDataConvertUtil.bytesToHexString(fileHead));
        byte[] result = new byte[fileHead.length + mapTrackData.length];
        System.arraycopy(fileHead, 0, result, 0, fileHead.length);
        System.arraycopy(mapTrackData, 0, result, fileHead.length, mapTrackData.length);
        LogUtil.d("文件file head:" + ByteDataConvertUtil.bytesToHexString(mapTrackData));
        return result;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a0);

        mapView = findViewById(R.id.b6);
        trackNameView = findViewById(R.id.bc);
        sendButton = findViewById(R.id.s);
        sendButton.setOnClickListener(v -> sendTrack());

        // The MapView gets onCreate before initMap asks it for the map, and loadGpxTrack runs
        // after initMap, so aMap is set before any drawTrack call.
        mapView.onCreate(savedInstanceState);
        initMap();
        loadGpxTrack();

        this.progressDialog = new ProgressDialogUtil();
        progressDialog.init(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Forwards onDestroy so the map view can release its resources, and dismisses the dialog
        // along with the activity.
        mapView.onDestroy();
        if(progressDialog != null){
            progressDialog.dismiss();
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
        // Lets the map view save its own state into the bundle that onCreate later receives.
        mapView.onSaveInstanceState(outState);
    }
}
