/*
 * Tracks one system download by its ID, shows its progress in a notification, and opens the
 * package installer when it finishes. pollTask calls checkDownloadStatus once a second while
 * downloading is true. Each check reads the DownloadManager row and sets status, then refreshes
 * the progress notification, launches installApk, or reports failure. The downloadManager,
 * notificationManager, context and downloadId fields must be set before polling starts, and
 * cancelPolling stops the loop.
 */
package com.valvivia.zmoofit.util;

import android.app.DownloadManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.valvivia.zmoofit.util.ui.ToastUtil;

import java.io.File;

public class DownloadManagerUtil {

    public DownloadManager downloadManager;
    public NotificationManager notificationManager;
    public NotificationCompat.Builder notificationBuilder;

    public boolean downloading;
    public Context context;
    public long downloadId;
    /**
     * Coarse state set in checkDownloadStatus: 1 pending or paused, 4 running, 3 succeeded, 2
     * failed, and 0 after cancelPolling; updateProgressNotification reads it to choose the failure
     * title.
     */
    public int status;

    // Polls the download status every second while a download is in progress
    public Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            checkDownloadStatus();
            if (downloading) {
                CommonUtil.postDelayed(this, 1000L);
            }
        }
    };

    /**
     * Queries the row for downloadId and maps its system status onto the status field; any
     * exception is printed and swallowed, and the finally block closes the cursor on every path.
     */
    public final void checkDownloadStatus() {
        DownloadManager.Query query = new DownloadManager.Query();

        query.setFilterById(downloadId);
        Cursor c = downloadManager.query(query);
        try {
            if (c.moveToFirst()) {
                int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
                if (columnIndex >= 0) {
                    int columnIndexStatus = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
                    // This local shadows the field, so the field is written through this.status
                    // below.
                    int status = c.getInt(columnIndexStatus);
                    switch (status) {
                        case DownloadManager.STATUS_PAUSED:
                        case DownloadManager.STATUS_PENDING:
                            this.status = 1;
                            break;
                        case DownloadManager.STATUS_RUNNING:
                            int bytesSo = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                            int total = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                            // Multiplying as a long keeps bytes times 100 from overflowing int on
                            // large files; e.g. 512 of 2048 bytes gives 51200 / 2048 = 25.
                            int progress = (int) (bytesSo * 100L / total);
                            updateProgressNotification(progress);
                            LogUtil.debug("Download" + progress);
                            this.status = 4;
                            break;
                        case DownloadManager.STATUS_SUCCESSFUL:
                            this.status = 3;
                            //完成
                            downloading = false;
                            // 1001 is the ID updateProgressNotification posts under, so this
                            // removes the progress notification before the installer opens.
                            notificationManager.cancel(1001);
                            installApk();
                            break;
                        case DownloadManager.STATUS_FAILED:
                            // status is set to 2 before the notification update so the failure
                            // title is chosen; passing -1 leaves the last percentage and bar
                            // unchanged.
                            this.status = 2;
                            downloading = false;
                            ToastUtil.show(context, "下载失败");
                            updateProgressNotification(-1);
                            break;
                        default:
                            break;
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }

    }

    /**
     * Returns the filesystem path of the download's local URI, or an empty string when no row
     * matches or the URI is empty.
     */
    public final String getDownloadedPath(long downloadId, Context mContext) {
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);
        DownloadManager downloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        Cursor cursor = downloadManager.query(query);
        String path = "";
        if (cursor.moveToFirst()) {
            int columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI);
            String uriString = cursor.getString(columnIndex);
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            if (!TextUtils.isEmpty(uriString)) {
                Uri uri = Uri.parse(uriString);
                path = uri.getPath();
            }
        }
        return path;
    }

    public final void installApk() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // An empty path yields a File that does not exist, so the method returns without starting
        // anything.
        String path = getDownloadedPath(downloadId, context);
        File apkFile = new File(path);
        if (!apkFile.exists()) return;
        // Above N the file is shared through the app's FileProvider with a read grant; on older
        // versions the DownloadManager's own URI for the download is used instead.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            // NEW_TASK is needed because context may not be an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri contentUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            Uri fromFile = downloadManager.getUriForDownloadedFile(downloadId);
            intent.setDataAndType(fromFile, "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }


    public void cancelPolling() {
        downloading = false;
        status = 0;
        // Clearing the flag stops future reposts; removing the callback also drops a run that is
        // already queued.
        CommonUtil.removeCallback(pollTask);
    }

    /**
     * Does nothing until a builder is assigned; a negative progress keeps the current text and bar
     * but still refreshes the title and timestamp.
     */
    public final void updateProgressNotification(int progress) {
        if (notificationBuilder == null) {
            return;
        }
        if (progress >= 0) {
            notificationBuilder.setContentText(progress + "%");
            notificationBuilder.setProgress(100, progress, false);
        }
        if (status == 2) {
            notificationBuilder.setContentTitle("下载失败 点击重试");
        } else if (progress == 100) {
            notificationBuilder.setContentTitle("下载完成");
        }
        notificationBuilder.setWhen(System.currentTimeMillis());
        notificationManager.notify(1001, notificationBuilder.build());
    }
}
