/*
 * Shows one finished workout record passed in the "item" extra. The record's timestamp and valid
 * flag are used to look up GPS data, and the result picks one of two layouts. With no GPS data,
 * the page shows only the details fragment under a bottom title bar. With GPS data, it shows a
 * collapsing map header and fills the chart and details fragments once RxJava has built the chart
 * list on an io thread. Scrolling the app bar fades the map and switches the title, and touches on
 * the map stop the page from scrolling. Clicking either title bar shares a screenshot, and the
 * delete buttons remove the record after a confirm dialog.
 */
package com.valvivia.zmoofit.moudle.sport.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.CoordinateConverter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smart.refresh.layout.util.SmartUtil;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.LeftTitleActivity;
import com.valvivia.zmoofit.bean.MultipleSportData;
import com.valvivia.zmoofit.bean.SportChartData2;
import com.valvivia.zmoofit.bean.sport.SportTypeItem;
import com.valvivia.zmoofit.component.TitleLayout;
import com.valvivia.zmoofit.db.greendao.DbHelper;
import com.valvivia.zmoofit.db.greendao.entity.GpsDataEntity;
import com.valvivia.zmoofit.db.greendao.entity.MultipleSportEntity;
import com.valvivia.zmoofit.moudle.sport.fragment.GaoDeMapFragment;
import com.valvivia.zmoofit.moudle.sport.fragment.GoogleMapFragment;
import com.valvivia.zmoofit.moudle.sport.fragment.MapBaseFragment;
import com.valvivia.zmoofit.moudle.sport.fragment.NewSportDetailsFragment;
import com.valvivia.zmoofit.moudle.sport.fragment.SportAltitudeFragment;
import com.valvivia.zmoofit.moudle.sport.fragment.SportSpeedFragment;
import com.valvivia.zmoofit.util.BaseDialog;
import com.valvivia.zmoofit.util.BitmapUtil;
import com.valvivia.zmoofit.util.DialogUtil;
import com.valvivia.zmoofit.util.LogUtil;
import com.valvivia.zmoofit.util.ShareActionUtil;
import com.valvivia.zmoofit.util.SportItemUtils;
import com.valvivia.zmoofit.util.Utils;
import com.valvivia.zmoofit.util.map.MultipleSportDataManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史运动记录详情页
 */
public class NewSingleRecordActivity extends LeftTitleActivity {

    protected @BindView(R.id.d1) ImageView imgDelete;
    protected @BindView(R.id.K5) LinearLayout linTitleBottom;

    protected @BindView(R.id.d8) ImageView test;

    @BindView(R.id.M0) FrameLayout fragment_map;
    @BindView(R.id.j8) TitleLayout title_layout;
    @BindView(R.id.k0) CollapsingToolbarLayout collapsing_toolbar;
    @BindView(R.id.l) AppBarLayout appBar;
    @BindView(R.id.i0) CoordinatorLayout clParent;
    @BindView(R.id.k8) TitleLayout titleLayoutBottom;
    @BindView(R.id.o7) NestedScrollView scrollView;
    /**
     * Set from the intent in initTitle; if it is missing the activity finishes before any other
     * method reads it.
     */
    public MultipleSportData sportData;
    /**
     * Stays null on the details-only path, so the instanceof check in the share listener fails and
     * only the plain screenshot is shared.
     */
    public Fragment mapFragment = null;

    /**
     * AppBarLayout offsets run from 0 down to minus the scroll range, so -1 is treated like a real
     * offset that differs from the first value, which is usually 0. At 0 the first callback is not
     * skipped and clears the title.
     */
    public int lastOffset = -1;

    private void replaceFragment(int containerId, Fragment fragment) {
        // commitAllowingStateLoss lets this run after onSaveInstanceState, for example when the
        // chart result arrives late. A plain commit() would throw there, but the replacement may
        // be lost if the activity is recreated.
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.j0;
    }

    @Override
    public void initTitle() {
        // Throws ClassCastException if the extra holds another type. A null result finishes the
        // activity and returns, so nothing below dereferences sportData.
        sportData = (MultipleSportData) getIntent().getSerializableExtra("item");
        if (sportData == null) {
            LogUtil.debug("获取不到运动数据");
            finish();
            return;
        }
        MultipleSportEntity multipleSportEntity = sportData.getEntity();
        // A null result means the record has no track, which selects the details-only layout
        // below.
        GpsDataEntity gpsDataEntity = DbHelper.getInstance()
                .getGpsDataOnly(multipleSportEntity.getTimeStampValue(), multipleSportEntity.isValid());

        // Either bar may be the one on screen depending on the layout chosen below, so both get
        // the icon and, further down, the share listener.
        title_layout.setRightIcon(R.mipmap.J5);
        titleLayoutBottom.setRightIcon(R.mipmap.J5);

        if (gpsDataEntity == null) {
            showDetailsOnly();
        } else {
            showMapAndCharts(gpsDataEntity);
            // The offset listener is only needed when the app bar is shown. The details-only path
            // hides the app bar.
            appBar.addOnOffsetChangedListener(offsetChangedListener);
        }
        titleLayoutBottom.setOnClickListener(shareClickListener);
        title_layout.setOnClickListener(shareClickListener);
    }

    /** 无地图 */
    public final void showDetailsOnly() {
        // The false flag here and the true flag in showMapAndCharts are the only difference
        // between the two details fragments this activity creates.
        NewSportDetailsFragment toolbarFragment = NewSportDetailsFragment.newInstance(sportData, false);
        replaceFragment(R.id.K0, toolbarFragment);
        // 头部地图区域隐藏
        findViewById(R.id.M0).setVisibility(View.GONE);
        appBar.setVisibility(View.GONE);

        showBottomTitle();

        // Moves the scroll view down by 108 dp, converted to pixels, and zeroes its first child's
        // top margin. Both casts assume the layout gives these views margin layout params,
        // otherwise they throw ClassCastException.
        ViewGroup.MarginLayoutParams p =
                (ViewGroup.MarginLayoutParams) scrollView.getLayoutParams();
        p.topMargin = SmartUtil.dp2px(108);
        scrollView.requestLayout();
        View decorView = scrollView.getChildAt(0);
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) decorView.getLayoutParams();
        lp.topMargin = SmartUtil.dp2px(0);
        decorView.requestLayout();
    }

    /** 有地图 */
    public final void showMapAndCharts(GpsDataEntity gpsDataEntity) {
        CoordinateConverter converter = new CoordinateConverter(getApplicationContext());
        boolean isAMap;
        // The AMap SDK decides from this point's coordinates whether the AMap fragment is used.
        // Otherwise the Google map fragment is created.
        isAMap = CoordinateConverter.isAMapDataAvailable(gpsDataEntity.getLatitude(), gpsDataEntity.getLongitude());

        if (isAMap) {
            mapFragment = new GaoDeMapFragment();
        } else {
            mapFragment = new GoogleMapFragment();
        }

        Bundle bundle1 = new Bundle();
        // The record is passed to the map fragment under the same "item" key this activity
        // received it with.
        bundle1.putSerializable("item", sportData);
        mapFragment.setArguments(bundle1);

        replaceFragment(R.id.M0, mapFragment);

        // mapFragment is always one of the two types created above, so the else branch cast holds.
        if (mapFragment instanceof GaoDeMapFragment) {
            ((GaoDeMapFragment) mapFragment).setTouchListener(mapTouchListener);
        } else {
            ((GoogleMapFragment) mapFragment).setTouchListener(mapTouchListener);
        }

        // The chart list is built on an io thread because of subscribeOn, and delivered on the
        // main thread. A thrown error becomes an empty list, which fails the size check below, so
        // no charts or details fragment are added.
        Observable.<List<SportChartData2>>create(e -> e.onNext(MultipleSportDataManager.buildChartList(sportData, this)))
                .onErrorReturn(throwable -> {
                    Utils.handleError(throwable);
                    return new ArrayList<>();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(chartDataList -> {
                    // The result can arrive after the user has left; isFinishing stops fragment
                    // transactions on a closing activity.
                    if (chartDataList.size() < 2 || isFinishing()) {
                        return;
                    }
                    replaceFragment(R.id.N0, SportSpeedFragment.newInstance(sportData));
                    // Entry 1 feeds the altitude fragment. When its left value is "--", the
                    // altitude container is left empty.
                    if (!chartDataList.get(1).getLeftValue().equals("--")) {
                        replaceFragment(R.id.G0, (SportAltitudeFragment.newInstance(chartDataList.get(1))));
                    }
                    // With a third entry, its left value is parsed into the entity's chart value
                    // before the details fragment is created, so that fragment reads it. For
                    // example "152" stores 152, while "--" throws, is ignored and leaves the old
                    // value.
                    if (chartDataList.size() == 3) {
                        try {
                            final int value = Integer.parseInt(chartDataList.get(2).getLeftValue());
                            sportData.getEntity().setChartValue(value);
                        } catch (NumberFormatException e) {
                        }
                    }
                    NewSportDetailsFragment fragment =
                            NewSportDetailsFragment.newInstance(sportData, true);
                    replaceFragment(R.id.K0, fragment);
                });
    }

    public final AppBarLayout.OnOffsetChangedListener offsetChangedListener =
            new AppBarLayout.OnOffsetChangedListener() {
                @Override
                public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                    // Repeated callbacks with the same offset are skipped, so titles and alpha are
                    // only updated on a real change.
                    if (lastOffset == verticalOffset) {
                        return;
                    }
                    lastOffset = verticalOffset;
                    int absOffset = Math.abs(verticalOffset);
                    int range = appBarLayout.getTotalScrollRange();
                    // Fully expanded clears the title, and fully collapsed (abs offset at least
                    // the range) shows the sport name. Offsets in between leave the title as it
                    // was.
                    if (verticalOffset == 0) {
                        title_layout.setTextTitle("");
                    } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                        updateTitleOnCollapse();
                    }
                    // Map alpha falls linearly with collapse. For example, with a range of 600 and
                    // an offset of -150 it is 1 - 150/600 = 0.75, and at full collapse it is 0.
                    findViewById(R.id.M0).setAlpha(1 - (float) absOffset / range);
                }
            };

    public final void updateTitleOnCollapse() {
        // The name comes from the sport type item matching the entity's type. With no match, the
        // title is left unchanged.
        final SportTypeItem item =
                SportItemUtils.findSportItem(NewSingleRecordActivity.this,
                        sportData.getEntity().getType());
        if (item != null) {
            title_layout.setTextTitle(item.getText());
        }
    }

    public final void showBottomTitle() {
        // Only the details-only path calls this, because the map layout never shows the bottom
        // bar.
        linTitleBottom.setVisibility(View.VISIBLE);

        final SportTypeItem item =
                SportItemUtils.findSportItem(NewSingleRecordActivity.this,
                        sportData.getEntity().getType());
        if (item != null) {
            titleLayoutBottom.setTextTitle(item.getText());
        }
    }

    public final View.OnClickListener shareClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The page is captured at click time. When a map fragment exists, its snapshot arrives
            // in a callback and is merged with the page capture, map bitmap first, before sharing.
            final Bitmap screenShot = BitmapUtil.captureView(clParent);
            if (mapFragment instanceof MapBaseFragment) {
                ((MapBaseFragment) mapFragment).takeScreenShot(mapBitmap ->
                {
                    final Bitmap mergedBitmap = BitmapUtil.mergeBitmaps(mapBitmap,
                            screenShot);
                    ShareActionUtil.shareWithPermission(NewSingleRecordActivity.this, mergedBitmap);
                });
            } else {
                ShareActionUtil.shareWithPermission(NewSingleRecordActivity.this, screenShot);
            }

        }
    };

    public boolean touchingMap = false;
    /**
     * On down or move, stops the direct parent and the coordinator from intercepting the gesture,
     * and installs scrollTouchListener so the scroll view takes no touches. On up or cancel, it
     * restores the scroll view's state, removes that listener and allows interception again. It
     * returns true for every event.
     */
    public final View.OnTouchListener mapTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            LogUtil.debug("onTouch map", event.getAction(), "  Y,", event.getY());
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    touchingMap = true;
                    LogUtil.debug("down/..");
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    clParent.requestDisallowInterceptTouchEvent(true);
                    scrollView.setOnTouchListener(scrollTouchListener);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    touchingMap = false;
                    LogUtil.debug("up");
                    scrollView.setEnabled(true);
                    scrollView.setFocusable(true);
                    scrollView.setNestedScrollingEnabled(true);
                    scrollView.setOnTouchListener(null);
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                    clParent.requestDisallowInterceptTouchEvent(false);
                    break;
            }
            return true;
        }
    };

    // Consumes every touch so the scroll view stays still while the map is dragged.
    public final View.OnTouchListener scrollTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    break;
            }
            return true;
        }
    };

    @OnClick({R.id.d1, R.id.e1})
    public void onBindClick(View v) {
        // Both ids open the same confirm dialog, and Cancel does nothing.
        switch (v.getId()) {
            case R.id.d1:
            case R.id.e1:
                DialogUtil.showDeleteConfirmDialog(this, new BaseDialog.ICallBack() {
                    @Override
                    public void onCancelClick() {
                    }

                    @Override
                    public void onConfirm() {
                        MultipleSportEntity multipleSportEntity = sportData.getEntity();
                        // GPS rows and sport rows are both deleted through the "Before" methods,
                        // keyed by this record's timestamp. Then RESULT_OK is set so a caller that
                        // started this activity for a result can react.
                        DbHelper.getInstance()
                                .deleteGpsDataBefore(multipleSportEntity.getTimeStampValue());
                        DbHelper.getInstance()
                                .deleteMultipleSportBefore(multipleSportEntity
                                        .getTimeStampValue());
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                });
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses any dialog the share helper is holding, so it does not outlive this activity.
        ShareActionUtil.dismissDialog();
    }
}
