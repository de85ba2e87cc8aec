package com.valvivia.zmoofit.network;

import com.valvivia.zmoofit.network.callback.IDownloadCallBack;
import com.valvivia.zmoofit.util.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Streams a download into filePath as a directory, naming the file after the last path segment of
 * fileUrl.
 */
class RequestManager$4 implements Callback {
    public IDownloadCallBack callback;
    public String fileUrl;
    public String filePath;

    @Override
    public void onFailure(Call call, IOException e) {
        e.printStackTrace();
        if (callback != null) {
            callback.onFailure(303, "网络请求超时");
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (response.isSuccessful()) {
            InputStream inputStream = null;
            FileOutputStream fos = null;
            byte[] buf = new byte[2048];
            File outFile = new File(filePath);
            // filePath is treated as a directory and created with any missing parents before the
            // file is opened in it.
            if (!outFile.isDirectory()) {
                outFile.mkdirs();
            }
            try {
                long sum = 0;
                inputStream = response.body().byteStream();
                final long total = response.body().contentLength();

                String filename = RequestManager.getFileName(fileUrl);
                outFile = new File(outFile, filename);
                fos = new FileOutputStream(outFile);

                int download_status = 0;
                while ((download_status = inputStream.read(buf)) != -1) {
                    fos.write(buf, 0, download_status);
                    sum += download_status;
                    // Percentage from bytes so far over Content-Length, truncated, e.g. 512 of
                    // 2048 gives 25.
                    int progress = total > 0 ? (int) (sum * 1.0f / total * 100) : 0;

                    LogUtil.e("下载中 = " + progress);

                    if (callback != null) {
                        callback.onProgress(progress);
                    }
                }
                // onSuccess fires only after the whole stream is written and flushed.
                fos.flush();
                if (callback != null) {
                    callback.onSuccess();
                }
            } catch (Exception e) {
                // Any error while reading or writing is reported to the callback as 303.
                if (callback != null) {
                    callback.onFailure(303, "网络请求超时");
                }
            } finally {
                // Streams are closed separately so a failure closing one still closes the other.
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (IOException e) {
                }

                try {
                    if (fos != null) {
                        fos.close();
                    }
                } catch (IOException e) {

                }
            }
        } else {
            response.body().close();
            if (callback != null) {
                callback.onFailure(303, "网络请求失败");
            }
        }
    }
}
