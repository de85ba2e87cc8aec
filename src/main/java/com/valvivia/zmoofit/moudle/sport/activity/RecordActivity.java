/*
 * Shows the stored multi-sport records as an expandable node list and rebuilds that list off the
 * UI thread whenever it may have changed. initTitle registers the result launcher, sets up the
 * RecyclerView and adapter, and starts the first load. A tap opens NewSingleRecordActivity with
 * the tapped record and reloads when that screen returns RESULT_OK. A long press asks for
 * confirmation, deletes rows through DbHelper and then reloads. loadRecords builds the nodes on a
 * pool thread and passes them to the adapter on the UI thread.
 */
package com.valvivia.zmoofit.moudle.sport.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.LeftTitleActivity;
import com.valvivia.zmoofit.bean.MultipleSportData;
import com.valvivia.zmoofit.bean.multi.node.NodeTreeAdapter;
import com.valvivia.zmoofit.bean.multi.node.SecondProvider;
import com.valvivia.zmoofit.db.greendao.DbHelper;
import com.valvivia.zmoofit.db.greendao.entity.MultipleSportEntity;
import com.valvivia.zmoofit.util.BaseDialog;
import com.valvivia.zmoofit.util.DialogUtil;
import com.valvivia.zmoofit.util.map.MultipleSportDataManager;
import com.valvivia.zmoofit.util.thread.GlobalThreadPools;

import java.util.List;

public class RecordActivity extends LeftTitleActivity {

    @BindView(R.id.M5)
    RecyclerView listView;

    private NodeTreeAdapter adapter;

    private ActivityResultLauncher launcher;

    @Override
    public int getLayoutId() {
        return R.layout.A0;
    }

    @Override
    public void initTitle() {
        // The launcher is registered once, before any tap can call launcher.launch. Only a
        // RESULT_OK reply triggers a reload, so a cancelled detail screen leaves the list
        // unchanged.
        launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() == RESULT_OK) {
                        loadRecords();
                    }
                });

        // A grid with one column lays the items out like a vertical list.
        listView.setLayoutManager(new GridLayoutManager(this.getApplicationContext(), 1));

        adapter = new NodeTreeAdapter(getResources(), new SecondProvider.ICallBack() {
            @Override
            public void onClick(MultipleSportData data) {
                Intent intent = new Intent(RecordActivity.this, NewSingleRecordActivity.class);
                intent.putExtra("item", data);
                launcher.launch(intent);
            }

            @Override
            public void onLongClick(MultipleSportData data) {
                DialogUtil.showDeleteConfirmDialog(RecordActivity.this, new BaseDialog.ICallBack() {

                    @Override
                    public void onConfirm() {
                        MultipleSportEntity entity = data.getEntity();
                        // Both deletes take the same timestamp value from the long-pressed entity,
                        // GPS data first and then the sport rows. The list is then rebuilt from
                        // whatever remains.
                        DbHelper.getInstance().deleteGpsDataBefore(entity.getTimeStampValue());
                        DbHelper.getInstance().deleteMultipleSportBefore(entity.getTimeStampValue());
                        loadRecords();
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
            }
        });

        ((SimpleItemAnimator) listView.getItemAnimator()).setSupportsChangeAnimations(false);
        listView.setAdapter(adapter);

        // The adapter shows this view whenever its list is empty, including before the first load
        // finishes.
        View view = LayoutInflater.from(this).inflate(R.layout.G3, null, false);
        adapter.setEmptyView(view);

        loadRecords();
    }

    private void loadRecords() {
        // buildExpandNodes runs on a pool thread. Only setList is posted back, because the adapter
        // must be changed on the UI thread.
        GlobalThreadPools.getInstance().execute2(new Runnable() {
            @Override
            public void run() {
                List list = MultipleSportDataManager.buildExpandNodes();

                runOnUiThread(() -> adapter.setList(list));
            }
        });
    }
}
