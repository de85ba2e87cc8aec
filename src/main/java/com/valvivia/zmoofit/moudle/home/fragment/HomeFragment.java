/*
 * Runs the home screen: a two-column grid of cards from HomePresenter, a pull-to-refresh header
 * that starts a device sync, and a share icon that captures the grid as an image. initWidgets must
 * build the delegate, grid and adapter before initViews and initListeners use them. The presenter
 * then calls back through the HomeView methods to replace cards, toggle the footer, update the
 * title and drive the header. Lifecycle events and lazy loading reach HomeActionDelegate as
 * Create, Hidden, Showing, Pause and Destroy states. RefreshState ranks header states so that a
 * lower-ranked update cannot replace a higher-ranked one.
 */
package com.valvivia.zmoofit.moudle.home.fragment;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.GridSpanSizeLookup;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.MvpProgressDialogFragment;
import com.valvivia.zmoofit.bean.HomeCardBase;
import com.valvivia.zmoofit.component.GridDecoration;
import com.valvivia.zmoofit.moudle.device.activity.PhysiologicalNewActivity;
import com.valvivia.zmoofit.moudle.home.activity.DetailsActivity;
import com.valvivia.zmoofit.moudle.home.activity.EditCardActivity;
import com.valvivia.zmoofit.moudle.home.activity.MainActivity;
import com.valvivia.zmoofit.moudle.home.activity.OneMeasurementActivity;
import com.valvivia.zmoofit.moudle.home.activity.ScreenlesSportsModelActivity;
import com.valvivia.zmoofit.moudle.home.adapter.HomeAdapter;
import com.valvivia.zmoofit.moudle.home.delegate.BaseActionDelegate;
import com.valvivia.zmoofit.moudle.home.delegate.HomeActionDelegate;
import com.valvivia.zmoofit.moudle.home.presenter.HomePresenter;
import com.valvivia.zmoofit.moudle.home.view.HomeView;
import com.valvivia.zmoofit.moudle.sport.activity.RecordActivity;
import com.valvivia.zmoofit.sdk.HBManager;
import com.valvivia.zmoofit.sdk.manager.SyncManager;
import com.valvivia.zmoofit.util.BitmapUtil;
import com.valvivia.zmoofit.util.LogUtil;
import com.valvivia.zmoofit.util.ShareActionUtil;
import com.valvivia.zmoofit.util.permission.XxPermissionsUtil;
import com.valvivia.zmoofit.util.refresh.ClassicsHeader;
import com.valvivia.zmoofit.util.refresh.SmartRefreshUtil;
import com.valvivia.zmoofit.util.ui.ToastUtil;
import com.valvivia.zmoofit.util.ui.UiUtil;

import java.util.Map;

/**
 * Description：首页
 */
public class HomeFragment extends MvpProgressDialogFragment<HomeView, HomePresenter> implements HomeView {

    /**
     * Set while the Bluetooth enable screen is open, so requestBluetoothPermission launches it
     * only once at a time; resultLauncher clears it when that screen returns.
     */
    public boolean permissionRequested;
    /**
     * Last header state applied, ranked by RefreshState; null until showRefreshHeader or
     * updateRefreshState first sets it.
     */
    public RefreshState refreshState;
    /**
     * Registered as a field initializer, because registerForActivityResult must be called before
     * the fragment is created. Whatever the result, it clears permissionRequested so a later
     * request can open the enable screen again.
     */
    public ActivityResultLauncher resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        permissionRequested = false;
    });
    @BindView(R.id.J6)
    RecyclerView recyclerView;

    @BindView(R.id.L6)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.j0)
    ClassicsHeader mClassicsHeader;

    @BindView(R.id.bc)
    TextView tvTitle;

    @BindView(R.id.q1)
    ImageView imgShare;

    public HomeAdapter homeAdapter;
    /**
     * Receives lifecycle states and shows the permission, notice and other dialogs; it is created
     * in initWidgets.
     */
    public HomeActionDelegate actionDelegate;

    @Override
    public int getLayoutId() {
        return R.layout.m2;
    }

    public HomeFragment() {
        permissionRequested = false;
    }

    @Override
    public void resumeDelegate() {
        actionDelegate.showPermissionDialog();
    }

    @Override
    public void stopDelegate() {
        actionDelegate.showNoticeDialog();
    }

    @Override
    public void navigateByCode(int threadCode) {
        switch (threadCode) {
            case 11:
                startTargetActivity(PhysiologicalNewActivity.class);
                break;
            case 10:
                startTargetActivity(RecordActivity.class);
                break;
            case 15:
                startTargetActivity(OneMeasurementActivity.class);
                break;
            case 17:
                startTargetActivity(ScreenlesSportsModelActivity.class);
                break;
            case 12:
                startTargetActivity(EditCardActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void initViews() {
        actionDelegate.onStateChanged(BaseActionDelegate.State.Create);
    }

    @Override
    public void initListeners() {
        // Returning true while refreshing consumes every touch, so the list cannot scroll and no
        // card can be tapped until the refresh ends.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return refreshLayout.isRefreshing();
            }
        });
        homeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Each adapter item wraps a card that getT returns; the cast assumes every item
                // holds a HomeCardBase.
                HomeCardBase homeCardBase = (HomeCardBase) homeAdapter.getItem(position).getT();
                presenter.onCardClick(homeCardBase, position);
            }
        });
        // A pull gesture starts a sync, and the header stays open until finishRefresh is called.
        refreshLayout.setOnRefreshListener(refreshLayout -> presenter.startSync());
    }

    @Override
    public void refreshAdapter() {
        homeAdapter.notifyDataSetChanged();
    }

    @Override
    public void initWidgets() {
        // initViews, onPause and lazyLoadData use actionDelegate without a null check, so this
        // method must run before any of them.
        actionDelegate = new HomeActionDelegate(this);
        // Sets how far the header follows a drag, how long it takes to spring back, and its
        // colours.
        refreshLayout.setDragRate(0.6f);
        refreshLayout.setReboundDuration(300);
        refreshLayout.setPrimaryColorsId(R.color.w, R.color.g);
        GridLayoutManager manager = new GridLayoutManager(getAppContext(), 2);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(
                new GridDecoration(getActivity(), 15,
                        getResources().getColor(R.color.w)) {
                    @Override
                    public boolean[] getEdgeFlags(int position) {
                        if (position > 0) {
                            int index = position % 2;
                            if (index == 0) {
                                if (UiUtil.isRtl(HomeFragment.this.getAppContext())) {
                                    return new boolean[]{false, true, true, false};
                                } else {
                                    return new boolean[]{true, true, false, false};
                                }
                            } else if (index == 1) {
                                if (UiUtil.isRtl(HomeFragment.this.getAppContext())) {
                                    return new boolean[]{true, true, false, false};
                                } else {
                                    return new boolean[]{false, true, true, false};
                                }
                            }
                        }
                        return new boolean[]{false, false, false, false};
                    }
                });
        // The adapter and the span lookup both read presenter.getCards() and must see the same
        // list. Each card's span size is taken out of the 2 grid columns.
        homeAdapter = new HomeAdapter(presenter.getCards());
        homeAdapter.setGridSpanSizeLookup(new GridSpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int viewType, int position) {
                return presenter.getCards()
                        .get(position).getSpanSize();
            }
        });
        recyclerView.setAdapter(homeAdapter);
        // Tapping the footer card opens the card editor. setFooterVisible rebuilds the same footer
        // if the adapter has lost it.
        View view = LayoutInflater.from(getActivity())
                .inflate(R.layout.c2,
                        recyclerView, false);
        view.setOnClickListener(v -> startTargetActivity(EditCardActivity.class));
        homeAdapter.setFooterView(view);
    }

    @Override
    public void openDetails(Map params) {
        startTargetActivityWithExtras(params, DetailsActivity.class);
    }

    @Override
    public void lazyLoadData(boolean isFirst) {
        super.lazyLoadData(isFirst);
        // On the first call, resets the presenter and marks the delegate Hidden. Later calls
        // continue only while getApp().isState(0) holds; they then show the share icon when a
        // device is connected or a Bluetooth address is stored, and mark the delegate Showing.
        if (isFirst) {
            presenter.reset();
            actionDelegate.onStateChanged(BaseActionDelegate.State.Hidden);
        } else {
            if (!getApp().isState(0)) {
                return;
            }
            UiUtil.setVisible(imgShare, HBManager.getInstance().isDeviceConnected() || HBManager.getInstance().hasBluetoothAddress());
            actionDelegate.onStateChanged(BaseActionDelegate.State.Showing);
        }
    }

    @Override
    public void autoRefresh() {
        // The null check matters because unbind clears the bound views. Skipping while a refresh
        // is running keeps a second sync from starting through the refresh listener.
        if (refreshLayout != null && !refreshLayout.isRefreshing()) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void updateData() {
        // Gives the adapter the presenter's current card list, then redraws every item.
        homeAdapter.setNewInstance(presenter.getCards());
        homeAdapter.notifyDataSetChanged();
    }

    @Override
    public void finishRefresh(boolean success) {
        logger.log("结束更新....");
        // Skipped once unbind has cleared refreshLayout; otherwise closes the header with the
        // given success flag.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh(success);
        }
    }

    @Override
    public void requestBluetoothPermission() {
        // permissionRequested blocks a second launch of the system dialog that turns Bluetooth on
        // until resultLauncher reports back.
        XxPermissionsUtil.requestBluetoothConnectPermission(getActivity(), (permissions, all) -> {
            if (permissionRequested) return;
            permissionRequested = true;
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            resultLauncher.launch(enableBtIntent);
        });
    }

    @Override
    public void showRefreshHeader(int result) {
        // Opens the header if needed and sets the state to RefreshState.of(3), rank 2, so
        // updateRefreshState then ignores states of rank 1 or 0. Progress for result is drawn only
        // while a device is connected.
        if (!refreshLayout.isRefreshing()) {
            refreshLayout.autoRefresh();
        }
        refreshState = RefreshState.of(3);
        if (HBManager.getInstance().isDeviceConnected()) {
            SmartRefreshUtil.updateHeaderProgress(mClassicsHeader, 4, result);
        }
    }

    @Override
    public void setFooterVisible(boolean isConnected) {
        // Adds the footer back when the adapter has none, then shows its q9 child only while
        // connected.
        if (homeAdapter.getFooterLayoutCount() == 0) {
            View view = LayoutInflater.from(getActivity())
                    .inflate(R.layout.c2,
                            recyclerView, false);
            view.setOnClickListener(v -> startTargetActivity(EditCardActivity.class));
            homeAdapter.setFooterView(view);
        }
        UiUtil.setVisible(homeAdapter.getFooterLayout().findViewById(R.id.q9), isConnected);
    }

    @Override
    public void updateTitleState(boolean isConnected) {
        // The connection state picks the title's left icon. While disconnected, the share icon
        // stays visible only if a Bluetooth address is stored, and the delegate's dialogs are
        // dismissed.
        UiUtil.setLeftDrawable(tvTitle, isConnected ? getResources().getDrawable(R.mipmap.l1) :
                getResources().getDrawable(R.mipmap.m1));
        UiUtil.setVisible(imgShare, isConnected ? true : HBManager.getInstance().hasBluetoothAddress());
        if (!isConnected) actionDelegate.dismissDialogs();
    }

    @Override
    public void notifyMainActivity() {
        // Asks the host to request sport permissions. If the host is not a MainActivity, the cast
        // fails and nothing happens.
        try {
            MainActivity activity = (MainActivity) getActivity();
            activity.requestSportPermissions();
        } catch (ClassCastException e) {
            //转换失败
        }
    }

    @Override
    public void updateRefreshState(int state) {
        // Ignores a new state that ranks below the current one; otherwise stores it and updates
        // the header. Example: the current of(5) ranks 3 and a new state 1 ranks 1, so 3 > 1 and
        // the call returns. A new state 8 also ranks 3, is not lower, and is applied.
        if (refreshState != null) {
            LogUtil.debug("SmartRefreshUtil" + "当前状态" + RefreshState.getValueOf(refreshState)
                    + "  更新状态:" + RefreshState.getValueOf(RefreshState.of(state)));
            if (refreshState.shouldUpdateTo(RefreshState.of(state))) {
                return;
            }
        }
        refreshState = RefreshState.of(state);
        LogUtil.debug("SmartRefreshUtil" + "当前状态" + RefreshState.getValueOf(refreshState));
        SmartRefreshUtil.updateHeaderState(mClassicsHeader, state);
    }

    @Override
    public HomePresenter createPresenter() {
        return new HomePresenter();
    }

    public HomePresenter getPresenter() {
        return presenter;
    }

    @OnClick(R.id.q1)
    public void onBindClick(View view) {
        // While a sync is running, only a toast is shown; otherwise the grid is captured as a
        // bitmap and shared.
        switch (view.getId()) {
            case R.id.q1:
                if (SyncManager.getInstance().isSyncing()) {
                    ToastUtil.showToast(getActivity(), R.string.I6);
                    break;
                }
                Bitmap bitmap = BitmapUtil.captureRecyclerView(recyclerView);
                ShareActionUtil.shareWithPermission(getActivity(), bitmap);
                break;
            default:
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded, unlike onPause, so destruction before initWidgets has created the delegate does
        // not fail.
        if (actionDelegate != null) {
            actionDelegate.onStateChanged(BaseActionDelegate.State.Destroy);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        actionDelegate.onStateChanged(BaseActionDelegate.State.Pause);
    }

    /**
     * Ranks header states: state 3 ranks 2; states 0, 1, 2, 6 and 7 rank 1; states 5 and 8 rank 3;
     * every other state, such as 4, ranks 0.
     */
    public static final class RefreshState {

        public int value;

        public RefreshState(int state) {
            switch (state) {
                case 3:
                    value = 2;
                    break;
                case 0:
                case 1:
                case 2:
                case 6:
                case 7:
                    value = 1;
                    break;
                case 5:
                case 8:
                    value = 3;
                    break;
                default:
                    value = 0;
                    break;
            }
        }

        /**
         * Reads the rank; the argument must not be null.
         */
        public static int getValueOf(RefreshState state) {
            return state.value;
        }

        public static RefreshState of(int state) {
            return new RefreshState(state);
        }

        /**
         * True when this state ranks above the given one, or when the given one is null.
         * updateRefreshState treats true as a reason to skip the update.
         */
        public boolean shouldUpdateTo(RefreshState state) {
            if (state == null) {
                return true;
            }
            return this.value > state.value;
        }
    }
}
