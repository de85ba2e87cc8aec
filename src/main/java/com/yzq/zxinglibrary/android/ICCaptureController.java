/*
 * Interface that the capture screen implements for the scanning code. It supplies the handler,
 * config, viewfinder view and camera manager, and it accepts decoded results, returned intents,
 * messages and preview restarts.
 */
package com.yzq.zxinglibrary.android;

import android.content.Intent;
import android.os.Handler;

import com.google.zxing.Result;
import com.yzq.zxinglibrary.bean.ZxingConfig;
import com.yzq.zxinglibrary.camera.CameraManager;
import com.yzq.zxinglibrary.view.ViewfinderView;

public interface ICCaptureController {
   Handler getHandler();

   ZxingConfig getZxingConfig();

   void handleResult(Result result);

   void returnResult(Intent intent);

   void showMessage(int messageId);

   ViewfinderView getViewfinderView();

   CameraManager getCameraManager();

   void restartPreview();
}
