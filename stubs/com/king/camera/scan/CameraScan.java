package com.king.camera.scan;

import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.king.camera.scan.analyze.Analyzer;

/**
 * Stand-in for camera-scan's CameraScan (zxing-lite's camera-scan is served, but its logx and
 * viewfinderview dependencies are not): shows the back camera on a SurfaceView, hands every preview
 * frame to the analyzer on a worker thread while analysing is on, and reports the first result on
 * the main thread (with a beep when switched on). Analysing stops after a result until it is
 * switched on again.
 */
@SuppressWarnings("deprecation")
public class CameraScan<T> implements SurfaceHolder.Callback {

    public interface OnScanResultCallback<T> {
        void onScanResultCallback(AnalyzeResult<T> result);
    }

    private final Activity activity;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private HandlerThread analyzeThread;
    private Handler analyzeHandler;
    private Camera camera;
    private Analyzer<T> analyzer;
    private OnScanResultCallback<T> callback;
    private volatile boolean analyzeImage = true;
    private volatile boolean busy;
    private boolean playBeep;

    public CameraScan(Activity activity, SurfaceView surfaceView) {
        this.activity = activity;
        surfaceView.getHolder().addCallback(this);
    }

    public CameraScan<T> setAnalyzer(Analyzer<T> analyzer) {
        this.analyzer = analyzer;
        return this;
    }

    public CameraScan<T> setOnScanResultCallback(OnScanResultCallback<T> callback) {
        this.callback = callback;
        return this;
    }

    public CameraScan<T> setAnalyzeImage(boolean analyze) {
        this.analyzeImage = analyze;
        return this;
    }

    public CameraScan<T> setPlayBeep(boolean playBeep) {
        this.playBeep = playBeep;
        return this;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            camera = Camera.open();
            if (camera == null) {
                return;
            }
            camera.setPreviewDisplay(holder);
            camera.setDisplayOrientation(90);
            analyzeThread = new HandlerThread("camera-scan");
            analyzeThread.start();
            analyzeHandler = new Handler(analyzeThread.getLooper());
            camera.setPreviewCallback((data, cam) -> onFrame(data, cam));
            camera.startPreview();
        } catch (Exception e) {
            release();
        }
    }

    private void onFrame(final byte[] data, Camera cam) {
        if (!analyzeImage || busy || analyzer == null || analyzeHandler == null || data == null) {
            return;
        }
        busy = true;
        final Camera.Size size = cam.getParameters().getPreviewSize();
        analyzeHandler.post(() -> {
            final AnalyzeResult<T> result = analyzer.analyze(data, size.width, size.height);
            mainHandler.post(() -> {
                busy = false;
                if (result != null && analyzeImage) {
                    analyzeImage = false;
                    if (playBeep) {
                        beep();
                    }
                    if (callback != null) {
                        callback.onScanResultCallback(result);
                    }
                }
            });
        });
    }

    private void beep() {
        try {
            ToneGenerator tone = new ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME);
            tone.startTone(ToneGenerator.TONE_PROP_BEEP, 150);
            mainHandler.postDelayed(tone::release, 300L);
        } catch (RuntimeException e) {
            // no tone on this device
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        release();
    }

    public void release() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        if (analyzeThread != null) {
            analyzeThread.quit();
            analyzeThread = null;
            analyzeHandler = null;
        }
    }

    public Context getContext() {
        return activity;
    }
}
