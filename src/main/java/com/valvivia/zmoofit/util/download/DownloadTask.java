/*
 * Downloads one URL with a plain HTTP GET into the cache file that DownLoadUtil.getDownloadFile
 * picks for it, and reports percentages and the result to an IDownloadCallBack. The public fields
 * url, activity and callback must be set before run is called. run blocks on network reads and
 * file writes. The finally block closes both streams and disconnects after both success and
 * failure.
 */
package com.valvivia.zmoofit.util.download;

import android.app.Activity;

import com.valvivia.zmoofit.network.callback.IDownloadCallBack;

import org.apache.commons.compress.utils.IOUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 任务类
 */
class DownloadTask implements Runnable{
    public String url;
    public Activity activity;
    public IDownloadCallBack callback;

    @Override
    public void run() {
        HttpURLConnection httpURLConnection = null;
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            // This local url shadows the field, and this.url still holds the string.
            URL url = new URL(this.url);
            httpURLConnection = (HttpURLConnection) url.openConnection();
            httpURLConnection.setRequestMethod("GET");
            //链接超时时间
            httpURLConnection.setConnectTimeout(5*1000);
            int responseCode = httpURLConnection.getResponseCode();
            // Only status 200 writes the file. Any other status writes nothing and reports a
            // failure.
            if(responseCode==200){
                //获得网络的文件流
                inputStream = httpURLConnection.getInputStream();
                if(inputStream!=null){
                    //获得文件的大小
                    int contentLength = httpURLConnection.getContentLength();
                    // FileOutputStream truncates any existing file at that path, so a repeat
                    // download overwrites it from the first byte.
                    File cacheFile = DownLoadUtil.getDownloadFile(activity, this.url);
                    fileOutputStream = new FileOutputStream(cacheFile);
                    byte[] buffer = new byte[1024];
                    int len = 0;
                    int progress = 0;
                    while ((len = inputStream.read(buffer))!=-1){
                        fileOutputStream.write(buffer,0,len);
                        progress = progress+len;
                        // This is a percentage of the declared length: 512 of 2048 bytes gives 25.
                        // With no Content-Length (-1), every report is 0.
                        int pro = contentLength > 0 ? (int) (progress * 1.0f / contentLength * 100) : 0;
                        if(callback!=null){
                            callback.onProgress(pro);
                        }
                    }
                    fileOutputStream.close();
                    fileOutputStream.flush();
                }
                inputStream.close();
                if(callback!=null){
                    callback.onSuccess();
                }
            } else if(callback!=null){
                callback.onFailure(303, "网络请求失败");
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
            if(callback!=null){
                callback.onFailure(303, "网络请求超时");
            }
        } catch (IOException e) {
            e.printStackTrace();
            if(callback!=null){
                callback.onFailure(303, "网络请求超时");
            }
        } finally {
            IOUtils.closeQuietly(fileOutputStream);
            IOUtils.closeQuietly(inputStream);
            if(httpURLConnection!=null){
                httpURLConnection.disconnect();
            }
        }
    }
}
