/*
 * Sends the app's HTTP requests through one shared OkHttp client and turns replies into
 * IRequestCallBack or IDownloadCallBack calls. postRequest, postJson/postEncryptedJson and
 * getRequest/getWithParams resolve a URL from a type via ServerConstant and add token and app
 * headers. They then hand the request to enqueueCallback, which unwraps the server's
 * code/message/data envelope, or to enqueueRawCallback, which passes the body on unchanged. A -1
 * code triggers ErrorCode.showLogoutDialog. downloadFile streams a URL into a directory through
 * DownloadFileCallback, reporting percentage progress.
 */
package com.valvivia.zmoofit.network;

import android.text.TextUtils;

import com.valvivia.zmoofit.App;
import com.valvivia.zmoofit.account.AccessToken;
import com.valvivia.zmoofit.bean.account.Token;
import com.valvivia.zmoofit.constant.AppConstant;
import com.valvivia.zmoofit.network.callback.IDownloadCallBack;
import com.valvivia.zmoofit.network.callback.IRequestCallBack;
import com.valvivia.zmoofit.network.constant.ServerConstant;
import com.valvivia.zmoofit.network.resp.ResponeData;
import com.valvivia.zmoofit.sdk.HBManager;
import com.valvivia.zmoofit.util.AppUtil;
import com.valvivia.zmoofit.util.GsonUtils;
import com.valvivia.zmoofit.util.LogUtil;
import com.valvivia.zmoofit.util.RSAEncrypt;
import com.valvivia.zmoofit.util.RxUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class RequestManager {
    /**
     * Single shared client built in the static block; every request method and downloadFile go
     * through it, so they share its timeouts, retry setting, TLS setup and response cache.
     */
    public static OkHttpClient client;
    public static File cacheDir = new File(AppConstant.getOkhttpCacheDir());
    public static final MediaType JSON_TYPE = MediaType.get("application/json; charset=utf-8");

    static {
        // Each timeout is 30 s and the cache holds at most 1024 * 1024 * 10 = 10,485,760 bytes in
        // cacheDir; an exception from createSslSocketFactory or createTrustManager here surfaces
        // as ExceptionInInitializerError on first use of RequestManager.
        client = new OkHttpClient().newBuilder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .sslSocketFactory(createSslSocketFactory(), createTrustManager())
                .cache(new Cache(cacheDir, 1024 * 1024 * 10))
                .build();
    }

    /**
     * Callback contract for the envelope format: onSuccess gets the data field re-serialised to
     * JSON, or an empty string when data is null or empty. onFailure gets the server code and
     * message, or a local code: 303 for an I/O failure, 301 when parsing or the callback throws,
     * 302 for a non-2xx reply. Callbacks run through RxUtil.runAsync, not on OkHttp's thread.
     */
    public static void enqueueCallback(Request request, IRequestCallBack callback) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();

                if (callback != null) {
                    RxUtil.runAsync(() -> callback.onFailure(303, "网络请求超时"));
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here on OkHttp's thread before the hand-off; string() consumes
                // and closes the body, so it can be read only once.
                final String body = response.body().string();
                RxUtil.runAsync(() -> {
                    if (response.isSuccessful()) {
                        try {
                            String info = body;
                            try {
                                // The body passes through RSAEncrypt.encrypt before parsing; if
                                // that throws one of the two caught exceptions, info keeps the raw
                                // body.
                                info = RSAEncrypt.encrypt(body);
                            } catch (GeneralSecurityException | UnsupportedEncodingException e) {
                            }

                            ResponeData responeData = GsonUtils.fromJson(info, ResponeData.class);

                            if (responeData.getCode() == 200) {
                                if (callback != null) {
                                    String data;
                                    if (responeData.getData() != null && !responeData.getData().equals("")) {
                                        data = GsonUtils.toJson(responeData.getData());
                                    } else {
                                        data = "";
                                    }

                                    callback.onSuccess(data);
                                }
                            } else {
                                // Code -1 on a 2xx reply opens the logout dialog and still passes
                                // -1 and the server message to onFailure; other non-200 codes only
                                // report failure.
                                if (responeData.getCode() == -1) {
                                    ErrorCode.showLogoutDialog();
                                }

                                if (callback != null) {
                                    callback.onFailure(responeData.getCode(), responeData.getMessage());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (callback != null) {
                                callback.onFailure(301, "JSON解析失败");
                            }
                        }
                    } else {
                        // A non-2xx body is parsed as-is, without the RSAEncrypt step. Code -1
                        // there reports -1 with a fixed message and then opens the logout dialog;
                        // anything else becomes 302. All of this sits inside the callback null
                        // check, so with no callback, no dialog is shown.
                        if (callback != null) {
                            if (!TextUtils.isEmpty(body)) {
                                ResponeData responeData = GsonUtils.fromJson(body, ResponeData.class);

                                if (responeData != null && responeData.getCode() == -1) {
                                    callback.onFailure(-1,"token失效");
                                    ErrorCode.showLogoutDialog();
                                    return;
                                }
                            }

                            callback.onFailure(302, "网络请求失败");
                        }
                    }
                });
            }
        });
    }

    /**
     * Same transport and failure codes as enqueueCallback but no envelope: the whole body string
     * goes to onSuccess, and a non-2xx reply is closed and reported as 302 without reading the
     * body.
     */
    public static void enqueueRawCallback(Request request, IRequestCallBack callback) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();

                if (callback != null) {
                    RxUtil.runAsync(() -> callback.onFailure(303, "网络请求超时"));
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                RxUtil.runAsync(() -> {
                    if (response.isSuccessful()) {
                        try {
                            // Here the body is read inside runAsync after the hand-off; a read
                            // error ends in 301.
                            String data = response.body().string();
                            if (callback != null) {
                                callback.onSuccess(data);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (callback != null) {
                                callback.onFailure(301, "JSON解析失败");
                            }
                        }
                    } else {
                        response.close();
                        if (callback != null) {
                            callback.onFailure(302, "网络请求失败");
                        }
                    }
                });
            }
        });
    }

    /**
     * Posts a caller-built body to the URL that ServerConstant maps type to. An empty URL reports
     * code 1 synchronously on the calling thread, while other failures arrive via runAsync.
     * Authorization is added only when a token exists; packageName, appVersion, phoneType 1 and
     * the system language code go on every call.
     */
    public static void postRequest(int type, RequestBody body, IRequestCallBack callback) {
        String url = ServerConstant.getUrl(type);
        if (TextUtils.isEmpty(url)) {
            if (callback != null) {
                callback.onFailure(1, "网络地址为空");
            }
            return;
        }

        Request.Builder builder = new Request.Builder();
        Token bean = AccessToken.getToken();
        String token = bean != null ? bean.getToken() : "";
        if (!TextUtils.isEmpty(token)) {
            builder.addHeader("Authorization", token);
        }

        Request request = builder.url(url)
                .post(body)
                .addHeader("packageName", "com.valvivia.zmoofit")
                .addHeader("appVersion", AppUtil.getVersionName(App.getInstance()))
                .addHeader("phoneType", "1")
                .addHeader("language", String.valueOf(HBManager.getInstance().getSystemLanguageCode()))
                .build();
        enqueueCallback(request, callback);
    }

    /**
     * Same as postEncryptedJson with an empty cacheFileName, so the JSON still passes through
     * RSAEncrypt.decrypt there.
     */
    public static void postJson(int type, String postJson, IRequestCallBack callback) {
        postEncryptedJson(type, postJson, "", callback);
    }

    public static void postEncryptedJson(int type, String postJson, String cacheFileName, IRequestCallBack callback) {
        String url = ServerConstant.getUrl(type);
        if (TextUtils.isEmpty(url)) {
            if (callback != null) {
                callback.onFailure(1, "网络地址为空");
            }
            return;
        }

        try {
            // The payload goes through RSAEncrypt.decrypt before sending; on any exception, the
            // original string is sent unchanged.
            postJson = RSAEncrypt.decrypt(postJson);
        } catch (Exception e) {

        }

        Request.Builder builder = new Request.Builder();
        Token bean = AccessToken.getToken();
        String token = bean != null ? bean.getToken() : "";
        if (!TextUtils.isEmpty(token)) {
            builder.addHeader("Authorization", token);
        }

        // Sent with the JSON_TYPE media type and the same headers as postRequest.
        Request request = builder.url(url).post(RequestBody.create(JSON_TYPE, postJson))
                .addHeader("packageName", "com.valvivia.zmoofit")
                .addHeader("appVersion", AppUtil.getVersionName(App.getInstance()))
                .addHeader("phoneType", "1")
                .addHeader("language", String.valueOf(HBManager.getInstance().getSystemLanguageCode()))
                .build();
        enqueueCallback(request, callback);
    }

    public static void getRequest(int type, String postUrl, IRequestCallBack callback) {
        getWithParams(type, null, postUrl, callback);
    }

    public static void getWithParams(int type, Map params, String postUrl, IRequestCallBack callback) {
        String url = ServerConstant.getUrl(type);
        if (TextUtils.isEmpty(url)) {
            if (callback != null) {
                callback.onFailure(1, "网络地址为空");
            }
            return;
        }

        Token bean = AccessToken.getToken();
        String token = bean != null ? bean.getToken() : "";

        // With null or empty params, the URL is sent ending in '?'.
        String fullUrl = url + "?";
        if (params != null && params.size() > 0) {
            StringBuilder builder = new StringBuilder();

            for (Object key : params.keySet()) {
                Object value = params.get(key);
                // Keys are cast to String. Example: params {a=1, b=x} build a=1&b=x&, and
                // deleteCharAt drops the trailing '&' to give a=1&b=x; pair order follows the
                // map's key iteration.
                builder.append(String.format("%s=%s&", (String) key, value));
            }
            builder.deleteCharAt(builder.length() - 1);

            String urlParams = builder.toString().trim();
            try {
                // Only the query string, not the whole URL, goes through RSAEncrypt.decrypt,
                // falling back to the plain string on any exception.
                urlParams = RSAEncrypt.decrypt(urlParams);
            } catch (Exception e) {

            }
            fullUrl = String.format("%s%s", fullUrl, urlParams);
        }

        // Unlike the POST methods, Authorization is always added, with an empty value when there
        // is no token; maxAge(60) lets the client's cache answer with a stored response up to 60
        // seconds old.
        Request request = new Request.Builder().url(fullUrl)
                .addHeader("Authorization", token)
                .addHeader("packageName", "com.valvivia.zmoofit")
                .addHeader("appVersion", AppUtil.getVersionName(App.getInstance()))
                .addHeader("phoneType", "1")
                .addHeader("language", String.valueOf(HBManager.getInstance().getSystemLanguageCode()))
                .cacheControl(new CacheControl.Builder().maxAge(60, TimeUnit.SECONDS).build())
                .build();

        // types 201 and 202 hand the raw body to the callback
        if (type == 201 || type == 202) {
            enqueueRawCallback(request, callback);
        } else {
            enqueueCallback(request, callback);
        }
    }

    /**
     * Downloads fileUrl into the directory filePath, under the last path segment of the URL, and
     * reports progress to callback (see DownloadFileCallback).
     */
    public static void downloadFile(String fileUrl, String filePath, IDownloadCallBack callback) {
        if (TextUtils.isEmpty(fileUrl)) {
            if (callback != null) {
                callback.onFailure(1, "网络地址为空");
            }
            return;
        }

        DownloadFileCallback downloadCallback = new DownloadFileCallback();
        downloadCallback.callback = callback;
        downloadCallback.fileUrl = fileUrl;
        downloadCallback.filePath = filePath;
        // Download requests carry none of the app headers or the token.
        Request request = new Request.Builder().url(fileUrl).build();
        client.newCall(request).enqueue(downloadCallback);
    }

    public static String getFileName(String downPath) {
        // Returns the text after the last '/', e.g. dir/sub/a.bin gives a.bin; with no '/',
        // lastIndexOf is -1 and the whole string comes back.
        return downPath.substring(downPath.lastIndexOf("/") + 1);
    }

    public static SSLSocketFactory createSslSocketFactory() {
        SSLSocketFactory sSLSocketFactory = null;

        try {
            // The context uses exactly the platform trust manager from createTrustManager; any
            // setup error is rethrown unchecked.
            SSLContext sc = SSLContext.getInstance("SSL");
            sc.init(null, new TrustManager[]{createTrustManager()}, new SecureRandom());
            sSLSocketFactory = sc.getSocketFactory();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        return sSLSocketFactory;
    }

    // platform default trust manager, so server certificates are verified
    public static X509TrustManager createTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the system's default certificate store; the
            // first X509TrustManager found is returned.
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
            throw new IllegalStateException("No X509TrustManager available");
        } catch (GeneralSecurityException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Holds the target URL, directory and listener, all set by downloadFile before enqueueing;
     * these callbacks run directly on OkHttp's thread, with no runAsync hand-off.
     */
    static class DownloadFileCallback implements Callback {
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
                // filePath is treated as a directory and created when missing; the file name
                // inside it comes from fileUrl via getFileName.
                if (!outFile.isDirectory()) {
                    outFile.mkdirs();
                }
                try {
                    long sum = 0;
                    inputStream = response.body().byteStream();
                    // contentLength is -1 when the server sends no length, which the total > 0
                    // check turns into progress 0.
                    final long total = response.body().contentLength();

                    String filename = RequestManager.getFileName(fileUrl);
                    outFile = new File(outFile, filename);
                    fos = new FileOutputStream(outFile);

                    int download_status = 0;
                    while ((download_status = inputStream.read(buf)) != -1) {
                        fos.write(buf, 0, download_status);
                        sum += download_status;
                        // Example: sum 1024 of total 4096 gives 0.25 * 100 = 25, and the int cast
                        // truncates any fraction; onProgress fires after every read of up to 2048
                        // bytes.
                        int progress = total > 0 ? (int) (sum * 1.0f / total * 100) : 0;

                        LogUtil.e("下载中 = " + progress);

                        if (callback != null) {
                            callback.onProgress(progress);
                        }
                    }
                    // onSuccess comes only after the whole stream is written and flushed; any
                    // exception while reading or writing reports 303 instead.
                    fos.flush();
                    if (callback != null) {
                        callback.onSuccess();
                    }
                } catch (Exception e) {
                    if (callback != null) {
                        callback.onFailure(303, "网络请求超时");
                    }
                } finally {
                    // Both streams are closed on every path, and errors from close are ignored.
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
                // A non-2xx download reports 303 with the request-failed message, not the 302 that
                // enqueueCallback uses.
                response.body().close();
                if (callback != null) {
                    callback.onFailure(303, "网络请求失败");
                }
            }
        }
    }
}
