/*
 * Lists GPX route files the user imports through the system document picker, and opens a tapped
 * one in MyMapTrackActivity. initTitle wires the views, the adapter and the picker. Each picked
 * URI goes through addGpxFile, which keeps read permission, reads the display name and size
 * through the content resolver, and passes only names ending in ".gpx" to the adapter. An adapter
 * data observer keeps the list and the empty placeholder in step after each insert, removal or
 * full change.
 */
package com.valvivia.zmoofit.moudle.device.activity;

import android.content.ClipData;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.LeftTitleActivity;
import com.valvivia.zmoofit.bean.FileBean;
import com.valvivia.zmoofit.moudle.device.adapter.GpxAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyRouteActivity extends LeftTitleActivity {

    public RecyclerView recyclerView;
    public GpxAdapter adapter;
    public final List<FileBean> fileBeans = new ArrayList<>();
    public ViewStub emptyStub;
    /**
     * emptyStub can be inflated only once, so the inflated view is cached here and later calls
     * only toggle its visibility.
     */
    public View emptyView;
    public Button importButton;
    public ActivityResultLauncher<Intent> pickLauncher;

    @Override
    public int getLayoutId() {
        return R.layout.c0;
    }


    @Override
    public void initTitle() {
        super.initTitle();
        titleLayout.setRightIcon(R.mipmap.P0);
        titleLayout.setOnClickListener(view -> {
            if (adapter != null) {
                adapter.clear();
            }
        });

        recyclerView = findViewById(R.id.j7);
        emptyStub = findViewById(R.id.U7);
        importButton = findViewById(R.id.M);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GpxAdapter();
        recyclerView.setAdapter(adapter);
        // The URI is sent as a string extra, so the track screen gets the same content URI whose
        // read permission addGpxFile made persistent.
        adapter.setOnItemClickListener(fileBean -> {
            Intent intent = new Intent(MyRouteActivity.this, MyMapTrackActivity.class);
            intent.putExtra("gpx_uri", fileBean.getFileUri().toString());
            intent.putExtra("gpx_name", fileBean.getFileName());
            startActivity(intent);
        });
        // 监听数据变化
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            // Full changes, inserts and removals all recheck the count; moves and in-place item
            // changes leave visibility as it is.
            @Override
            public void onChanged() {
                updateEmptyView();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                updateEmptyView();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                updateEmptyView();
            }
        });

        // The observer reports only later changes, so the first state is set here; an empty
        // adapter inflates the placeholder at once.
        updateEmptyView();

        if (importButton != null) {
            importButton.setOnClickListener(v -> launchFilePicker());
        }
        // launchFilePicker needs pickLauncher, and androidx requires registerForActivityResult
        // before the activity is started, so this belongs in setup.
        registerFilePicker();
    }

    /**
     * When the list is empty, the first call inflates the stub and later calls only show the
     * cached view. When items exist and the stub was never inflated, there is nothing to hide.
     */
    public final void updateEmptyView() {
        if (adapter.getItemCount() == 0) {
            recyclerView.setVisibility(View.GONE);
            if (emptyView == null) {
                emptyView = emptyStub.inflate();
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            if (emptyView != null) {
                emptyView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Null URIs are ignored. Read access is made persistent before the query, and only a FileBean
     * that passes the .gpx check is kept and shown.
     */
    public final void addGpxFile(Uri uri) {
        if (uri == null || adapter == null) {
            return;
        }
        takePersistablePermission(uri);
        FileBean fileBean = queryFileBean(uri);
        if (fileBean != null) {
            fileBeans.add(fileBean);
            adapter.addFile(fileBean);
            Log.d("GPX_LOG", "成功添加GPX：" + fileBean.getFileName());
        }
    }

    /**
     * Reads the first row's name and size, then closes the cursor. A missing cursor or an empty
     * result leaves the name null, and a null name is rejected. The test ignores case: "Ride.GPX"
     * is kept, while "ride.kml" returns null. Size stays 0 when no row is read.
     */
    public final FileBean queryFileBean(Uri uri) {
        String displayName = null;
        long sizeBytes = 0;
        String[] projection = {OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE};
        Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int nameColumnIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                int sizeColumnIndex = cursor.getColumnIndex(OpenableColumns.SIZE);
                displayName = cursor.getString(nameColumnIndex);
                sizeBytes = cursor.getLong(sizeColumnIndex);
            }
            cursor.close();
        }
        Log.d("GPX_LOG", "选中文件名称：" + displayName);
        if (displayName == null || !displayName.toLowerCase().endsWith(".gpx")) {
            Log.d("GPX_LOG", "不是GPX文件，过滤");
            return null;
        }
        return new FileBean(displayName, sizeBytes, uri, null);
    }

    /**
     * The resolver throws SecurityException unless the URI came with a persistable grant, as
     * ACTION_OPEN_DOCUMENT results do.
     */
    public final void takePersistablePermission(Uri uri) {
        int takeFlags = Intent.FLAG_GRANT_READ_URI_PERMISSION;
        getContentResolver().takePersistableUriPermission(uri, takeFlags);
    }

    public final void registerFilePicker() {
        pickLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() != RESULT_OK || result.getData() == null) {
                        Log.d("GPX_LOG", "未选择文件");
                        return;
                    }
                    Intent data = result.getData();
                    ClipData clipData = data.getClipData();
                    // With multiple selection the URIs arrive in ClipData; returning here stops
                    // the single-URI fallback from adding a file twice.
                    if (clipData != null) {
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            addGpxFile(clipData.getItemAt(i).getUri());
                        }
                        return;
                    }
                    addGpxFile(data.getData());
                }
        );
    }

    public final void launchFilePicker() {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // All types are offered; the GPX filter runs afterwards by name in queryFileBean.
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        pickLauncher.launch(intent);
    }


}
