/*
 * Downloads every sport record from the server, from time zero up to the end of today, and stores
 * each one locally. sync() asks the shared model for the data, reads the "records" string from the
 * response object, turns it into SportData objects, sorts them oldest first and passes each to
 * saveSport. saveSport writes the summary row. When they are present, it then hands the same
 * record to saveGpsData and saveHrData. Those two parse nested JSON strings into point rows tagged
 * with the sport's start time and the current user id, and all writes go through the DbHelper
 * singleton.
 */
package com.valvivia.zmoofit.account.sync.worker;

import android.text.TextUtils;

import com.valvivia.zmoofit.account.sync.ResultManager;
import com.valvivia.zmoofit.db.greendao.DbHelper;
import com.valvivia.zmoofit.db.greendao.entity.GpsDataEntity;
import com.valvivia.zmoofit.db.greendao.entity.MultipleSportEntity;
import com.valvivia.zmoofit.db.greendao.entity.SportHrEntity;
import com.valvivia.zmoofit.db.preferences.AppLocalData;
import com.valvivia.zmoofit.network.bean.SportData;
import com.valvivia.zmoofit.network.callback.IRequestCallBack;
import com.valvivia.zmoofit.util.GsonUtils;
import com.valvivia.zmoofit.util.LogUtil;
import com.valvivia.zmoofit.util.TimeUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SportRunnable extends SyncRunnable<Long> {

    public SportRunnable(Long key, ResultManager.Result result, CallBack callBack) {
        super(key, result, callBack);
    }

    @Override
    public void sync() {
        super.sync();
        // The range always starts at 0, so the key given to the constructor does not narrow the
        // request.
        model.updateSportData(0L, TimeUtil.getTodayEnd(), new IRequestCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                if (!TextUtils.isEmpty(data)) {
                    try {
                        // Only building this object can throw JSONException here, and the
                        // exception is swallowed, so a malformed response saves nothing.
                        JSONObject obj = new JSONObject(data);
                        String records = obj.optString("records");
                        List<SportData> sportDataList = GsonUtils.fromJsonList(records, SportData.class);
                        if (sportDataList != null && !sportDataList.isEmpty()) {
                            // Sorting by time stamp saves older sports before newer ones, which
                            // also fixes the order of the GPS delete calls made in saveSport.
                            Collections.sort(sportDataList, timeStampComparator);
                            for (SportData lst : sportDataList) {
                                saveSport(lst);
                            }
                        }
                    } catch (JSONException e) {
                    }

                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }
        });
    }

    /**
     * Copies one server record into a MultipleSportEntity field by field and saves it. It then
     * stores the record's GPS and heart rate detail strings, each only if it is non-empty.
     */
    public final void saveSport(SportData data) {
        MultipleSportEntity multipleSportEntity = new MultipleSportEntity();
        multipleSportEntity.setSportState(data.getType());
        multipleSportEntity.setTimeStamp(data.getStartTime());
        multipleSportEntity.setDuration(data.getEndTime());
        multipleSportEntity.setSportType(data.getSportTime());
        multipleSportEntity.setDistance(data.getDistance());
        multipleSportEntity.setCalories(data.getCalories());
        multipleSportEntity.setSpeedLevel(data.getAvgHr());
        multipleSportEntity.setIntensity(data.getSteps());
        // 来源于设备
        multipleSportEntity.setValid(data.isFromDevice());
        multipleSportEntity.setUserId(AppLocalData.getInstance().getUserId());

        DbHelper.getInstance().saveMultipleSport(multipleSportEntity);
        LogUtil.debug("保存的运动,开始时间", TimeUtil.formatTimestamp(data.getStartTime(), "yyyy-MM-dd HH:mm:ss"));
        LogUtil.debug("保存的运动,结束时间", TimeUtil.formatTimestamp(data.getEndTime(), "yyyy-MM-dd HH:mm:ss"));

        // This call uses the time stamp of the entity just saved and runs before this sport's GPS
        // points are inserted, so the new points are written after it.
        DbHelper.getInstance().deleteGpsDataBefore(multipleSportEntity.getTimeStampValue());
        if (!TextUtils.isEmpty(data.getGpsData())) {
            saveGpsData(data);
        }
        if (!TextUtils.isEmpty(data.getHrData())) {
            saveHrData(data);

        }
    }

    /**
     * Expects a JSON object whose first key maps to an object of "time": "lat,lon" entries, and
     * only that first outer key is read. For {"d":{"1000":"22.5,113.9"}}, one row is built with
     * collect time 1000, latitude 22.5 and longitude 113.9. Its time stamp is the sport's start
     * time, which ties the row to the summary row.
     */
    public final void saveGpsData(SportData data) {
        String sportGpsData = data.getGpsData();
        List<GpsDataEntity> gpsDataEntities = new ArrayList<>();
        try {
            JSONObject jSportGpsData = new JSONObject(sportGpsData);
            Iterator<String> dataKeys = jSportGpsData.keys();
            if (dataKeys.hasNext()) {
                String date = dataKeys.next();
                JSONObject jDate = jSportGpsData.getJSONObject(date);
                Iterator<String> dateKeys = jDate.keys();
                while (dateKeys.hasNext()) {
                    String time = dateKeys.next();
                    long collectTime = Long.parseLong(time);
                    String gpsString = jDate.getString(time);
                    // A value without a comma, or with a part that is not a number, throws here.
                    double lat = Double.parseDouble(gpsString.split(",")[0]);
                    double lon = Double.parseDouble(gpsString.split(",")[1]);

                    GpsDataEntity gpsDataEntity = new GpsDataEntity();
                    gpsDataEntity.setCollectTime(collectTime);
                    gpsDataEntity.setTimeStamp(data.getStartTime());
                    gpsDataEntity.setLatitude(lat);
                    gpsDataEntity.setUserId(AppLocalData.getInstance().getUserId());
                    gpsDataEntity.setLongitude(lon);
                    // 来源于设备
                    gpsDataEntity.setValid(data.isFromDevice());
                    gpsDataEntities.add(gpsDataEntity);
                }
            }
            // Rows are saved in one batch after the loop, so any exception while parsing leaves
            // none of this sport's GPS points saved.
            DbHelper.getInstance().saveGpsDataList(gpsDataEntities);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same layout as the GPS data, but each value is a whole-number heart rate. For
     * example, {"d":{"1000":"96"}} gives one row at time 1000 with rate 96, tied to the sport's
     * start time.
     */
    public final void saveHrData(SportData data) {
        String sportHrData = data.getHrData();
        List<SportHrEntity> entities = new ArrayList<>();
        try {
            JSONObject jSportHrData = new JSONObject(sportHrData);
            Iterator<String> dataKeys = jSportHrData.keys();
            if (dataKeys.hasNext()) {
                String date = dataKeys.next();
                JSONObject jDate = jSportHrData.getJSONObject(date);
                Iterator<String> dateKeys = jDate.keys();
                while (dateKeys.hasNext()) {
                    String time = dateKeys.next();
                    long sportHrTime = Long.parseLong(time);
                    String hrString = jDate.getString(time);
                    int hr = Integer.parseInt(hrString);

                    SportHrEntity entity = new SportHrEntity();
                    entity.setSportHrTime(sportHrTime);
                    entity.setUserId(AppLocalData.getInstance().getUserId());
                    entity.setTimeStamp(data.getStartTime());
                    entity.setHr(hr);
                    entities.add(entity);
                }
            }
            // As with GPS, one bad entry aborts the whole batch, so either all of this sport's
            // heart rate rows are saved or none are.
            DbHelper.getInstance().saveSportHrList(entities);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
