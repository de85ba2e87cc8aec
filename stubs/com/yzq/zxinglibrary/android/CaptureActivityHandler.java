package com.yzq.zxinglibrary.android;

import android.graphics.Rect;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.yzq.zxinglibrary.bean.ZxingConfig;
import com.yzq.zxinglibrary.camera.CameraManager;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for yzq zxinglibrary's CaptureActivityHandler (the library is not served): runs the scan
 * loop on the main thread. It starts the camera preview, has each preview frame decoded with zxing
 * core on a decode thread, asks for the next frame until a code is found, and then hands the result
 * to the controller. Torch changes reach the controller as FLASH_OPEN / FLASH_CLOSE messages.
 */
public final class CaptureActivityHandler extends Handler {

    public static final int FLASH_OPEN = 8;
    public static final int FLASH_CLOSE = 9;
    static final int DECODE = 1;
    static final int DECODE_SUCCEEDED = 2;
    static final int DECODE_FAILED = 3;

    private enum State {
        PREVIEW, SUCCESS, DONE
    }

    private final ICCaptureController controller;
    private final CameraManager cameraManager;
    private final HandlerThread decodeThread;
    private final Handler decodeHandler;
    private final MultiFormatReader reader = new MultiFormatReader();
    private State state;

    public CaptureActivityHandler(ICCaptureController controller, CameraManager cameraManager) {
        super(Looper.getMainLooper());
        this.controller = controller;
        this.cameraManager = cameraManager;
        reader.setHints(buildHints(controller.getZxingConfig()));
        decodeThread = new HandlerThread("zxing-decode");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper(), msg -> {
            decode((byte[]) msg.obj, msg.arg1, msg.arg2);
            return true;
        });
        state = State.SUCCESS;
        cameraManager.startPreview();
        restartPreviewAndDecode();
    }

    private static Map<DecodeHintType, Object> buildHints(ZxingConfig config) {
        List<BarcodeFormat> formats = new ArrayList<>();
        formats.add(BarcodeFormat.QR_CODE);
        if (config == null || config.isDecodeBarCode()) {
            formats.add(BarcodeFormat.CODE_128);
            formats.add(BarcodeFormat.CODE_39);
            formats.add(BarcodeFormat.EAN_13);
            formats.add(BarcodeFormat.EAN_8);
            formats.add(BarcodeFormat.UPC_A);
            formats.add(BarcodeFormat.UPC_E);
        }
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        return hints;
    }

    /** Runs on the decode thread. */
    private void decode(byte[] data, int width, int height) {
        Result result = null;
        if (data != null) {
            Rect rect = cameraManager.getFramingRectInPreview(width, height);
            try {
                PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height,
                        rect.left, rect.top, rect.width(), rect.height(), false);
                result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            } catch (ReaderException | IllegalArgumentException e) {
                result = null;
            } finally {
                reader.reset();
            }
        }
        if (result != null) {
            obtainMessage(DECODE_SUCCEEDED, result).sendToTarget();
        } else {
            sendEmptyMessage(DECODE_FAILED);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case DECODE:
                if (state == State.PREVIEW) {
                    decodeHandler.obtainMessage(DECODE, msg.arg1, msg.arg2, msg.obj).sendToTarget();
                }
                break;
            case DECODE_SUCCEEDED:
                if (state == State.PREVIEW) {
                    state = State.SUCCESS;
                    controller.handleResult((Result) msg.obj);
                }
                break;
            case DECODE_FAILED:
                if (state == State.PREVIEW) {
                    cameraManager.requestPreviewFrame(this, DECODE);
                }
                break;
            case FLASH_OPEN:
            case FLASH_CLOSE:
                controller.showMessage(msg.what);
                break;
            default:
                break;
        }
    }

    /** Scans again after a result was handled. */
    public void restartPreviewAndDecode() {
        if (state == State.SUCCESS) {
            state = State.PREVIEW;
            cameraManager.requestPreviewFrame(this, DECODE);
            controller.restartPreview();
        }
    }

    /** Stops the preview and the decode thread; no message of this scan is handled after it. */
    public void quitSynchronously() {
        state = State.DONE;
        cameraManager.stopPreview();
        decodeThread.quit();
        try {
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        removeMessages(DECODE);
        removeMessages(DECODE_SUCCEEDED);
        removeMessages(DECODE_FAILED);
    }
}
