/*
 * Shared base for detail screens that offer a manual measurement. It fills a two-column summary
 * grid from the presenter's items and a list of static rows from parallel resource arrays, and it
 * drives a measure button. Subclasses supply the array, icon and background resources. The
 * presenter is driven by clicks and answers through the BaseMeasureView callbacks, which change
 * views on the UI thread. While a measurement runs, measureEnabled is false and back presses are
 * swallowed with a toast. initWidgets must run before initViews, because initViews notifies the
 * adapter that initWidgets creates.
 */
package com.valvivia.zmoofit.moudle.home.fragment;

import android.content.res.TypedArray;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.R2;
import com.valvivia.zmoofit.bean.DataItemEntity;
import com.valvivia.zmoofit.component.DateTabLayout;
import com.valvivia.zmoofit.component.GridDecoration;
import com.valvivia.zmoofit.moudle.home.activity.TodayDataActivity;
import com.valvivia.zmoofit.moudle.home.adapter.DataItemAdapter;
import com.valvivia.zmoofit.moudle.home.adapter.DetailsAdapter;
import com.valvivia.zmoofit.moudle.home.presenter.DetailsMeasureBasePresenter;
import com.valvivia.zmoofit.moudle.home.view.BaseMeasureView;
import com.valvivia.zmoofit.util.ui.ToastUtil;
import com.valvivia.zmoofit.util.ui.UiUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements BaseMeasureView<T> itself, so every subclass already provides the measure callbacks
 * that its view type V requires.
 */
abstract class MvpDetailsMeasureBaseFragment<T, V extends BaseMeasureView<T>, P extends DetailsMeasureBasePresenter<T, V>> extends MvpDetailsBaseFragment<T, V, P> implements BaseMeasureView<T> {
    @BindView(R2.id.J6)
    RecyclerView recyclerView;
    @BindView(R2.id.K6)
    RecyclerView recyclerView2;
    @BindView(R2.id.la)
    TextView tvMeasure;
    @BindView(R2.id.ga)
    TextView tvDate;
    @BindView(R2.id.fa)
    TextView tvData;
    @BindView(R2.id.X4)
    ImageView ivStatus;
    @BindView(R2.id.q5)
    ImageView ivType;
    @BindView(R2.id.x5)
    View layoutManualMeasureRecord;


    /**
     * Created in initWidgets over presenter.getItems(); refreshDetails reloads its contents
     * instead of replacing the adapter.
     */
    public DetailsAdapter detailsAdapter;
    public DataItemAdapter dataItemAdapter;
    /**
     * Static rows built once in initViews, after which the adapter is told the data changed.
     */
    public List<DataItemEntity> dataItems = new ArrayList<>();
    public OnBackPressedCallback backPressedCallback;
    /**
     * True when no measurement is running; the back-press callback reads it to choose between
     * leaving and showing a warning toast.
     */
    public boolean measureEnabled = true; // 添加测量状态标志

    /**
     * String array with each row's main text; it may be shorter than the description array, and
     * rows past its end get a fallback string.
     */
    public abstract int getTextArrayRes();

    public abstract int getDescArrayRes();

    /**
     * Typed array of drawable ids, read by the same index as the description array.
     */
    public abstract int getIconArrayRes();

    public abstract int getStatusIconRes();

    /**
     * Return -1 to keep the background from the layout; any other value replaces the measure
     * button's background.
     */
    public abstract int getMeasureBackgroundRes();

    @Override
    public void onMeasuringChanged(boolean measuring) {
        // The label switches between two string resources, and a toast is shown only when a
        // measurement starts.
        UiUtil.setTextResource(tvMeasure, measuring ? R.string.z6 : R.string.Q3);
        if (measuring) {
            ToastUtil.showToast(getAppContext(), R.string.M5);
        }
        // Inverted because the flag means "may leave", not "is measuring", so back navigation
        // stays blocked until the measurement ends.
        setMeasureEnabled(!measuring);
    }

    @Override
    public void initViews() {
        super.initViews();
        // The row count comes from the description array: with 4 descriptions and 3 texts, rows 0
        // to 2 use texts[i] and row 3 gets the fallback string.
        String[] texts = getResources().getStringArray(getTextArrayRes());
        String[] descs = getResources().getStringArray(getDescArrayRes());
        TypedArray typedArray = getResources().obtainTypedArray(getIconArrayRes());
        for (int i = 0; i < descs.length; i++) {
            DataItemEntity dataItemEntity = new DataItemEntity();
            // getResourceId returns the default 0 when index i has no entry, so an icon array
            // shorter than descs still yields a row.
            dataItemEntity.setType(typedArray.getResourceId(i, 0));
            if (i >= texts.length) {
                dataItemEntity.setText(getResources().getString(R.string.o3));
            } else {
                dataItemEntity.setText(texts[i]);
            }
            dataItemEntity.setDesc(descs[i]);
            dataItems.add(dataItemEntity);
        }
        // The TypedArray is released only after the loop, because every row reads from it.
        typedArray.recycle();
        if (getMeasureBackgroundRes() != -1) {
            tvMeasure.setBackgroundResource(getMeasureBackgroundRes());
        }
        // dataItemAdapter is assigned in initWidgets; if that has not run yet, this call throws
        // NullPointerException.
        dataItemAdapter.notifyDataSetChanged();
    }

    @OnClick({R2.id.la, R2.id.x5})
    public void OnClickEventMeasure(View v) {
        // The measure button asks the presenter to start or stop; the record layout opens the day
        // page for this page type and the presenter's current day index.
        if (v.getId() == R.id.la)
            presenter.toggleMeasure();
        else if (v.getId() == R.id.x5)
            TodayDataActivity.start(getActivity(), getPageType(), presenter.getDayIndex());
    }

    @Override
    public void initWidgets() {
        // 初始化按返回键的回调
        backPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // 如果在测量状态下，给出提示并阻止返回操作
                if (measureEnabled) {
                    // The callback is disabled first; dispatching while it is still enabled would
                    // route straight back here and recurse. It stays disabled afterwards, so later
                    // back presses are not intercepted.
                    setEnabled(false);
                    requireActivity().getOnBackPressedDispatcher().onBackPressed();
                } else {
                    ToastUtil.showToast(getAppContext(), R.string.M5);
                }
            }
        };

        // 将回调添加到Activity的OnBackPressedDispatcher
        requireActivity().getOnBackPressedDispatcher().addCallback(this, backPressedCallback);

        UiUtil.setImageResourceIfValid(ivType, getStatusIconRes());

        // Two columns; canScrollVertically returns false, so drags are not handled as grid
        // scrolls.
        final GridLayoutManager gridlayoutManager = new GridLayoutManager(getAppContext(), 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(gridlayoutManager);
        // Spacing and color for GridDecoration; 15 is passed as is, and its unit is decided there.
        int padding = 15;
        int color = getResources().getColor(R.color.u);
        GridDecoration gridDecoration = new GridDecoration(getActivity(), padding, color) {
            @Override
            public boolean[] getEdgeFlags(int position) {
                // Flags alternate by parity: position 4 gives 4 % 2 = 0 and the first array,
                // position 5 the second. The final return is reached only for a negative position,
                // where % yields -1.
                switch (position % 2) {
                    case 0:
                        return new boolean[]{false, false, true, true};
                    case 1:
                        return new boolean[]{true, false, false, true};
                }
                return new boolean[]{false, false, false, false};
            }
        };
        recyclerView.addItemDecoration(gridDecoration);

        detailsAdapter = new DetailsAdapter(presenter.getItems());
        recyclerView.setAdapter(detailsAdapter);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(getAppContext());
        recyclerView2.setLayoutManager(layoutManager);
        dataItemAdapter = new DataItemAdapter(dataItems);
        recyclerView2.setAdapter(dataItemAdapter);
    }

    @Override
    public void refreshDetails() {
        // RecyclerView adapters must be changed on the main thread, so the update is posted
        // through runOnUiThreadSafe.
        runOnUiThreadSafe(new Runnable() {
            @Override
            public void run() {
                // Pulls the latest list from the presenter, then redraws every cell.
                detailsAdapter.setNewInstance(presenter.getItems());
                detailsAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void showMeasureError() {
        runOnUiThreadSafe(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showToast(getAppContext(), R.string.v6);
            }
        });
    }

    @Override
    public void onDateTypeChanged(DateTabLayout.EventType eventType) {
        // The parent handles the tab change first. The row list and the manual-record entry then
        // show only for DAY and are hidden for every other range.
        super.onDateTypeChanged(eventType);
        switch (eventType) {
            case DAY:
                UiUtil.setVisible(recyclerView2, true);
                UiUtil.setVisible(layoutManualMeasureRecord, true);
                break;
            default:
                UiUtil.setVisible(recyclerView2, false);
                UiUtil.setVisible(layoutManualMeasureRecord, false);
                break;
        }
    }

    @Override
    public void setMeasureVisible(final boolean measureVisible) {
        runOnUiThreadSafe(new Runnable() {
            @Override
            public void run() {
                UiUtil.setVisible(tvMeasure, measureVisible);
            }
        });
    }

    /**
     * Only stores the flag; nothing on screen changes.
     */
    public void setMeasureEnabled(boolean enabled) {
        measureEnabled = enabled;
    }

    @Override
    public void updateSummary(final String date, final String data, final int statusRes) {
        runOnUiThreadSafe(new Runnable() {
            @Override
            public void run() {
                // The date view's parent serves as the whole summary block.
                ViewGroup parent = (ViewGroup) tvDate.getParent();
                // When both values are empty, the block is hidden and nothing else is updated; one
                // non-empty value is enough to show it.
                if (TextUtils.isEmpty(date) && TextUtils.isEmpty(data)) {
                    if (parent != null) {
                        parent.setVisibility(View.GONE);
                    }
                    return;
                }
                if (parent != null) {
                    parent.setVisibility(View.VISIBLE);
                }
                UiUtil.setTextIfNotEmpty(tvDate, date);
                UiUtil.setTextIfNotEmpty(tvData, data);
                // A statusRes of 0 or below means no status icon, so the image is hidden instead
                // of set.
                if (statusRes > 0) {
                    UiUtil.setImageResourceIfValid(ivStatus, statusRes);
                } else {
                    UiUtil.setVisible(ivStatus, false);
                }
            }
        });
    }

}
