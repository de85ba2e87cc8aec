/*
 * Base for sport map screens that hold two map views and load a recorded workout's track.
 * initViews reads the workout from the fragment arguments and stops without it. loadTrackPoints
 * queries its GPS rows on an IO thread, turns them into LatLng points, optionally converts their
 * coordinates, appends them to latLngs on the main thread and then calls
 * mapFragment.releaseMapFragment.
 */
package com.valvivia.zmoofit.moudle.sport.fragment;

import android.graphics.Color;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.scwang.smart.refresh.layout.util.SmartUtil;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.bean.MultipleSportData;
import com.valvivia.zmoofit.db.DataManager;
import com.valvivia.zmoofit.db.greendao.DbHelper;
import com.valvivia.zmoofit.db.greendao.entity.GpsDataEntity;
import com.valvivia.zmoofit.db.greendao.entity.MultipleSportEntity;
import com.valvivia.zmoofit.util.GpsTransfer;
import com.valvivia.zmoofit.util.LogUtil;
import com.valvivia.zmoofit.util.ScreenUtil;
import com.valvivia.zmoofit.util.Utils;
import com.valvivia.zmoofit.util.ui.UiUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc Google地图和高德地图 二合一
 */
public abstract class MapFragment extends MapBaseFragment {

    @BindView(4867)
    View mapGoogle;
    @BindView(4866)
    TextureMapView mapGaoDe;

    public final float defaultZoom = 16.f;
    public final float lineWidth = 10f;
    public final int lineColor = Color.parseColor("#007EDE");

    public int mapType = 0;

    public List<LatLng> latLngs = new ArrayList<>();

    public MultipleSportData sportData;
    public boolean isFromDb;

    @Override
    public int getLayoutId() {
        return R.layout.q2;
    }

    @Override
    public void initViews() {
        isFromDb = DataManager.isMetric();
        // The workout arrives as the Serializable argument under the key item; a missing value
        // fails here rather than later in loadTrackPoints.
        sportData = (MultipleSportData) getArguments().getSerializable("item");

        if (sportData == null) {
            throw new RuntimeException("MultipleSportData 不能为空");
        }
    }

    @OnClick(4712)
    public void OnClickEvent(View view) {
        // Acts only for the view with id n4, handing off to mapFragment.initMapFragment; clicks
        // from other views are ignored.
        if (view.getId() == R.id.n4) {
            mapFragment.initMapFragment();
        }
    }

    public void switchMapType(int type) {
        // 1 shows mapGoogle and 0 shows mapGaoDe; other values change nothing, and neither case
        // hides the other view.
        switch (type) {
            case 1:
                LogUtil.debug("显示Google地图");
                UiUtil.setVisible(mapGoogle, true);
                break;
            case 0:
                LogUtil.debug("显示高德地图");
                UiUtil.setVisible(mapGaoDe, true);
                break;
        }
    }

    public void loadTrackPoints() {
        MultipleSportEntity entity = sportData.getEntity();
        boolean jzdFlag = entity.isValid();
        Observable.create(new ObservableOnSubscribe<List<GpsDataEntity>>() {
            @Override
            public void subscribe(ObservableEmitter<List<GpsDataEntity>> e) {
                // Passes the entity's timestamp value for both range arguments together with its
                // valid flag.
                List<GpsDataEntity> data = DbHelper.getInstance().getGpsDataByRange(entity.getTimeStampValue(), entity.getTimeStampValue(), entity.isValid());
                e.onNext(data);
            }
        })
                .map(new Function<List<GpsDataEntity>, List<LatLng>>() {
                    @Override
                    public List apply(List entities) {
                        List<LatLng> list = new ArrayList<>();
                        if (entities != null) {
                            GpsDataEntity entity;
                            for (Object object : entities) {
                                entity = (GpsDataEntity) object;
                                list.add(new LatLng(entity.getLatitude(), entity.getLongitude()));
                            }
                        }
                        return list;
                    }
                })
                .onErrorReturn(new Function<Throwable, List<LatLng>>() {
                    @Override
                    public List<LatLng> apply(Throwable throwable) {
                        // A failure in the query or mapping is logged and replaced by an empty
                        // list, so the subscriber still runs and still releases the map.
                        LogUtil.error(logTag + Utils.getStackTraceString(throwable));
                        return new ArrayList<>();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<List<LatLng>>() {
                    @Override
                    public void accept(List latLngList) {
                        // Skips all work, releaseMapFragment included, if the activity has gone
                        // while the query ran.
                        if (!isActivityAlive()) {
                            return;
                        }
                        // jzdFlag was read before the async work, so the workout's valid flag at
                        // call time decides whether each point is rebuilt from GpsTransfer's
                        // converted coordinates.
                        if (jzdFlag) {   //校正地理坐标系
                            GpsTransfer.Gps gps;
                            for (LatLng o : (List<LatLng>) latLngList) {
                                gps = GpsTransfer.convertCoordinate(o.latitude, o.longitude);
                                LatLng latLng = new LatLng(gps.latitude, gps.longitude);
                                latLngs.add(latLng);
                            }
                        } else {
                            // latLngs is not cleared here, so each call adds to the points stored
                            // by earlier calls.
                            latLngs.addAll(latLngList);
                        }
                        mapFragment.releaseMapFragment();
                    }
                });
    }


    public int getPanelHeight() {
        // 400 dp scaled by screen density, e.g. 800 px at density 2.
        return SmartUtil.dp2px(400);
    }

    public int getScreenWidth() {
        return ScreenUtil.getScreenWidth(getActivity());
    }
}
