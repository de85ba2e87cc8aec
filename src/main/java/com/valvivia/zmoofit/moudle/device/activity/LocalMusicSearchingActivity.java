/*
 * Asks for storage permissions, then scans the MediaStore audio table and lists the tracks the
 * device's music types accept. Tapping a track returns it to the caller under
 * "KEY_LOCAL_MUSIC_INFO" with RESULT_OK. initData builds the adapter and reads the allowed types
 * from the stored function list, and scanLocalMusic uses both. A track is kept only if it lasts at
 * least 15 seconds, has a file path, and its display name ends with an allowed type's remark. With
 * no matches, the list is hidden and its parent's background removed.
 */
package com.valvivia.zmoofit.moudle.device.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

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
import com.valvivia.zmoofit.util.permission.BasePermissions;

import java.util.ArrayList;
import java.util.List;

public class LocalMusicSearchingActivity extends LeftTitleActivity
{
    @BindView(R.id.rcy_local_music_list)
    protected RecyclerView rcyLocalMusicList;

    public MusicSearchAdapter adapter;

    /**
     * Null when no function list is stored; then matchesMusicType rejects every file and the list
     * ends up empty.
     */
    public List<MusicTypeEnum> musicTypes;

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_local_music_searching;
    }

    @Override
    public void initTitle()
    {
        List<MusicInfo> list = new ArrayList<>();

        List<String> permissions = new ArrayList<>();
        for (String permission : BasePermissions.Group.storage)
        {
            permissions.add(permission);
        }

        XXPermissions.with(this)
                     .unchecked()
                     .permission(permissions)
                     .request((permissionsList, isAllGranted) ->
                     {
                         scanLocalMusic(list);
                     });

        LogUtil.debug("进入拍照模式");
    }

    /**
     * Fills the given list from the cursor and then either shows it through the adapter or hides
     * the list view.
     */
    public final void scanLocalMusic(List<MusicInfo> list)
    {
        //查询本地音乐
        //1，确定音乐库的Uri路径
        // 查询音乐文件在sd卡中的路径，歌曲名和歌手
        Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        //2，查询
        // uri：Uri    projection:String[]    selection:String    selectionArgs:String[]    sortOrder:String
        //获取 查询 contentResolver内容解析者对象
        ContentResolver contentResolver = getContentResolver();
        // A null projection fetches every column; each field below is looked up by its column
        // name.
        Cursor cursor = contentResolver.query(uri, null, null, null, null);
        //3，遍历cursor查询结果集
        if (cursor != null)
        {
            try
            {
                //有下一个元素
                while (cursor.moveToNext())
                {
                    //创建容器
                    MusicInfo info = new MusicInfo();
                    long duration = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION));
                    // DURATION is in milliseconds, so a 14,000 ms clip is skipped and a 15,000 ms
                    // one is kept.
                    if (duration < 15 * 1000)
                    {
                        continue;
                    }
                    // 1.获取文件路径
                    String musicPath = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA));
                    if (TextUtils.isEmpty(musicPath))
                    {
                        continue;
                    }
                    // 2.获取文件名
                    String displayName = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME));
                    // The type filter runs before any other field is read, so rejected files cost
                    // no further column lookups.
                    if (!matchesMusicType(displayName))
                    {
                        continue;
                    }
                    info.setFileName(displayName);

                    // 3.获取文件标题
                    String title = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE));
                    info.setTitle(title);
                    // 4.获取文件时间
                    info.setDuration(duration);
                    // 5.获取文件艺术家
                    String singer = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST));
                    info.setSinger(singer);
                    // 6.获取文件专辑
                    String album = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM));
                    info.setAlbum(album);
                    // 7.获取文件年份
                    String year = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.YEAR));
                    // A missing year is stored as the text "UnKnown" rather than null.
                    if (year != null)
                    {
                        info.setYear(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.YEAR)));
                    }
                    else
                    {
                        info.setYear("UnKnown");
                    }
                    // 8.获取文件路径
                    info.setFileUrl(musicPath);
                    list.add(info);
                }
                for (MusicInfo musicInfo : list)
                {
                    LogUtil.debug("音乐类型:" + musicInfo);
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            finally
            {
                //关闭游标
                if (cursor != null && !cursor.isClosed())
                {
                    cursor.close();
                }
            }
            // Runs only when the query returned a cursor. If the loop throws, the rows added
            // before the exception are still shown.
            if (list.isEmpty())
            {
                ((View) rcyLocalMusicList.getParent()).setBackground(null);
                rcyLocalMusicList.setVisibility(View.GONE);
            }
            else
            {
                // The data is set before the adapter is attached to the RecyclerView.
                adapter.setNewInstance(list);
                rcyLocalMusicList.setAdapter(adapter);
            }
        }
    }

    /**
     * A case-sensitive suffix match: if a remark were "mp3", "song.mp3" would match but "song.MP3"
     * would not. An empty or null type list matches nothing.
     */
    public final boolean matchesMusicType(String displayName)
    {
        if (musicTypes != null && !musicTypes.isEmpty())
        {
            for (MusicTypeEnum musicType : musicTypes)
            {
                if (displayName.endsWith(musicType.getRemark()))
                {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void initData()
    {
        super.initData();
        adapter = new MusicSearchAdapter();
        // The chosen track goes back to the caller and the screen closes at once.
        adapter.setOnItemClickListener((adapter1, view, position) ->
        {
            MusicInfo info = adapter.getItem(position);
            Intent intent = new Intent();
            intent.putExtra("KEY_LOCAL_MUSIC_INFO", info);
            setResult(RESULT_OK, intent);
            finish();
        });
        FunctionList functionList = DataManager.getFunctionList();
        // When no function list is stored, musicTypes stays null and every scanned file is
        // filtered out.
        musicTypes = functionList != null ? functionList.getMusicTypeEnums() : null;
    }

    @Override
    public void onBackClicked()
    {
        super.onBackClicked();
    }
}
