/*
 * Scans a QR code with the camera, or decodes one picked from the album, and turns it into a
 * device connection request. The code must be a URL on one of two accepted hosts with a
 * 12-character macAddress query parameter, and it is passed to the presenter as a BLEDevice.
 * onResume builds a new CameraManager and either opens the camera at once or waits for
 * surfaceCreated; onPause quits the decode handler and closes the camera. Rejected codes show a
 * dialog whose buttons restart preview and decode. Connection state reaches the presenter through
 * connectCallback, which is registered in onCreated and removed in onRelease.
 */
package com.valvivia.zmoofit.moudle.device.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;

import com.veldetra.sdk.bluetooth.DeviceManager;
import com.veldetra.sdk.bluetooth.delegate.BleConnectUtils;
import com.google.zxing.Result;
import com.yzq.zxinglibrary.R;
import com.yzq.zxinglibrary.android.BeepManager;
import com.yzq.zxinglibrary.android.CaptureActivityHandler;
import com.yzq.zxinglibrary.android.FinishListener;
import com.yzq.zxinglibrary.android.ICCaptureController;
import com.yzq.zxinglibrary.bean.ZxingConfig;
import com.yzq.zxinglibrary.camera.CameraManager;
import com.yzq.zxinglibrary.decode.DecodeImgCallback;
import com.yzq.zxinglibrary.decode.DecodeImgThread;
import com.yzq.zxinglibrary.decode.ImageUtil;
import com.yzq.zxinglibrary.view.ViewfinderView;
import com.valvivia.zmoofit.base.MvpProgressDialogActivity;
import com.valvivia.zmoofit.moudle.home.activity.MainActivity;
import com.valvivia.zmoofit.moudle.scan.presenter.FindDevicePresenter;
import com.valvivia.zmoofit.moudle.scan.view.IFindDeviceView;
import com.valvivia.zmoofit.sdk.bean.BLEDevice;
import com.valvivia.zmoofit.sdk.callback.CallBackManager;
import com.valvivia.zmoofit.sdk.callback.ConnectCallback;
import com.valvivia.zmoofit.sdk.connect.ConnectDelegate;
import com.valvivia.zmoofit.util.ActivityManager;
import com.valvivia.zmoofit.util.BaseDialog;
import com.valvivia.zmoofit.util.CommonUtil;
import com.valvivia.zmoofit.util.DialogUtil;

import java.io.IOException;
import java.util.ArrayList;

/**
 * 扫描二维码并连接设备的页面
 */
public class CaptureActivity extends MvpProgressDialogActivity<IFindDeviceView, FindDevicePresenter>
        implements IFindDeviceView, SurfaceHolder.Callback, View.OnClickListener, ICCaptureController {
    public static final String TAG = CaptureActivity.class.getSimpleName();

    public ZxingConfig zxingConfig;

    public SurfaceView previewView;
    public ViewfinderView viewfinderView;
    public ImageView flashLightIv;
    public TextView flashLightTv;

    public LinearLayout flashLightLayout;
    public LinearLayout albumLayout;
    public LinearLayout bottomLayout;

    /**
     * True only between surfaceCreated and surfaceDestroyed. onResume uses it to choose between
     * opening the camera now and waiting for the surface callback, and onPause uses it to decide
     * whether to unregister that callback.
     */
    public boolean hasSurface;
    public BeepManager beepManager;

    public CameraManager cameraManager;
    /**
     * Created by initCamera only when null, and nulled in both onPause and onResume, so each
     * resume builds a new one. The dialog lambdas below dereference it 200 ms later, and
     * getHandler returns it even when it is null.
     */
    public CaptureActivityHandler captureHandler;
    public SurfaceHolder surfaceHolder;

    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Walks the system feature list and returns true at the first entry named
     * "android.hardware.camera.flash", skipping null entries. A null manager, a null feature array
     * or no match all give false.
     */
    public static boolean hasCameraFlash(PackageManager packageManager) {
        boolean found = false;
        if (packageManager != null) {
            FeatureInfo[] features = packageManager.getSystemAvailableFeatures();
            boolean result = found;
            if (features != null) {
                for (int i = 0; ; i++) {
                    result = found;
                    if (i >= features.length) {
                        break;
                    }
                    if (features[i] != null && "android.hardware.camera.flash".equals(features[i].name)) {
                        return true;
                    }
                }
            }
            return result;
        }
        return false;
    }

    @Override
    public FindDevicePresenter createPresenter() {
        return new FindDevicePresenter();
    }

    @Override
    public void onScanStart() {
        dismissProgressDialog();
        presenter.saveCurrentDevice();
        // 开启自动重连
        ConnectDelegate.getInstance().enableAutoReconnect();
    }

    @Override
    public void onScanFinished() {
        dismissProgressDialog();
        DialogUtil.showMultiLineDialog(this, new BaseDialog.ICallBack() {
            @Override
            public void onConfirm() {
                CommonUtil.postDelayed(() -> captureHandler.restartPreviewAndDecode(), 200L);
            }

            @Override
            public void onCancelClick() {
                CommonUtil.postDelayed(() -> captureHandler.restartPreviewAndDecode(), 200L);
            }
        });
    }

    @Override
    public void onBluetoothDisabled() {

    }

    @Override
    public void hideLoading() {
        hideProgressDialog();
    }

    @Override
    public void showProgress(int progress) {

    }

    @Override
    public void showErrorTip() {

    }

    @Override
    public void startScan() {

    }

    @Override
    public void showScanningState() {

    }

    @Override
    public void showDevices(ArrayList devices) {

    }

    @Override
    public void stopScan() {

    }

    @Override
    public void dismissDialog() {
        ActivityManager.getInstance().finishAllActivities();
        startAndFinish(MainActivity.class);
    }

    // 包含部分扫描成功后的解析 连接工作
    @Override
    public void handleResult(Result rawResult) {
        // The beep and vibration, as set in initTitle from zxingConfig, happen before any
        // validation, so rejected codes also give feedback.
        beepManager.playBeepSoundAndVibrate();

        String scanText = rawResult.getText();
        Uri uri = Uri.parse(scanText);
        if (uri == null) {
            showRetryDialog();
            return;
        }

        String host = uri.getHost();
        boolean isScanZyw = "www.scan-one.example".equals(host) && uri.toString().toLowerCase().contains("www.scan-one.example/app");
        boolean isScanCx = "www.scan-two.example".equals(host) && uri.toString().toLowerCase().contains("www.scan-two.example/app");

        if (!isScanCx && !isScanZyw) {
            showRetryDialog();
            return;
        }

        String address = uri.getQueryParameter("macAddress");
        // Only the length is checked: 12 characters, with no separators expected. The characters
        // themselves are not validated here.
        if (TextUtils.isEmpty(address) || address.length() != 12) {
            showRetryDialog();
            return;
        }

        // 每两位插入冒号，转成 MAC 地址格式
        StringBuffer addressBuffer = new StringBuffer();
        // A colon is appended after each odd index. For example, "A1B2C3D4E5F6" becomes
        // "A1:B2:C3:D4:E5:F6:". Because the length is always 12, the last character is always a
        // colon, and the next step removes it.
        for (int i = 0; i < address.length(); i++) {
            addressBuffer.append(address.charAt(i));
            if (i % 2 == 1) {
                addressBuffer.append(":");
            }
        }
        addressBuffer.deleteCharAt(addressBuffer.length() - 1);
        String addressResult = addressBuffer.toString();

        // A non-null result from checkAddressCanConnect ends here with the onScanFinished dialog
        // instead of a connection attempt.
        if (BleConnectUtils.checkAddressCanConnect(addressResult) != null) {
            onScanFinished();
            return;
        }

        String name = uri.getQueryParameter("name");
        // A missing or empty name query parameter falls back to "TEST".
        String nameResult = TextUtils.isEmpty(name) ? "TEST" : name;

        // DeviceManager is initialised before the device is built. The company is always set to
        // "ANT", whatever the scanned code says.
        DeviceManager.getInstance().init( );
        BLEDevice device = new BLEDevice();
        device.setAddress(addressResult);
        device.setDeviceName(nameResult);
        device.setCompany("ANT");
        presenter.connectDevice(device);
    }

    /**
     * Used for every malformed code. Either button restarts preview and decode after 200 ms,
     * matching onScanFinished.
     */
    public final void showRetryDialog() {
        DialogUtil.showMessageCallbackDialog(this, new BaseDialog.ICallBack() {
            @Override
            public void onConfirm() {
                CommonUtil.postDelayed(() -> captureHandler.restartPreviewAndDecode(), 200L);
            }

            @Override
            public void onCancelClick() {
                CommonUtil.postDelayed(() -> captureHandler.restartPreviewAndDecode(), 200L);
            }
        });
    }

    /**
     * Throws if the holder is null. Returns early when cameraManager.isOpen() is true. The handler is
     * created only if none exists, so repeated calls reuse it.
     */
    public final void initCamera(SurfaceHolder surfaceHolder) {
        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }

        if (cameraManager.isOpen()) {
            return;
        }

        try {
            cameraManager.openDriver(surfaceHolder);
            if (captureHandler == null) {
                captureHandler = new CaptureActivityHandler(this, cameraManager);
            }
        } catch (IOException e) {
            Log.w(TAG, e);
            showErrorDialog();
        } catch (RuntimeException e) {
            Log.w(TAG, "Unexpected error initializing camera", e);
            showErrorDialog();
        }
    }

    /**
     * Both the positive button and cancelling the dialog go through FinishListener, so every way
     * out of this dialog leads through it.
     */
    public final void showErrorDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("error");
        builder.setMessage(getString(R.string.c));
        builder.setPositiveButton(R.string.a, new FinishListener(this));
        builder.setOnCancelListener(new FinishListener(this));
        builder.show();
    }

    /**
     * Uses GONE rather than INVISIBLE, so a hidden view also gives up its layout space.
     */
    public final void setViewVisible(View view, boolean visiable) {
        if (visiable) {
            view.setVisibility(View.VISIBLE);
            return;
        }
        view.setVisibility(View.GONE);
    }

    /**
     * Forwards each connection state from CallBackManager straight to the matching presenter
     * method.
     */
    public ConnectCallback.ICallBack connectCallback = new ConnectCallback.ICallBack() {
        @Override
        public void onDisconnected() {
            presenter.onConnectFailed();
        }

        @Override
        public void onConnected() {
            presenter.onConnectSuccess();
        }

        @Override
        public void onConnecting() {
            presenter.onConnecting();
        }
    };

    @Override
    public int getLayoutId() {
        return com.valvivia.zmoofit.R.layout.K0;
    }

    @Override
    public void initTitle() {
        // Reads zxingConfig, so this method must run after initData has assigned it. Otherwise the
        // config is still null.
        hasSurface = false;
        beepManager = new BeepManager(this);
        beepManager.setPlayBeep(zxingConfig.isPlayBeep());
        beepManager.setVibrate(zxingConfig.isShake());
    }

    @Override
    public void initData() {
        super.initData();
        try {
            // Any failure while reading the extra, such as missing extras, is only logged, and the
            // default ZxingConfig below is used instead.
            zxingConfig = (ZxingConfig) getIntent().getExtras().get("zxingConfig");
        } catch (Exception e) {
            Log.i("config", e.toString());
        }
        if (zxingConfig == null) {
            zxingConfig = new ZxingConfig();
        }

        this.previewView = findViewById(com.valvivia.zmoofit.R.id.r6);
        this.previewView.setOnClickListener(this);

        this.viewfinderView = findViewById(com.valvivia.zmoofit.R.id.Bd);
        this.viewfinderView.setZxingConfig(zxingConfig);

        titleLayout.setLeftIcon(R.drawable.a);
        titleLayout.setViewLeftOnClickListener(mView -> finish());

        this.flashLightIv = findViewById(com.valvivia.zmoofit.R.id.D0);
        this.flashLightTv = findViewById(com.valvivia.zmoofit.R.id.F0);

        this.flashLightLayout = findViewById(com.valvivia.zmoofit.R.id.E0);
        this.flashLightLayout.setOnClickListener(this);

        this.albumLayout = findViewById(com.valvivia.zmoofit.R.id.k);
        this.albumLayout.setOnClickListener(this);
        this.bottomLayout = findViewById(com.valvivia.zmoofit.R.id.o);

        // The config-driven flash visibility set here is overwritten just below by the hardware
        // check. That check decides the final visibility of flashLightLayout.
        setViewVisible(this.bottomLayout, zxingConfig.isShowbottomLayout());
        setViewVisible(this.flashLightLayout, zxingConfig.isShowFlashLight());

        if (hasCameraFlash(getPackageManager())) {
            this.flashLightLayout.setVisibility(View.VISIBLE);
            return;
        }
        this.flashLightLayout.setVisibility(View.GONE);
    }

    @Override
    public void showMessage(int msgType) {
        // A value of 8 selects drawable c with string b; every other value selects drawable b with
        // string d.
        if (msgType == 8) {
            this.flashLightIv.setImageResource(R.drawable.c);
            this.flashLightTv.setText(R.string.b);
            return;
        }
        this.flashLightIv.setImageResource(R.drawable.b);
        this.flashLightTv.setText(R.string.d);
    }

    @Override
    public void onCreated() {
        CallBackManager.getInstance().addConnectCallback(connectCallback);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The flash layout toggles the light through cameraManager. The album layout opens an
        // image picker with request code 10, which onActivityResult matches.
        if (id == com.valvivia.zmoofit.R.id.E0) {
            cameraManager.switchFlashLight(captureHandler);
            return;
        }
        if (id == com.valvivia.zmoofit.R.id.k) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.PICK");
            intent.setType("image/*");
            startActivityForResult(intent, 10);
            return;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only album picks that return an image are decoded.
        if ((requestCode == 10) && (resultCode == Activity.RESULT_OK)) {
            final String imagePath = ImageUtil.getImageAbsolutePath(this, data.getData());
            // run() is invoked directly on the current thread. A decoded result goes through the
            // same handleResult path as a camera scan; a failure only shows a toast.
            new DecodeImgThread(imagePath, new DecodeImgCallback() {
                @Override
                public void onImageDecodeFailed() {
                    Toast.makeText(CaptureActivity.this, R.string.f, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onImageDecodeSuccess(Result result) {
                    handleResult(result);
                }
            }).run();
        }
    }

    @Override
    public void onDestroy() {
        // Stops the viewfinder animation before the base class tears the activity down.
        this.viewfinderView.stopAnimator();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        Log.i(TAG, "onPause");
        if (captureHandler != null) {
            captureHandler.quitSynchronously();
            captureHandler = null;
        }
        beepManager.close();
        cameraManager.closeDriver();
        if (!hasSurface) {
            surfaceHolder.removeCallback(this);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new CameraManager is created on each resume because onPause closed the previous
        // driver. The viewfinder is given the new instance so it draws against the open camera.
        cameraManager = new CameraManager(getApplication(), zxingConfig);
        viewfinderView.setCameraManager(cameraManager);
        captureHandler = null;
        surfaceHolder = previewView.getHolder();
        // If the surface survived the pause, the camera opens immediately. Otherwise
        // surfaceCreated will open it once the surface exists.
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
        }
        beepManager.updatePrefs();
    }

    @Override
    public Handler getHandler() {
        return captureHandler;
    }

    @Override
    public void onRelease() {
        CallBackManager.getInstance().removeConnectCallback(connectCallback);
    }

    @Override
    public void restartPreview() {
        viewfinderView.drawViewfinder();
    }

    @Override
    public void returnResult(Intent intent) {
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public CameraManager getCameraManager() {
        return cameraManager;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // The guard makes a repeated surfaceCreated without an intervening surfaceDestroyed leave
        // the camera alone.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(surfaceHolder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    @Override
    public ZxingConfig getZxingConfig() {
        return zxingConfig;
    }

    @Override
    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    @Override
    public boolean isScanning() {
        return false;
    }
}
