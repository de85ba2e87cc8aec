/*
 * Scans the device's audio library for tracks the user can pick, and returns the chosen one to the
 * caller. initTitle calls checkPermissionAndScan, which either scans at once or waits for a grant:
 * a permission callback below API 33, or a return through onResume from API 33. startScan reads
 * MediaStore on a worker thread, filters each row and hands the list to deliverMusicList, which
 * posts it to the main thread for the adapter. The scanning and scanCancelled flags are shared
 * between the main thread and the worker. musicTypes, filled in initData, decides which file names
 * pass the format check.
 */
package com.valvivia.zmoofit.moudle.device.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.veldetra.sdk.bean.FunctionList;
import com.veldetra.sdk.bean.constans.MusicTypeEnum;
import com.hjq.permissions.XXPermissions;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.LeftTitleActivity;
import com.valvivia.zmoofit.bean.MusicInfo;
import com.valvivia.zmoofit.db.DataManager;
import com.valvivia.zmoofit.moudle.device.adapter.MusicSearchAdapter;
import com.valvivia.zmoofit.util.LogUtil;
import com.valvivia.zmoofit.util.MediaFileHelper;
import com.valvivia.zmoofit.util.permission.BasePermissions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 本地音频扫描页面。
 *
 * <p>功能：
 * <ul>
 *   <li>检查存储/多媒体权限（Android 13+ 使用 READ_MEDIA_AUDIO，低版本使用存储权限）</li>
 *   <li>在后台线程查询 MediaStore 获取本地音频列表</li>
 *   <li>根据设备功能集合的 MusicTypeEnum 过滤支持的音频格式</li>
 *   <li>过滤时长 &lt; 15 秒的音频</li>
 *   <li>去重 _id</li>
 *   <li>展示并支持选择音频</li>
 *   <li>支持 Activity 销毁时取消扫描</li>
 * </ul>
 *
 * <p>权限处理：
 * <ul>
 *   <li>Android 13+ (API 33+): 使用 READ_MEDIA_AUDIO 权限</li>
 *   <li>Android 12 及以下: 使用存储权限</li>
 * </ul>
 */
public class LocalMusicSearchingActivityu4f18u5316u7248u6682u65f6u4e0du653eu4e3bu7ebf extends LeftTitleActivity {
    /** 列表视图 */
    @BindView(R.id.y6)
    protected RecyclerView rcyLocalMusicList;

    /** 音频列表适配器 */
    public MusicSearchAdapter adapter;

    /** 主线程 Handler，用于切回 UI 线程 */
    public Handler handler = new Handler(Looper.getMainLooper());

    /** 扫描状态标记：true 表示正在扫描中 */
    public volatile boolean scanning;

    /** 页面销毁标记：true 表示页面已销毁，扫描线程应立即终止 */
    public volatile boolean scanCancelled;

    /** 从 DataManager 获取的设备支持的音频格式列表 */
    public List<MusicTypeEnum> musicTypes;

    /** 标记 Android 13 存在等待恢复权限后继续扫描的任务 */
    public boolean pendingScanOnResume;
    /**
     * 校验字符串是否为受支持的音频格式（大小写不敏感）。
     *
     * <p>匹配规则：
     * <ul>
     *   <li>列表为空 -> false</li>
     *   <li>fileName 为空 -> false</li>
     *   <li>仅做后缀匹配（不区分大小写）</li>
     * </ul>
     *
     * @param fileName 不含路径的文件名（如 "Song.MP3"）
     * @return true 表示支持，false 表示不支持
     */
    private boolean isSupportedMusicType(String fileName) {
        // With no format list every track fails this check, so the scan ends with an empty list
        // and the RecyclerView is hidden.
        if (musicTypes == null || musicTypes.isEmpty()) {
            LogUtil.error("【本地音乐】isSupportMusicType: mMusicTypeEnums为空，直接返回false");
            return false;
        }

        if (TextUtils.isEmpty(fileName)) {
            LogUtil.debug("【本地音乐】isSupportMusicType: fileName为空");
            return false;
        }

        // Both sides are lower-cased and compared as a plain string suffix, e.g. "Song.MP3"
        // against a remark "mp3" gives "song.mp3".endsWith("mp3") and passes; whether a dot is
        // part of the match depends on what getRemark returns.
        String fileNameLower = fileName.toLowerCase();

        for (MusicTypeEnum musicType : musicTypes) {
            String remark = musicType.getRemark().toLowerCase();

            // 后缀匹配（不区分大小写）
            if (fileNameLower.endsWith(remark)) {
                return true;
            }
        }

        return false;
    }

    /**
     * 安全读取 long 型列。
     *
     * @param cursor     查询结果集
     * @param columnName 列名
     * @return 值，取不到返回 0
     */
    public final long getLongColumn(Cursor cursor, String columnName) {
        // getColumnIndex returns -1 when the column is not in the projection, and that maps to 0;
        // for DURATION this means the row fails the 15-second filter.
        int index = cursor.getColumnIndex(columnName);
        return index < 0 ? 0L : cursor.getLong(index);
    }

    /**
     * 安全读取 String 型列。
     *
     * @param cursor     查询结果集
     * @param columnName 列名
     * @return 值，取不到返回空字符串
     */
    public final String getStringColumn(Cursor cursor, String columnName) {
        int index = cursor.getColumnIndex(columnName);
        // A column absent from the projection yields an empty string instead of being read at
        // index -1.
        return index < 0 ? "" : cursor.getString(index);
    }

    /**
     * 向 UI 线程回传扫描结果。
     *
     * @param musics 扫描结果
     */
    public final void deliverMusicList(List<MusicInfo> musics) {
        // Called from the worker thread; the list is only touched on the main thread inside this
        // runnable, after the worker has stopped adding to it.
        handler.post(() -> {
            // scanning is cleared before the lifecycle check, so the guard in startScan is
            // released even when the result is thrown away.
            scanning = false;
            // This covers results posted after onDestroy has already emptied the handler queue,
            // for example from a worker that was still running.
            if (isFinishing() || isDestroyed()) {
                return;
            }
            // An empty result (no cursor, an exception before any row was added, or every row
            // filtered out) hides the list and leaves the adapter untouched.
            if (musics.isEmpty()) {
                LogUtil.error("【本地音乐】musics:isEmpty");
                rcyLocalMusicList.setVisibility(View.GONE);
                return;
            }
            LogUtil.debug("【本地音乐】musics.size:" + musics.size());
            adapter.setNewInstance(musics);
            rcyLocalMusicList.setVisibility(View.VISIBLE);
        });
    }

    /**
     * 检查存储/多媒体权限并触发扫描。
     * <p>Android 13+ (API 33+): 使用 READ_MEDIA_AUDIO 权限；
     * Android 12 及以下: 使用存储权限。
     */
    public final void checkPermissionAndScan() {
        // Android 13+ 使用新的多媒体权限
        if (Build.VERSION.SDK_INT >= 33) {
            // When the permission is already granted, the scan starts at once with no trip to the
            // permission screen.
            if (XXPermissions.isGranted(this, "android.permission.READ_MEDIA_AUDIO")) {
                startScan();
                return;
            }

            // Instead of an in-app request, the app's permission settings screen is opened; the
            // flag makes onResume check the grant once when the user comes back.
            XXPermissions.startPermissionActivity(this, "android.permission.READ_MEDIA_AUDIO");
            pendingScanOnResume = true;
            return;
        }

        // Android 12 及以下使用存储权限
        List<String> permissionList = new ArrayList<>();
        // The storage group is copied into a mutable list for XXPermissions; the callback scans
        // only when every permission in it is granted, and otherwise logs and shows a toast.
        permissionList.addAll(Arrays.asList(BasePermissions.Group.storage));
        XXPermissions.with(this).permission(permissionList).request((permissions, allGranted) -> {
            if (allGranted) {
                startScan();
            } else {
                LogUtil.error("本地音乐：存储权限被拒绝");
                showToast("没有存储权限，无法扫描本地音乐");
            }
        });
    }

    /**
     * 权限通过后启动后台扫描。
     */
    public final void startScan() {
        // Prevents a second concurrent worker thread; scanning stays true until deliverMusicList's
        // runnable runs on the main thread.
        if (scanning) {
            LogUtil.debug("【本地音乐】正在扫描，跳过本次调用");
            return;
        }
        scanning = true;
        // Reset so that a cancel flag left over from earlier does not stop this scan at its first
        // row.
        scanCancelled = false;

        new Thread(() -> {
            List<MusicInfo> musics = new ArrayList<>();
            // Holds the ids of accepted rows; an id is added only after its row passes every
            // filter, so a repeat of a rejected id is checked again.
            Set<Long> idSet = new HashSet<>();

            Uri contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            String[] columns = {
                    MediaStore.Audio.Media._ID,
                    MediaStore.Audio.Media.DATA,
                    MediaStore.Audio.Media.DISPLAY_NAME,
                    MediaStore.Audio.Media.TITLE,
                    MediaStore.Audio.Media.DURATION,
                    MediaStore.Audio.Media.ARTIST,
                    MediaStore.Audio.Media.ALBUM,
                    MediaStore.Audio.Media.YEAR,
                    MediaStore.Audio.Media.MIME_TYPE
            };
            // Only rows that MediaStore marks as music are queried, newest modification first, so
            // recently changed files appear at the top of the list.
            String selection = MediaStore.Audio.Media.IS_MUSIC + " = ?";
            String[] selectionArgs = new String[]{"1"};
            String sortOrder = MediaStore.Audio.Media.DATE_MODIFIED + " DESC";

            Cursor cursor = getContentResolver().query(contentUri, columns, selection, selectionArgs, sortOrder);

            if (cursor == null) {
                LogUtil.error("【本地音乐】scanMusic cursor is null");
                deliverMusicList(musics);
                return;
            }

            try {
                int total = cursor.getCount();
                LogUtil.debug("【本地音乐】scanMusic total count = " + total);

                while (cursor.moveToNext()) {
                    // Checked once per row; onDestroy sets it, and the rows gathered so far are
                    // still delivered, though deliverMusicList drops them because the activity is
                    // destroyed.
                    if (scanCancelled) {
                        LogUtil.debug("【本地音乐】页面销毁，终止扫描");
                        break;
                    }

                    long id = getLongColumn(cursor, MediaStore.Audio.Media._ID);
                    if (idSet.contains(id)) {
                        LogUtil.debug("【本地音乐】重复id跳过：" + id);
                        continue;
                    }

                    long duration = getLongColumn(cursor, MediaStore.Audio.Media.DURATION);
                    // Durations are in milliseconds, so the limit is 15000: a 14999 ms track is
                    // skipped and a 15000 ms track is kept.
                    if (duration < 1000 * 15) {
                        LogUtil.debug("【本地音乐】时长不足15s，id:" + id + ", duration:" + duration);
                        continue;
                    }

                    // 文件路径
                    String fileUrl = getStringColumn(cursor, MediaStore.Audio.Media.DATA);

                    MediaFileHelper.getAudioUri(id);
                    // 文件名（用于格式校验）
                    String fileName = getStringColumn(cursor, MediaStore.Audio.Media.DISPLAY_NAME);
                    LogUtil.debug("【本地音乐】校验文件 id:" + id + ", fileName:" + fileName);
                    
                    // 校验格式（基于文件名后缀）
                    if (!isSupportedMusicType(fileName)) {
                        LogUtil.debug("【本地音乐】格式不支持跳过 id:" + id + ", fileName:" + fileName);
                        continue;
                    }

                    // 加入列表
                    idSet.add(id);
                    MusicInfo info = new MusicInfo();
                    info.setFileName(fileName);
                    info.setTitle(getStringColumn(cursor, MediaStore.Audio.Media.TITLE));
                    info.setDuration(duration);
                    info.setSinger(getStringColumn(cursor, MediaStore.Audio.Media.ARTIST));
                    info.setAlbum(getStringColumn(cursor, MediaStore.Audio.Media.ALBUM));
                    String year = getStringColumn(cursor, MediaStore.Audio.Media.YEAR);
                    // A null or empty YEAR value is stored as "Unknown".
                    if (TextUtils.isEmpty(year)) {
                        year = "Unknown";
                    }
                    info.setYear(year);
                    info.setFileUrl(fileUrl);
                    musics.add(info);
                }
            } catch (RuntimeException e) {
                // Errors are only logged; whatever was added before the failure is still delivered
                // once finally has closed the cursor.
                LogUtil.error("【本地音乐】扫描音乐运行时异常", e);

            } catch (Exception e) {
                LogUtil.error("【本地音乐】扫描音乐异常", e);
            } finally {
                if (!cursor.isClosed()) {
                    cursor.close();
                }
            }
            // Reached after a normal end, a break on cancel or a caught exception, so the scanning
            // flag is cleared on each of these paths.
            deliverMusicList(musics);
        }).start();
    }

    /**
     * 主线程显示 Toast。
     *
     * @param msg 消息
     */
    public final void showToast(final String msg) {
        // The Toast is created inside the posted runnable, so this may be called off the main
        // thread; it is skipped once the activity is finishing or destroyed.
        handler.post(() -> {
            if (!isFinishing() && !isDestroyed()) {
                Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.R;
    }

    @Override
    public void initTitle() {
        // 首次进入页面检查权限并开始扫描
        checkPermissionAndScan();
    }

    @Override
    public void initData() {
        super.initData();
        adapter = new MusicSearchAdapter();
        rcyLocalMusicList.setAdapter(adapter);

        // The lambda's adapter parameter shadows the field, hence this.adapter; the tapped
        // MusicInfo is returned under KEY_LOCAL_MUSIC_INFO with RESULT_OK, the same key that
        // LocalMusicSettingActivity.onSearchResult reads.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            MusicInfo musicInfo = this.adapter.getItem(position);
            Intent intent = new Intent();
            intent.putExtra("KEY_LOCAL_MUSIC_INFO", musicInfo);
            setResult(Activity.RESULT_OK, intent);
            finish();
        });

        FunctionList functionList = DataManager.getFunctionList();
        // musicTypes stays null when DataManager has no FunctionList, and isSupportedMusicType
        // then rejects every file.
        musicTypes = null != functionList ? functionList.getMusicTypeEnums() : null;
        if (musicTypes != null) {
            // 遍历打印所有支持的音频后缀名
            for (MusicTypeEnum type : musicTypes) {
                LogUtil.debug("【本地音乐】支持后缀：" + type.getRemark());
            }
        } else {
            LogUtil.error("【本地音乐】mMusicTypeEnums == null！所有音频都会被格式过滤！");
        }
    }

    @Override
    public void onDestroy() {
        // 1. 通知扫描线程立即停止
        scanCancelled = true;
        // 2. 移除 Handler 中的所有待执行 Runnable
        handler.removeCallbacksAndMessages(null);
        // Both steps run before super.onDestroy; the worker thread is not joined and stops at its
        // next row check.
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Only the API 33+ path sets pendingScanOnResume; it is cleared before the check, so a
        // permission that is still denied leads to no scan and no retries on later resumes.
        if (Build.VERSION.SDK_INT >= 33 && pendingScanOnResume) {
            pendingScanOnResume = false;
            if (XXPermissions.isGranted(this, "android.permission.READ_MEDIA_AUDIO")) {
                startScan();
            }
        }
    }

    @Override
    public void onBackClicked() {
        super.onBackClicked();
    }
}
