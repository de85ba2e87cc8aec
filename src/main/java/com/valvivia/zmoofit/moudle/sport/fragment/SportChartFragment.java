/*
 * Shows two charts for one multi-sport record: one of per-segment pace and one of altitude, each
 * with max, average and min labels. initViews reads the record from the arguments, binds an empty
 * SportChartAdapter, clears the two point lists and then runs buildChartData on a pool thread.
 * buildChartData reads the record's GPS points and fills paceList and altitudeList. It turns the
 * extremes and averages into label strings through setPaceTexts and setAltitudeTexts, then posts
 * two SportChartData items to the adapter on the UI thread.
 */
package com.valvivia.zmoofit.moudle.sport.fragment;

import android.graphics.Color;
import android.widget.ListView;

import butterknife.BindView;

import com.amap.api.maps.model.LatLng;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.BaseFragment;
import com.valvivia.zmoofit.bean.MultipleSportData;
import com.valvivia.zmoofit.bean.SportChartData;
import com.valvivia.zmoofit.db.greendao.DbHelper;
import com.valvivia.zmoofit.db.greendao.entity.GpsDataEntity;
import com.valvivia.zmoofit.db.greendao.entity.MultipleSportEntity;
import com.valvivia.zmoofit.moudle.sport.adapter.SportChartAdapter;
import com.valvivia.zmoofit.util.LogUtil;
import com.valvivia.zmoofit.util.StringUtil;
import com.valvivia.zmoofit.util.chart.IncomeBean;
import com.valvivia.zmoofit.util.map.LocationUtil;
import com.valvivia.zmoofit.util.map.MultipleSportDataManager;
import com.valvivia.zmoofit.util.thread.GlobalThreadPools;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SportChartFragment extends BaseFragment {

    //运动数据
    public MultipleSportData sportData;

    @BindView(R.id.M5)
    ListView listview;

    public SportChartAdapter adapter;

    /**
     * Label strings are set by setPaceTexts and setAltitudeTexts inside buildChartData and copied
     * into the chart items straight after.
     */
    public String maxPace;
    public String avgPace;
    public String minPace;
    public String maxAltitude;
    public String avgAltitude;
    public String minAltitude;
    /**
     * Raw lists of IncomeBean points. initViews clears them before the background build, and
     * buildChartData appends to them off the UI thread before they reach the adapter.
     */
    public List paceList = new ArrayList();
    public List altitudeList = new ArrayList();

    /**
     * Axis formatter shared by both charts: the axis value is doubled and read as a count of
     * seconds, so 1830.5 gives 3661, shown as 01:01:01.
     */
    public ValueFormatter timeFormatter = new ValueFormatter() {
        @Override
        public String getFormattedValue(float value) {
            int totalSeconds = (int) (value * 2);
            int hours = totalSeconds / 3600;
            int minutes = (totalSeconds % 3600) / 60;
            int seconds = totalSeconds % 60;

            return String.format("%02d:%02d:%02d", hours, minutes, seconds);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.w2;
    }

    /**
     * The "item" argument must hold a MultipleSportData. The adapter starts with an empty list so
     * the ListView is bound before the background build posts the real items.
     */
    @Override
    public void initViews() {
        // 接收传递数据
        sportData = (MultipleSportData) getArguments().getSerializable("item");

        adapter = new SportChartAdapter(getAppContext(), new ArrayList());
        listview.setAdapter(adapter);
        // Clearing here matters because the lists are fields and buildChartData only appends to
        // them.
        paceList.clear();
        altitudeList.clear();
        GlobalThreadPools.getInstance().execute2(new Runnable() {
            @Override
            public void run() {
                buildChartData();
            }
        });
    }


    /**
     * Walks the GPS points in pairs. For each point i from 1, the distance to point i-1 and the
     * whole-second gap between their collect times give a segment pace through calculatePace, and
     * the running totals give the average pace. With fewer than two points no segment is produced,
     * so the extremes stay 0. Runs on a pool thread, so it must not touch views directly.
     */
    public final void buildChartData() {
        MultipleSportEntity entity = sportData.getEntity();
        // The record's timestamp is passed as both range bounds, together with its valid flag.
        List<GpsDataEntity> listGps = DbHelper.getInstance().getGpsDataByRange(entity.getTimeStampValue(), entity.getTimeStampValue(), entity.isValid());
        int minPaceValue = 0;
        int maxPaceValue = 0;
        float totalMileage = 0;
        double totalAltitude = 0;
        double minAltitudeValue = 0;
        double maxAltitudeValue = 0;
        int totalSpendTime = 0;
        int altitudeDataNum = 0;
        if(listGps != null && listGps.size() > 0) {
            // Altitude is only collected from index 1 on, so the divisor is one less than the
            // point count.
            altitudeDataNum = listGps.size() - 1;
            List<IncomeBean> tempList = new ArrayList<IncomeBean>();
            for (int i = 0; i < listGps.size(); i++) {
                GpsDataEntity gpsData = listGps.get(i);
                float mileage;
                int spendTime;
                if (i > 0) {
                    GpsDataEntity gpsDataLast = listGps.get(i - 1);
                    //相邻两个定位点距离
                    LatLng latLngPrevious = new LatLng(gpsDataLast.getLatitude(), gpsDataLast.getLongitude());
                    LatLng latLngCurrent = new LatLng(gpsData.getLatitude(), gpsData.getLongitude());
                    mileage = MultipleSportDataManager.calculateDistance(latLngPrevious, latLngCurrent);
                    // abs keeps the gap positive when points are out of time order; the division
                    // by 1000 truncates, so a gap of 1999 counts as 1.
                    long time = Math.abs(gpsData.getCollectTime() - gpsDataLast.getCollectTime());
                    //该段时间的耗时
                    spendTime = (int) (time / 1000);
                    //单位距离配速
                    int speed = MultipleSportDataManager.calculatePace(spendTime, mileage);

                    totalMileage += mileage;
                    totalSpendTime += spendTime;

                    // The first segment seeds both pace extremes; later segments only widen them.
                    if(i == 1){
                        maxPaceValue = speed;
                        minPaceValue = speed;
                    }else{
                        if(speed > maxPaceValue){
                            maxPaceValue = speed;
                        }
                        if(speed < minPaceValue){
                            minPaceValue = speed;
                        }
                    }
                    LogUtil.e("添加配速 = " + speed + ",配速值 = " + MultipleSportDataManager.formatMinutesSeconds(speed));

                    tempList.add(new IncomeBean(gpsData.getCollectTime(), speed));

                    //海拔
                    if(totalAltitude == 0){
                        minAltitudeValue = gpsData.getAltitude();
                        maxAltitudeValue = minAltitudeValue;
                        totalAltitude = gpsData.getAltitude();
                    }else{
                        if(gpsData.getAltitude() > maxAltitudeValue){
                            maxAltitudeValue = gpsData.getAltitude();
                        }
                        if(gpsData.getAltitude() < minAltitudeValue){
                            minAltitudeValue = gpsData.getAltitude();
                        }
                        totalAltitude += gpsData.getAltitude();
                    }
                    altitudeList.add(new IncomeBean(gpsData.getCollectTime(), gpsData.getAltitude()));
                }
            }

            //平均配速
            int aveSpeed = MultipleSportDataManager.calculatePace(totalSpendTime, totalMileage);
            //平均海拔
            double aveAltitude = altitudeDataNum > 0 ? totalAltitude/altitudeDataNum : 0;

            //计算绘图数据
            for(IncomeBean bean : tempList){
                //动态配速 用 最大配速减 实际条目配速
                bean.setValue(Math.abs(bean.getValue() - maxPaceValue));
                paceList.add(bean);
            }

            setPaceTexts(minPaceValue, aveSpeed, maxPaceValue);
            setAltitudeTexts(minAltitudeValue, aveAltitude, maxAltitudeValue);
        }else{
            setPaceTexts(minPaceValue, 0, maxPaceValue);
            setAltitudeTexts(minAltitudeValue, 0, maxAltitudeValue);
        }


        // Both items share timeFormatter. The pace item passes its labels as max, avg, min, while
        // the altitude item passes min, avg, max into the same constructor positions.
        final List list = Arrays.asList(new SportChartData(R.string.S8,
                R.string.F8,
                R.string.c8,
                R.string.C8,
                maxPace,
                avgPace,
                minPace,
                R.drawable.z,
                timeFormatter,
                null,
                paceList,
                Color.parseColor("#05BA9D")), new SportChartData(R.string.j8,
                R.string.E8,
                R.string.p8,
                R.string.B8,
                minAltitude,
                avgAltitude,
                maxAltitude,
                R.drawable.x,
                timeFormatter,
                null,
                altitudeList,
                Color.parseColor("#3E70DB")));
        // The items are replaced and notifyDataSetChanged is called on the UI thread, posted
        // through runOnUiThreadSafe.
        runOnUiThreadSafe(new Runnable() {
            @Override
            public void run() {
                adapter.setItems(list);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * An exact 0 is shown as "--" and anything else with one decimal, so 12.34 becomes "12.3". The
     * parameters shadow the fields, hence the use of this.
     */
    public final void setAltitudeTexts(double minAltitude, double aveAltitude, double maxAltitude) {
        this.minAltitude = minAltitude == 0 ? "--" : StringUtil.format("%.1f", minAltitude);
        this.avgAltitude = aveAltitude == 0 ? "--" : StringUtil.format("%.1f", aveAltitude);
        this.maxAltitude = maxAltitude == 0 ? "--" : StringUtil.format("%.1f", maxAltitude);
    }

    /**
     * Each value goes through LocationUtil.formatMinutesSeconds; zero gets no special case here.
     */
    public final void setPaceTexts(int minPace, int aveSpeed, int maxPace) {
        this.minPace = LocationUtil.formatMinutesSeconds(minPace);
        this.avgPace = LocationUtil.formatMinutesSeconds(aveSpeed);
        this.maxPace = LocationUtil.formatMinutesSeconds(maxPace);
    }

}
