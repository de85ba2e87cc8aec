/*
 * Keeps one shared instance that, once initDatabase has opened the SQLite file and built a
 * greenDAO session, wraps the record tables in BaseInter stores, each built with a user-id
 * property and a time property. The save, lookup, range-query and delete methods below pass the
 * current user id, which is read from AppLocalData on every call, so results follow whichever user
 * is active at that moment. Most saves become updates by copying the primary key of a row already
 * stored at the same timestamp, or, for spot readings, within the same clock minute. Range helpers
 * turn an offset in days, weeks, months or years into start and end times through TimeUtil, and
 * clearExpiredData removes the current user's rows from before today. initDatabase must run before
 * any other instance method, because every store field is null until then.
 */
package com.valvivia.zmoofit.db.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.valvivia.zmoofit.db.greendao.dao.BloodOxygen24HourEntityDao;
import com.valvivia.zmoofit.db.greendao.dao.BloodOxygenEntityDao;
import com.valvivia.zmoofit.db.greendao.dao.BloodPressure24HourEntityDao;
import com.valvivia.zmoofit.db.greendao.dao.BloodPressureEntityDao;
import com.valvivia.zmoofit.db.greendao.dao.BloodSugar24HourEntityDao;
import com.valvivia.zmoofit.db.greendao.dao.BloodSugarEntityDao;
import com.valvivia.zmoofit.db.greendao.dao.BodyTemperature24HourEntityDao;
import com.valvivia.zmoofit.db.greendao.dao.BodyTemperatureEntityDao;
import com.valvivia.zmoofit.db.greendao.dao.DailFileEntityDao;
import com.valvivia.zmoofit.db.greendao.dao.DaoMaster;
import com.valvivia.zmoofit.db.greendao.dao.DaoSession;
import com.valvivia.zmoofit.db.greendao.dao.Ecg24HourEntityDao;
import com.valvivia.zmoofit.db.greendao.dao.EcgEntityDao;
import com.valvivia.zmoofit.db.greendao.dao.GpsDataEntityDao;
import com.valvivia.zmoofit.db.greendao.dao.HeartRate24HourEntityDao;
import com.valvivia.zmoofit.db.greendao.dao.HeartRateEntityDao;
import com.valvivia.zmoofit.db.greendao.dao.Hrv24HourEntityDao;
import com.valvivia.zmoofit.db.greendao.dao.HrvEntityDao;
import com.valvivia.zmoofit.db.greendao.dao.MultipleSportEntityDao;
import com.valvivia.zmoofit.db.greendao.dao.Pressure24HourEntityDao;
import com.valvivia.zmoofit.db.greendao.dao.PressureEntityDao;
import com.valvivia.zmoofit.db.greendao.dao.ScubaDivingEntityDao;
import com.valvivia.zmoofit.db.greendao.dao.SleepEntityDao;
import com.valvivia.zmoofit.db.greendao.dao.SleepExpandEntityDao;
import com.valvivia.zmoofit.db.greendao.dao.SportHrEntityDao;
import com.valvivia.zmoofit.db.greendao.dao.StepEntityDao;
import com.valvivia.zmoofit.db.greendao.dao.UserEntityDao;
import com.valvivia.zmoofit.db.greendao.entity.BloodOxygen24HourEntity;
import com.valvivia.zmoofit.db.greendao.entity.BloodOxygenEntity;
import com.valvivia.zmoofit.db.greendao.entity.BloodPressure24HourEntity;
import com.valvivia.zmoofit.db.greendao.entity.BloodPressureEntity;
import com.valvivia.zmoofit.db.greendao.entity.BloodSugar24HourEntity;
import com.valvivia.zmoofit.db.greendao.entity.BloodSugarEntity;
import com.valvivia.zmoofit.db.greendao.entity.BodyTemperature24HourEntity;
import com.valvivia.zmoofit.db.greendao.entity.BodyTemperatureEntity;
import com.valvivia.zmoofit.db.greendao.entity.Ecg24HourEntity;
import com.valvivia.zmoofit.db.greendao.entity.EcgEntity;
import com.valvivia.zmoofit.db.greendao.entity.GpsDataEntity;
import com.valvivia.zmoofit.db.greendao.entity.HeartRate24HourEntity;
import com.valvivia.zmoofit.db.greendao.entity.HeartRateEntity;
import com.valvivia.zmoofit.db.greendao.entity.Hrv24HourEntity;
import com.valvivia.zmoofit.db.greendao.entity.HrvEntity;
import com.valvivia.zmoofit.db.greendao.entity.MultipleSportEntity;
import com.valvivia.zmoofit.db.greendao.entity.Pressure24HourEntity;
import com.valvivia.zmoofit.db.greendao.entity.PressureEntity;
import com.valvivia.zmoofit.db.greendao.entity.ScubaDivingEntity;
import com.valvivia.zmoofit.db.greendao.entity.SleepEntity;
import com.valvivia.zmoofit.db.greendao.entity.SleepExpandEntity;
import com.valvivia.zmoofit.db.greendao.entity.StepEntity;
import com.valvivia.zmoofit.db.greendao.entity.UserEntity;
import com.valvivia.zmoofit.db.greendao.impls.BloodOxygen24HourImpl;
import com.valvivia.zmoofit.db.greendao.impls.BloodOxygenImpl;
import com.valvivia.zmoofit.db.greendao.impls.BloodPressure24HourImpl;
import com.valvivia.zmoofit.db.greendao.impls.BloodPressureImpl;
import com.valvivia.zmoofit.db.greendao.impls.BloodSugar24HourImpl;
import com.valvivia.zmoofit.db.greendao.impls.BloodSugarImpl;
import com.valvivia.zmoofit.db.greendao.impls.BodyTemperature24HourImpl;
import com.valvivia.zmoofit.db.greendao.impls.BodyTemperatureImpl;
import com.valvivia.zmoofit.db.greendao.impls.DailFileImpl;
import com.valvivia.zmoofit.db.greendao.impls.Ecg24HourImpl;
import com.valvivia.zmoofit.db.greendao.impls.EcgImpl;
import com.valvivia.zmoofit.db.greendao.impls.GpsDataImpl;
import com.valvivia.zmoofit.db.greendao.impls.HeartRate24HourImpl;
import com.valvivia.zmoofit.db.greendao.impls.HeartRateImpl;
import com.valvivia.zmoofit.db.greendao.impls.Hrv24HourImpl;
import com.valvivia.zmoofit.db.greendao.impls.HrvImpl;
import com.valvivia.zmoofit.db.greendao.impls.MultipleSportImpl;
import com.valvivia.zmoofit.db.greendao.impls.Pressure24HourImpl;
import com.valvivia.zmoofit.db.greendao.impls.PressureImpl;
import com.valvivia.zmoofit.db.greendao.impls.ScubaDivingImpl;
import com.valvivia.zmoofit.db.greendao.impls.SleepExpandImpl;
import com.valvivia.zmoofit.db.greendao.impls.SleepImpl;
import com.valvivia.zmoofit.db.greendao.impls.SportHrImpl;
import com.valvivia.zmoofit.db.greendao.impls.StepImpl;
import com.valvivia.zmoofit.db.greendao.impls.UserImpl;
import com.valvivia.zmoofit.db.greendao.interfaces.BaseInter;
import com.valvivia.zmoofit.db.preferences.AppLocalData;
import com.valvivia.zmoofit.util.AppUtil;
import com.valvivia.zmoofit.util.LogUtil;
import com.valvivia.zmoofit.util.TimeUtil;

import java.util.Calendar;
import java.util.List;

/**
 * The store fields are public and initDatabase reassigns them, so code that kept a reference to an
 * earlier store stays bound to the earlier session after a second initDatabase call.
 */
public class DbHelper {


    /**
     * The JVM creates the instance when this holder class is first initialised. That happens on
     * the first getInstance call, or on the first direct read of instance, since the class and the
     * field are both public. Class initialisation runs once, so there is one DbHelper per class
     * loader.
     */
    public static final class SingletonHolder {
        public static final DbHelper instance = new DbHelper();

        public static DbHelper getInstance() {
            return instance;
        }
    }

    /**
     * Each store stays null until initDatabase assigns it. Its constructor receives the shared
     * DaoSession, the entity's UserId property and a time property, and the find, range and delete
     * calls below pass only a user id and times, so the store uses those two properties to match
     * them.
     */
    public BaseInter stepStore;
    public BaseInter sleepStore;
    public BaseInter heartRate24HourStore;
    public BaseInter heartRateStore;
    public BaseInter bloodPressureStore;
    public BaseInter bloodOxygenStore;
    public BaseInter bloodSugarStore;
    public BaseInter bodyTemperatureStore;
    public BaseInter pressureStore;
    public BaseInter ecgStore;
    public BaseInter userStore;
    public BaseInter multipleSportStore;
    public BaseInter gpsDataStore;
    public BaseInter dailFileStore;
    /**
     * This store is the one built with SportHrTime as its time property instead of TimeStamp. Its
     * range arguments therefore refer to that property.
     */
    public BaseInter sportHrStore;
    public BaseInter scubaDivingStore;
    public BaseInter sleepExpandStore;
    public BaseInter hrvStore;
    public BaseInter hrv24HourStore;
    public BaseInter bloodPressure24HourStore;
    public BaseInter bloodOxygen24HourStore;
    public BaseInter bloodSugar24HourStore;
    public BaseInter bodyTemperature24HourStore;
    public BaseInter pressure24HourStore;
    public BaseInter ecg24HourStore;

    /**
     * Private, so the holder's static field is the only way to get an instance.
     */
    private DbHelper() {
    }

    /**
     * Delegates to the holder, which forces the holder class to initialise on first use.
     */
    public static DbHelper getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * The database file is named after the app label plus ".db". For example, a label of Health
     * opens Health.db. All stores are rebuilt around one new DaoSession. This must be called
     * before any save, query or delete here, otherwise the store fields are null and those calls
     * throw NullPointerException.
     */
    public void initDatabase(Context context) {
        String dbName = String.format("%s.db", AppUtil.getAppLabel(context));
        MyOpenDBHelper myOpenDbHelper = new MyOpenDBHelper(context, dbName);
        // A writable handle is taken because the save and delete methods below go through the
        // session built on it.
        SQLiteDatabase db = myOpenDbHelper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        LogUtil.error("MyOpenDBHelper init ", dbName, " version ", 30);
        // Every store below receives this single session, so they all share its DAOs and its
        // database handle.
        DaoSession daoSession = daoMaster.newSession();

        // Each store pairs the UserId property with the property it uses as its time key. Every
        // store here except sportHrStore uses TimeStamp.
        stepStore = new StepImpl(daoSession, StepEntityDao.Properties.UserId, StepEntityDao.Properties.TimeStamp);
        sleepStore = new SleepImpl(daoSession, SleepEntityDao.Properties.UserId, SleepEntityDao.Properties.TimeStamp);
        heartRate24HourStore = new HeartRate24HourImpl(daoSession, HeartRate24HourEntityDao.Properties.UserId, HeartRate24HourEntityDao.Properties.TimeStamp);
        heartRateStore = new HeartRateImpl(daoSession, HeartRateEntityDao.Properties.UserId, HeartRateEntityDao.Properties.TimeStamp);
        bloodPressureStore = new BloodPressureImpl(daoSession, BloodPressureEntityDao.Properties.UserId, BloodPressureEntityDao.Properties.TimeStamp);
        bloodOxygenStore = new BloodOxygenImpl(daoSession, BloodOxygenEntityDao.Properties.UserId, BloodOxygenEntityDao.Properties.TimeStamp);
        bloodSugarStore = new BloodSugarImpl(daoSession, BloodSugarEntityDao.Properties.UserId, BloodSugarEntityDao.Properties.TimeStamp);
        bodyTemperatureStore = new BodyTemperatureImpl(daoSession, BodyTemperatureEntityDao.Properties.UserId, BodyTemperatureEntityDao.Properties.TimeStamp);
        pressureStore = new PressureImpl(daoSession, PressureEntityDao.Properties.UserId, PressureEntityDao.Properties.TimeStamp);
        ecgStore = new EcgImpl(daoSession, EcgEntityDao.Properties.UserId, EcgEntityDao.Properties.TimeStamp);
        userStore = new UserImpl(daoSession, UserEntityDao.Properties.UserId, UserEntityDao.Properties.TimeStamp);
        multipleSportStore = new MultipleSportImpl(daoSession, MultipleSportEntityDao.Properties.UserId, MultipleSportEntityDao.Properties.TimeStamp);
        gpsDataStore = new GpsDataImpl(daoSession, GpsDataEntityDao.Properties.UserId, GpsDataEntityDao.Properties.TimeStamp);
        dailFileStore = new DailFileImpl(daoSession, DailFileEntityDao.Properties.UserId, DailFileEntityDao.Properties.TimeStamp);
        sportHrStore = new SportHrImpl(daoSession, SportHrEntityDao.Properties.UserId, SportHrEntityDao.Properties.SportHrTime);

        // Same construction pattern for the remaining stores, all keyed by UserId and TimeStamp.
        scubaDivingStore = new ScubaDivingImpl(daoSession, ScubaDivingEntityDao.Properties.UserId, ScubaDivingEntityDao.Properties.TimeStamp);
        sleepExpandStore = new SleepExpandImpl(daoSession, SleepExpandEntityDao.Properties.UserId, SleepExpandEntityDao.Properties.TimeStamp);
        hrvStore = new HrvImpl(daoSession, HrvEntityDao.Properties.UserId, HrvEntityDao.Properties.TimeStamp);
        hrv24HourStore = new Hrv24HourImpl(daoSession, Hrv24HourEntityDao.Properties.UserId, Hrv24HourEntityDao.Properties.TimeStamp);
        bloodPressure24HourStore = new BloodPressure24HourImpl(daoSession, BloodPressure24HourEntityDao.Properties.UserId, BloodPressure24HourEntityDao.Properties.TimeStamp);
        bloodOxygen24HourStore = new BloodOxygen24HourImpl(daoSession, BloodOxygen24HourEntityDao.Properties.UserId, BloodOxygen24HourEntityDao.Properties.TimeStamp);
        bloodSugar24HourStore = new BloodSugar24HourImpl(daoSession, BloodSugar24HourEntityDao.Properties.UserId, BloodSugar24HourEntityDao.Properties.TimeStamp);
        bodyTemperature24HourStore = new BodyTemperature24HourImpl(daoSession, BodyTemperature24HourEntityDao.Properties.UserId, BodyTemperature24HourEntityDao.Properties.TimeStamp);
        pressure24HourStore = new Pressure24HourImpl(daoSession, Pressure24HourEntityDao.Properties.UserId, Pressure24HourEntityDao.Properties.TimeStamp);
        ecg24HourStore = new Ecg24HourImpl(daoSession, Ecg24HourEntityDao.Properties.UserId, Ecg24HourEntityDao.Properties.TimeStamp);
    }

    /**
     * Exact-timestamp lookup for the current user. The save methods in this class treat a null
     * result from findByIdAndTime as no matching row.
     */
    public StepEntity getStepByTime(long timeStamp) {
        return (StepEntity) stepStore.findByIdAndTime(getCurrentUserId(), timeStamp);
    }

    /**
     * Upsert keyed on the exact timestamp. If the current user already has a step row with this
     * timestamp, that row's primary key is copied into entity, so saveEntity receives the existing
     * key instead of none. A record one second later counts as a different row. A null entity
     * throws at getTimeStamp, because this method has no null check.
     */
    public void saveStep(StepEntity entity) {
        StepEntity oldEntity = (StepEntity) stepStore.findByIdAndTime(getCurrentUserId(), entity.getTimeStamp());
        // The caller's user id is overwritten, so an entity can only ever be saved under the
        // active user.
        entity.setUserId(getCurrentUserId());
        if (oldEntity != null) {
            entity.setId(oldEntity.getId());//主键id
        }
        stepStore.saveEntity(entity);
    }

    /**
     * Same exact-timestamp upsert as saveStep, against sleepStore. There is no minute rounding and
     * no null guard.
     */
    public void saveSleep(SleepEntity entity) {
        SleepEntity oldEntity = (SleepEntity) sleepStore.findByIdAndTime(getCurrentUserId(), entity.getTimeStamp());
        entity.setUserId(getCurrentUserId());
        if (oldEntity != null) {
            entity.setId(oldEntity.getId());//主键id
        }
        sleepStore.saveEntity(entity);
    }


    /**
     * Returns quietly on null. The user id is set before the lookup, and the lookup goes through
     * getHeartRate24HourByTime, which turns any query exception into null. A failing lookup
     * therefore leads to a save with no copied key rather than an exception here.
     */
    public void saveHeartRate24Hour(HeartRate24HourEntity entity) {
        if (entity == null) {
            return;
        }
        entity.setUserId(getCurrentUserId());
        HeartRate24HourEntity oldEntity = getHeartRate24HourByTime(entity.getTimeStamp());
        if (oldEntity != null) {
            entity.setId(oldEntity.getId());//主键id
        }
        heartRate24HourStore.saveEntity(entity);
    }


    /**
     * Treats every heart-rate reading in one clock minute as the same row. The timestamp, in
     * seconds, is cut to its minute: 08:15:42 becomes 08:15:00. The current user's rows from
     * 08:15:00 to 08:16:00 are then queried. Whether a row stamped exactly 08:16:00 falls inside
     * depends on how findInRange treats its end bound.
     */
    public void saveHeartRate(HeartRateEntity entity) {
        long time = truncateToMinute(entity.getTimeStamp());

        List<HeartRateEntity> list = queryHeartRateByRange(time, time + 60);//查询这一分钟内是否已经有数据

        // Only the lookup window is rounded. The entity keeps its own timestamp, so the saved row
        // carries the second of the latest save, not the minute start.
        entity.setUserId(getCurrentUserId());
        // When the window holds any rows, only the first one's key is reused. Any further rows in
        // that minute are left as they are.
        if (!list.isEmpty()) {
            entity.setId(list.get(0).getId());//主键id
        }
        heartRateStore.saveEntity(entity);
    }

    /**
     * Same one-row-per-minute rule as saveHeartRate, for blood pressure. A reading at 10:00:05 and
     * one at 10:00:50 resolve to the same existing row when one is found.
     */
    public void saveBloodPressure(BloodPressureEntity entity) {
        long time = truncateToMinute(entity.getTimeStamp());
        List<BloodPressureEntity> list = queryBloodPressureByRange(time, time + 60);//查询这一分钟内是否已经有数据

        entity.setUserId(getCurrentUserId());
        if (!list.isEmpty()) {
            entity.setId(list.get(0).getId());//主键id
        }
        bloodPressureStore.saveEntity(entity);
    }

    /**
     * Minute-window upsert for blood oxygen through queryBloodOxygenByRange. It has no null guard,
     * so a null entity throws at getTimeStamp.
     */
    public void saveBloodOxygen(BloodOxygenEntity entity) {
        long time = truncateToMinute(entity.getTimeStamp());
        List<BloodOxygenEntity> list = queryBloodOxygenByRange(time, time + 60);//查询这一分钟内是否已经有数据

        entity.setUserId(getCurrentUserId());
        if (!list.isEmpty()) {
            entity.setId(list.get(0).getId());//主键id
        }
        bloodOxygenStore.saveEntity(entity);

    }

    /**
     * Minute-window upsert for blood sugar, with the same truncate-then-query-60-seconds steps as
     * saveHeartRate.
     */
    public void saveBloodSugar(BloodSugarEntity entity) {
        long time = truncateToMinute(entity.getTimeStamp());
        List<BloodSugarEntity> list = queryBloodSugarByRange(time, time + 60);//查询这一分钟内是否已经有数据

        entity.setUserId(getCurrentUserId());
        if (!list.isEmpty()) {
            entity.setId(list.get(0).getId());//主键id
        }
        bloodSugarStore.saveEntity(entity);
    }

    /**
     * Minute-window upsert for body temperature, with the same steps as saveHeartRate.
     */
    public void saveBodyTemperature(BodyTemperatureEntity entity) {
        long time = truncateToMinute(entity.getTimeStamp());
        List<BodyTemperatureEntity> list = queryBodyTemperatureByRange(time, time + 60);//查询这一分钟内是否已经有数据

        entity.setUserId(getCurrentUserId());
        if (!list.isEmpty()) {
            entity.setId(list.get(0).getId());//主键id
        }
        bodyTemperatureStore.saveEntity(entity);

    }

    /**
     * Minute-window upsert for pressure readings. These go to pressureStore, while the separate
     * 24-hour pressure records use pressure24HourStore.
     */
    public void savePressure(PressureEntity entity) {
        long time = truncateToMinute(entity.getTimeStamp());
        List<PressureEntity> list = queryPressureByRange(time, time + 60);//查询这一分钟内是否已经有数据

        entity.setUserId(getCurrentUserId());
        if (!list.isEmpty()) {
            entity.setId(list.get(0).getId());//主键id
        }
        pressureStore.saveEntity(entity);
    }

    /**
     * Minute-window upsert for ECG readings, with the same steps as saveHeartRate.
     */
    public void saveEcg(EcgEntity entity) {
        long time = truncateToMinute(entity.getTimeStamp());
        List<EcgEntity> list = queryEcgByRange(time, time + 60);//查询这一分钟内是否已经有数据

        entity.setUserId(getCurrentUserId());
        if (!list.isEmpty()) {
            entity.setId(list.get(0).getId());//主键id
        }
        ecgStore.saveEntity(entity);
    }

    /**
     * Exact-timestamp upsert that reuses the public getter getSleepExpandByTime, so the lookup
     * uses the current user id and the unrounded timestamp.
     */
    public void saveSleepExpand(SleepExpandEntity entity) {
        SleepExpandEntity oldEntity = getSleepExpandByTime(entity.getTimeStamp());
        entity.setUserId(getCurrentUserId());
        if (oldEntity != null) {
            entity.setId(oldEntity.getId());//主键id
        }
        sleepExpandStore.saveEntity(entity);
    }

    /**
     * Exact-timestamp upsert for scuba-diving records. Two records a second apart are stored as
     * separate rows.
     */
    public void saveScubaDiving(ScubaDivingEntity entity) {
        ScubaDivingEntity oldEntity = getScubaDivingByTime(entity.getTimeStamp());
        entity.setUserId(getCurrentUserId());
        if (oldEntity != null) {
            entity.setId(oldEntity.getId());//主键id
        }
        scubaDivingStore.saveEntity(entity);
    }


    /**
     * Null-guarded exact-timestamp upsert. getHrv24HourByTime has no try/catch, so unlike
     * saveHeartRate24Hour, a lookup exception propagates out of this method.
     */
    public void saveHrv24Hour(Hrv24HourEntity entity) {
        if (entity == null) {
            return;
        }
        entity.setUserId(getCurrentUserId());
        Hrv24HourEntity oldEntity = getHrv24HourByTime(entity.getTimeStamp());
        if (oldEntity != null) {
            entity.setId(oldEntity.getId());//主键id
        }
        hrv24HourStore.saveEntity(entity);
    }


    /**
     * Minute-window upsert for HRV. queryHrvByRange returns a raw List, which is assigned here to
     * List<HrvEntity> without a check.
     */
    public void saveHrv(HrvEntity entity) {
        long time = truncateToMinute(entity.getTimeStamp());
        List<HrvEntity> list = queryHrvByRange(time, time + 60);//查询这一分钟内是否已经有数据

        entity.setUserId(getCurrentUserId());
        if (!list.isEmpty()) {
            entity.setId(list.get(0).getId());//主键id
        }
        hrvStore.saveEntity(entity);
    }


    /**
     * Null-guarded exact-timestamp upsert. getBloodPressure24HourByTime returns null on
     * exceptions, so a failed lookup falls through to a save with no reused key.
     */
    public void saveBloodPressure24Hour(BloodPressure24HourEntity entity) {
        if (entity == null) {
            return;
        }
        entity.setUserId(getCurrentUserId());
        BloodPressure24HourEntity oldEntity = getBloodPressure24HourByTime(entity.getTimeStamp());
        if (oldEntity != null) {
            entity.setId(oldEntity.getId());//主键id
        }
        bloodPressure24HourStore.saveEntity(entity);
    }



    /**
     * Same shape as saveBloodPressure24Hour, for the blood-oxygen 24-hour store. Lookup exceptions
     * are swallowed by the getter.
     */
    public void saveBloodOxygen24Hour(BloodOxygen24HourEntity entity) {
        if (entity == null) {
            return;
        }
        entity.setUserId(getCurrentUserId());
        BloodOxygen24HourEntity oldEntity = getBloodOxygen24HourByTime(entity.getTimeStamp());
        if (oldEntity != null) {
            entity.setId(oldEntity.getId());//主键id
        }
        bloodOxygen24HourStore.saveEntity(entity);
    }

    /**
     * Same shape for the blood-sugar 24-hour store. getBloodSugar24HourByTime catches exceptions
     * and returns null.
     */
    public void saveBloodSugar24Hour(BloodSugar24HourEntity entity) {
        if (entity == null) {
            return;
        }
        entity.setUserId(getCurrentUserId());
        BloodSugar24HourEntity oldEntity = getBloodSugar24HourByTime(entity.getTimeStamp());
        if (oldEntity != null) {
            entity.setId(oldEntity.getId());//主键id
        }
        bloodSugar24HourStore.saveEntity(entity);
    }

    /**
     * Same shape for the body-temperature 24-hour store, whose getter also converts exceptions to
     * null.
     */
    public void saveBodyTemperature24Hour(BodyTemperature24HourEntity entity) {
        if (entity == null) {
            return;
        }
        entity.setUserId(getCurrentUserId());
        BodyTemperature24HourEntity oldEntity = getBodyTemperature24HourByTime(entity.getTimeStamp());
        if (oldEntity != null) {
            entity.setId(oldEntity.getId());//主键id
        }
        bodyTemperature24HourStore.saveEntity(entity);
    }

    /**
     * Null-guarded exact-timestamp upsert. getPressure24HourByTime has no try/catch, so lookup
     * exceptions reach the caller.
     */
    public void savePressure24Hour(Pressure24HourEntity entity) {
        if (entity == null) {
            return;
        }
        entity.setUserId(getCurrentUserId());
        Pressure24HourEntity oldEntity = getPressure24HourByTime(entity.getTimeStamp());
        if (oldEntity != null) {
            entity.setId(oldEntity.getId());//主键id
        }
        pressure24HourStore.saveEntity(entity);
    }

    /**
     * Same shape for ECG 24-hour records. getEcg24HourByTime catches exceptions and returns null.
     */
    public void saveEcg24Hour(Ecg24HourEntity entity) {
        if (entity == null) {
            return;
        }
        entity.setUserId(getCurrentUserId());
        Ecg24HourEntity oldEntity = getEcg24HourByTime(entity.getTimeStamp());
        if (oldEntity != null) {
            entity.setId(oldEntity.getId());//主键id
        }
        ecg24HourStore.saveEntity(entity);
    }

    /**
     * Keeps a single profile row per user id. The first user row found for the current user id
     * lends its primary key to userEntity. Unlike the other saves, userEntity's userId is not
     * assigned here, so it keeps whatever the caller set.
     */
    public void saveUser( UserEntity userEntity) {
        UserEntity entity = getFirstUser();

        if (entity != null) {
            userEntity.setId(entity.getId());//主键id
        }
        userStore.saveEntity(userEntity);
    }

    /**
     * A null entity is ignored. The current user id is set, but no earlier row is looked up here,
     * so matching relies only on the id the entity already carries.
     */
    public void saveMultipleSport(MultipleSportEntity entity) {
        if (entity != null) {
            entity.setUserId(getCurrentUserId());
            multipleSportStore.saveEntity(entity);
        }
    }

    /**
     * Bulk save with no user-id assignment and no duplicate lookup. A null list is skipped, and an
     * empty list is still passed to saveAll.
     */
    public void saveGpsDataList(List<GpsDataEntity> list) {
        if (list != null) {
            gpsDataStore.saveAll(list);
        }
    }

    /**
     * Bulk save of a raw List into sportHrStore, with the same null skip and no per-item user id
     * or key matching.
     */
    public void saveSportHrList(List list) {
        if (list != null) {
            sportHrStore.saveAll(list);
        }
    }

    //以下是时间查询

    public PressureEntity getPressureByTime(long timeStamp) {
        // The exact-time getters do no minute rounding. A reading saved at 08:15:42 is found with
        // 08:15:42, not with 08:15:00.
        return (PressureEntity) pressureStore.findByIdAndTime(getCurrentUserId(), timeStamp);
    }

    public BloodPressureEntity getBloodPressureByTime(long timeStamp) {
        return (BloodPressureEntity) bloodPressureStore.findByIdAndTime(getCurrentUserId(), timeStamp);
    }

    public BloodOxygenEntity getBloodOxygenByTime(long timeStamp) {
        return (BloodOxygenEntity) bloodOxygenStore.findByIdAndTime(getCurrentUserId(), timeStamp);
    }

    public BloodSugarEntity getBloodSugarByTime(long timeStamp) {
        return (BloodSugarEntity) bloodSugarStore.findByIdAndTime(getCurrentUserId(), timeStamp);
    }

    public BodyTemperatureEntity getBodyTemperatureByTime(long timeStamp) {
        return (BodyTemperatureEntity) bodyTemperatureStore.findByIdAndTime(getCurrentUserId(), timeStamp);
    }

    public EcgEntity getEcgByTime(long timeStamp) {
        return (EcgEntity) ecgStore.findByIdAndTime(getCurrentUserId(), timeStamp);
    }

    /**
     * Returns the sleep row stored at exactly this timestamp for the current user. saveSleep does
     * its own lookup through sleepStore rather than calling this.
     */
    public SleepEntity getSleepByTime(long timeStamp) {
        return (SleepEntity) sleepStore.findByIdAndTime(getCurrentUserId(), timeStamp);
    }

    /**
     * Used by saveSleepExpand to find the row whose key it reuses.
     */
    public SleepExpandEntity getSleepExpandByTime(long timeStamp) {
        return (SleepExpandEntity) sleepExpandStore.findByIdAndTime(getCurrentUserId(), timeStamp);
    }

    public ScubaDivingEntity getScubaDivingByTime(long timeStamp) {
        return (ScubaDivingEntity) scubaDivingStore.findByIdAndTime(getCurrentUserId(), timeStamp);
    }

    /**
     * No exception handling here, unlike most 24-hour getters that follow. A lookup failure
     * propagates through saveHrv24Hour.
     */
    public Hrv24HourEntity getHrv24HourByTime(long timeStamp) {
        return (Hrv24HourEntity) hrv24HourStore.findByIdAndTime(getCurrentUserId(), timeStamp);
    }

    /**
     * Any exception from the lookup has its stack trace printed and is turned into null. Callers
     * therefore see a failed query and a missing row the same way.
     */
    public HeartRate24HourEntity getHeartRate24HourByTime(long timeStamp) {
        try {
            return (HeartRate24HourEntity) heartRate24HourStore.findByIdAndTime(getCurrentUserId(), timeStamp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same catch-and-return-null wrapper as getHeartRate24HourByTime.
     */
    public BloodPressure24HourEntity getBloodPressure24HourByTime(long timeStamp) {
        try {
            return (BloodPressure24HourEntity) bloodPressure24HourStore.findByIdAndTime(getCurrentUserId(), timeStamp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public BloodOxygen24HourEntity getBloodOxygen24HourByTime(long timeStamp) {
        try {
            return (BloodOxygen24HourEntity) bloodOxygen24HourStore.findByIdAndTime(getCurrentUserId(), timeStamp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public BloodSugar24HourEntity getBloodSugar24HourByTime(long timeStamp) {
        try {
            return (BloodSugar24HourEntity) bloodSugar24HourStore.findByIdAndTime(getCurrentUserId(), timeStamp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public BodyTemperature24HourEntity getBodyTemperature24HourByTime(long timeStamp) {
        try {
            return (BodyTemperature24HourEntity) bodyTemperature24HourStore.findByIdAndTime(getCurrentUserId(), timeStamp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * No try/catch here, so exceptions from pressure24HourStore propagate through
     * savePressure24Hour.
     */
    public Pressure24HourEntity getPressure24HourByTime(long timeStamp) {
        return (Pressure24HourEntity) pressure24HourStore.findByIdAndTime(getCurrentUserId(), timeStamp);
    }

    /**
     * Catches any exception and returns null, as the other wrapped 24-hour getters do.
     */
    public Ecg24HourEntity getEcg24HourByTime(long timeStamp) {
        try {
            return (Ecg24HourEntity) ecg24HourStore.findByIdAndTime(getCurrentUserId(), timeStamp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Looks up GPS data at a single instant by passing startTime as both bounds of
     * getGpsDataByRange, with isNewFloat passed on unchanged. Returns the first element, or null
     * when the list is null or empty.
     */
    public GpsDataEntity getGpsDataOnly(long startTime, boolean isNewFloat) {
        LogUtil.debug("getGpsDataOnly startTime", startTime, " isFromDevice,", isNewFloat);
        List<GpsDataEntity> list = getGpsDataByRange(startTime, startTime, isNewFloat);
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////////
    public HeartRateEntity getFirstHeartRate() {
        // Uses findFirstById rather than findLatestById. getFirstHeartRateTime builds on this
        // result.
        return (HeartRateEntity) heartRateStore.findFirstById(getCurrentUserId());
    }

    /**
     * The newest-record getters ask findLatestById for the current user.
     * getLatestBloodPressureHour and getLatestBloodOxygenHour treat a null result as no data.
     */
    public BloodPressureEntity getLatestBloodPressure() {
        return (BloodPressureEntity) bloodPressureStore.findLatestById(getCurrentUserId());
    }

    public BloodOxygenEntity getLatestBloodOxygen() {
        return (BloodOxygenEntity) bloodOxygenStore.findLatestById(getCurrentUserId());
    }

    public BloodSugarEntity getLatestBloodSugar() {
        return (BloodSugarEntity) bloodSugarStore.findLatestById(getCurrentUserId());
    }

    public BodyTemperatureEntity getLatestBodyTemperature() {
        return (BodyTemperatureEntity) bodyTemperatureStore.findLatestById(getCurrentUserId());
    }

    public PressureEntity getLatestPressure() {
        return (PressureEntity) pressureStore.findLatestById(getCurrentUserId());
    }

    public EcgEntity getLatestEcg() {
        return (EcgEntity) ecgStore.findLatestById(getCurrentUserId());
    }

    public HrvEntity getLatestHrv() {
        return (HrvEntity) hrvStore.findLatestById(getCurrentUserId());
    }

    // 全部
    public List getAllHeartRate24Hour() {
        // Whole-history lists for the current user with no time bounds, returned as raw Lists of
        // whatever entity the store holds.
        return heartRate24HourStore.findAllById(getCurrentUserId());
    }

    public List getAllStep() {
        return stepStore.findAllById(getCurrentUserId());
    }

    public List getAllSleep() {
        return sleepStore.findAllById(getCurrentUserId());
    }

    public List getAllHeartRate() {
        return heartRateStore.findAllById(getCurrentUserId());
    }

    public List getAllBloodPressure() {
        return bloodPressureStore.findAllById(getCurrentUserId());
    }

    public List getAllBloodOxygen() {
        return bloodOxygenStore.findAllById(getCurrentUserId());
    }

    public List getAllBloodSugar() {
        return bloodSugarStore.findAllById(getCurrentUserId());
    }

    public List getAllBodyTemperature() {
        return bodyTemperatureStore.findAllById(getCurrentUserId());
    }

    public List getAllPressure() {
        return pressureStore.findAllById(getCurrentUserId());
    }

    public List getAllEcg() {
        return ecgStore.findAllById(getCurrentUserId());
    }

    /**
     * All multiple-sport rows for the current user. saveMultipleSport is where those rows get the
     * user id this filters on.
     */
    public List getAllMultipleSport() {
        return multipleSportStore.findAllById(getCurrentUserId());
    }

    public List<GpsDataEntity> getGpsDataByRange(long startTime, long endTime, boolean isNewFloat) {
        // Casts the field to GpsDataImpl to reach findByRangeAndDevice. If the public field held
        // any other BaseInter, this cast would throw ClassCastException.
        return ((GpsDataImpl) gpsDataStore).findByRangeAndDevice(getCurrentUserId(), startTime, endTime, isNewFloat);
    }

    public List getAllScubaDiving() {
        return scubaDivingStore.findAllById(getCurrentUserId());
    }

    public List getAllHrv24Hour() {
        return hrv24HourStore.findAllById(getCurrentUserId());
    }

    public List getAllHrv() {
        return hrvStore.findAllById(getCurrentUserId());
    }

    //////////////////////////////////////////////////////////////////////////////////////////

    //以下是时间范围的查询

    /**
     * 查询该用户，在startTime和endTime这段时间内的步数
     */
    public List<StepEntity> queryStepByRange(long startTime, long endTime) {
        return stepStore.findInRange(getCurrentUserId(), startTime, endTime);
    }

    /**
     * sportHrStore was built with SportHrTime as its time property, so these bounds refer to that
     * value rather than to a TimeStamp.
     */
    public List querySportHrByRange(long startTime, long endTime) {
        return sportHrStore.findInRange(getCurrentUserId(), startTime, endTime);
    }

    /**
     * 查询该用户，在startTime和endTime这段时间内的心率
     */
    public List<HeartRateEntity> queryHeartRateByRange(long startTime, long endTime) {
        // saveHeartRate calls this with a 60-second window starting at a minute boundary to find
        // an existing row to overwrite.
        return heartRateStore.findInRange(getCurrentUserId(), startTime, endTime);
    }

    /**
     * Also used by saveBloodPressure for its one-minute duplicate check.
     */
    public List<BloodPressureEntity> queryBloodPressureByRange(long startTime, long endTime) {
        return bloodPressureStore.findInRange(getCurrentUserId(), startTime, endTime);
    }

    public List<BloodOxygenEntity> queryBloodOxygenByRange(long startTime, long endTime) {
        return bloodOxygenStore.findInRange(getCurrentUserId(), startTime, endTime);
    }

    public List<BloodSugarEntity> queryBloodSugarByRange(long startTime, long endTime) {
        return bloodSugarStore.findInRange(getCurrentUserId(), startTime, endTime);
    }

    public List<BodyTemperatureEntity> queryBodyTemperatureByRange(long startTime, long endTime) {
        return bodyTemperatureStore.findInRange(getCurrentUserId(), startTime, endTime);
    }

    public List<PressureEntity> queryPressureByRange(long startTime, long endTime) {
        return pressureStore.findInRange(getCurrentUserId(), startTime, endTime);
    }

    public List<EcgEntity> queryEcgByRange(long startTime, long endTime) {
        return ecgStore.findInRange(getCurrentUserId(), startTime, endTime);
    }

    public List querySleepByRange(long startTime, long endTime) {
        return sleepStore.findInRange(getCurrentUserId(), startTime, endTime);
    }

    public List queryHeartRate24HourByRange(long startTime, long endTime) {
        return heartRate24HourStore.findInRange(getCurrentUserId(), startTime, endTime);
    }

    /**
     * Returns a raw List. saveHrv and other typed callers take the element type on trust.
     */
    public List queryHrvByRange(long startTime, long endTime) {
        return hrvStore.findInRange(getCurrentUserId(), startTime, endTime);
    }

    /**
     * Range query on the 24-hour pressure store for the current user. Both bounds go straight to
     * findInRange.
     */
    public List queryPressure24HourByRange(long startTime, long endTime) {
        return pressure24HourStore.findInRange(getCurrentUserId(), startTime, endTime);
    }

    // 以上是时间范围的查询

    //////////////////////////////////////////////////////////////////////////////////////////

    //以下是分段时间的查询

    public List<HeartRateEntity> queryHeartRateByDay(int daysAgo) {
        // Day-window queries compute both bounds from the same daysAgo value through
        // TimeUtil.getDayStartDaysAgo and getDayEndDaysAgo. The exact instants are whatever those
        // helpers return.
        return heartRateStore.findInRange(getCurrentUserId(), TimeUtil.getDayStartDaysAgo(daysAgo), TimeUtil.getDayEndDaysAgo(daysAgo));
    }

    public List<BloodPressureEntity> getBloodPressureDayList(int daysAgo) {
        return bloodPressureStore.findInRange(getCurrentUserId(), TimeUtil.getDayStartDaysAgo(daysAgo), TimeUtil.getDayEndDaysAgo(daysAgo));
    }

    public List<BloodOxygenEntity> queryBloodOxygenByDay(int daysAgo) {
        return bloodOxygenStore.findInRange(getCurrentUserId(), TimeUtil.getDayStartDaysAgo(daysAgo), TimeUtil.getDayEndDaysAgo(daysAgo));
    }

    public List<BloodSugarEntity> getBloodSugarDayList(int daysAgo) {
        return bloodSugarStore.findInRange(getCurrentUserId(), TimeUtil.getDayStartDaysAgo(daysAgo), TimeUtil.getDayEndDaysAgo(daysAgo));
    }

    public List<BodyTemperatureEntity> queryBodyTemperatureByDay(int daysAgo) {
        return bodyTemperatureStore.findInRange(getCurrentUserId(), TimeUtil.getDayStartDaysAgo(daysAgo), TimeUtil.getDayEndDaysAgo(daysAgo));
    }

    public List<PressureEntity> queryPressureByDay(int daysAgo) {
        return pressureStore.findInRange(getCurrentUserId(), TimeUtil.getDayStartDaysAgo(daysAgo), TimeUtil.getDayEndDaysAgo(daysAgo));
    }

    public List<EcgEntity> queryEcgByDay(int daysAgo) {
        return ecgStore.findInRange(getCurrentUserId(), TimeUtil.getDayStartDaysAgo(daysAgo), TimeUtil.getDayEndDaysAgo(daysAgo));
    }

    /**
     * Same day window applied to the heart-rate 24-hour store.
     */
    public List queryHeartRate24HourByDay(int daysAgo) {
        return heartRate24HourStore.findInRange(getCurrentUserId(), TimeUtil.getDayStartDaysAgo(daysAgo), TimeUtil.getDayEndDaysAgo(daysAgo));
    }

    public List queryHrvByDay(int daysAgo) {
        return hrvStore.findInRange(getCurrentUserId(), TimeUtil.getDayStartDaysAgo(daysAgo), TimeUtil.getDayEndDaysAgo(daysAgo));
    }

    public List queryHrv24HourByDay(int daysAgo) {
        return hrv24HourStore.findInRange(getCurrentUserId(), TimeUtil.getDayStartDaysAgo(daysAgo), TimeUtil.getDayEndDaysAgo(daysAgo));
    }

    public List getBloodPressure24HourDayList(int daysAgo) {
        return bloodPressure24HourStore.findInRange(getCurrentUserId(), TimeUtil.getDayStartDaysAgo(daysAgo), TimeUtil.getDayEndDaysAgo(daysAgo));
    }

    public List queryBloodOxygen24HourByDay(int daysAgo) {
        return bloodOxygen24HourStore.findInRange(getCurrentUserId(), TimeUtil.getDayStartDaysAgo(daysAgo), TimeUtil.getDayEndDaysAgo(daysAgo));
    }

    public List queryPressure24HourByDay(int daysAgo) {
        return pressure24HourStore.findInRange(getCurrentUserId(), TimeUtil.getDayStartDaysAgo(daysAgo), TimeUtil.getDayEndDaysAgo(daysAgo));
    }

    /**
     * 根据分段的情况，查询步数范围，例如查询一周的步数列表
     */
    public List<StepEntity> queryStepByWeek(int weeksAgo) {
        return stepStore.findInRange(getCurrentUserId(), TimeUtil.getMonthStart(weeksAgo), TimeUtil.getMonthEnd(weeksAgo));
    }

    /**
     * The week-named queries take their bounds from TimeUtil.getMonthStart and getMonthEnd with
     * the weeksAgo value. The span returned is whatever those two helpers produce for that offset.
     */
    public List<HeartRateEntity> queryHeartRateByWeek(int weeksAgo) {
        return heartRateStore.findInRange(getCurrentUserId(), TimeUtil.getMonthStart(weeksAgo), TimeUtil.getMonthEnd(weeksAgo));
    }

    public List<BloodPressureEntity> getBloodPressureWeekList(int weeksAgo) {
        return bloodPressureStore.findInRange(getCurrentUserId(), TimeUtil.getMonthStart(weeksAgo), TimeUtil.getMonthEnd(weeksAgo));
    }

    public List<BloodOxygenEntity> queryBloodOxygenByWeek(int weeksAgo) {
        return bloodOxygenStore.findInRange(getCurrentUserId(), TimeUtil.getMonthStart(weeksAgo), TimeUtil.getMonthEnd(weeksAgo));
    }

    public List<BloodSugarEntity> getBloodSugarWeekList(int weeksAgo) {
        return bloodSugarStore.findInRange(getCurrentUserId(), TimeUtil.getMonthStart(weeksAgo), TimeUtil.getMonthEnd(weeksAgo));
    }

    public List<BodyTemperatureEntity> queryBodyTemperatureByWeek(int weeksAgo) {
        return bodyTemperatureStore.findInRange(getCurrentUserId(), TimeUtil.getMonthStart(weeksAgo), TimeUtil.getMonthEnd(weeksAgo));
    }

    public List<PressureEntity> queryPressureByWeek(int weeksAgo) {
        return pressureStore.findInRange(getCurrentUserId(), TimeUtil.getMonthStart(weeksAgo), TimeUtil.getMonthEnd(weeksAgo));
    }

    public List<EcgEntity> queryEcgByWeek(int weeksAgo) {
        return ecgStore.findInRange(getCurrentUserId(), TimeUtil.getMonthStart(weeksAgo), TimeUtil.getMonthEnd(weeksAgo));
    }

    public List querySleepByWeek(int weeksAgo) {
        return sleepStore.findInRange(getCurrentUserId(), TimeUtil.getMonthStart(weeksAgo), TimeUtil.getMonthEnd(weeksAgo));
    }

    /**
     * Same getMonthStart/getMonthEnd bounds as the other week-named queries, on the heart-rate
     * 24-hour store.
     */
    public List queryHeartRate24HourByWeek(int weeksAgo) {
        return heartRate24HourStore.findInRange(getCurrentUserId(), TimeUtil.getMonthStart(weeksAgo), TimeUtil.getMonthEnd(weeksAgo));
    }

    public List queryHrvByWeek(int weeksAgo) {
        return hrvStore.findInRange(getCurrentUserId(), TimeUtil.getMonthStart(weeksAgo), TimeUtil.getMonthEnd(weeksAgo));
    }

    public List queryHrv24HourByWeek(int weeksAgo) {
        return hrv24HourStore.findInRange(getCurrentUserId(), TimeUtil.getMonthStart(weeksAgo), TimeUtil.getMonthEnd(weeksAgo));
    }

    public List getBloodPressure24HourWeekList(int weeksAgo) {
        return bloodPressure24HourStore.findInRange(getCurrentUserId(), TimeUtil.getMonthStart(weeksAgo), TimeUtil.getMonthEnd(weeksAgo));
    }

    public List queryBloodOxygen24HourByWeek(int weeksAgo) {
        return bloodOxygen24HourStore.findInRange(getCurrentUserId(), TimeUtil.getMonthStart(weeksAgo), TimeUtil.getMonthEnd(weeksAgo));
    }

    public List queryPressure24HourByWeek(int weeksAgo) {
        return pressure24HourStore.findInRange(getCurrentUserId(), TimeUtil.getMonthStart(weeksAgo), TimeUtil.getMonthEnd(weeksAgo));
    }

    /**
     * 根据分段的情况，查询步数范围，例如查询一周的步数列表
     */
    public List<StepEntity> queryStepByMonth(int monthAgo) {
        return stepStore.findInRange(getCurrentUserId(), TimeUtil.getWeekStart(monthAgo), TimeUtil.getWeekEnd(monthAgo));
    }

    /**
     * The month-named queries take their bounds from TimeUtil.getWeekStart and getWeekEnd with the
     * monthAgo value, so the span follows those helpers.
     */
    public List<HeartRateEntity> queryHeartRateByMonth(int monthAgo) {
        return heartRateStore.findInRange(getCurrentUserId(), TimeUtil.getWeekStart(monthAgo), TimeUtil.getWeekEnd(monthAgo));
    }

    public List<BloodPressureEntity> getBloodPressureMonthList(int monthAgo) {
        return bloodPressureStore.findInRange(getCurrentUserId(), TimeUtil.getWeekStart(monthAgo), TimeUtil.getWeekEnd(monthAgo));
    }

    public List<BloodOxygenEntity> queryBloodOxygenByMonth(int monthAgo) {
        return bloodOxygenStore.findInRange(getCurrentUserId(), TimeUtil.getWeekStart(monthAgo), TimeUtil.getWeekEnd(monthAgo));
    }

    public List<BloodSugarEntity> getBloodSugarMonthList(int monthAgo) {
        return bloodSugarStore.findInRange(getCurrentUserId(), TimeUtil.getWeekStart(monthAgo), TimeUtil.getWeekEnd(monthAgo));
    }

    public List<BodyTemperatureEntity> queryBodyTemperatureByMonth(int monthAgo) {
        return bodyTemperatureStore.findInRange(getCurrentUserId(), TimeUtil.getWeekStart(monthAgo), TimeUtil.getWeekEnd(monthAgo));
    }

    public List<PressureEntity> queryPressureByMonth(int monthAgo) {
        return pressureStore.findInRange(getCurrentUserId(), TimeUtil.getWeekStart(monthAgo), TimeUtil.getWeekEnd(monthAgo));
    }

    public List<EcgEntity> queryEcgByMonth(int monthAgo) {
        return ecgStore.findInRange(getCurrentUserId(), TimeUtil.getWeekStart(monthAgo), TimeUtil.getWeekEnd(monthAgo));
    }

    public List querySleepByMonth(int monthAgo) {
        return sleepStore.findInRange(getCurrentUserId(), TimeUtil.getWeekStart(monthAgo), TimeUtil.getWeekEnd(monthAgo));
    }

    /**
     * Same getWeekStart/getWeekEnd bounds, applied to the heart-rate 24-hour store.
     */
    public List queryHeartRate24HourByMonth(int monthAgo) {
        return heartRate24HourStore.findInRange(getCurrentUserId(), TimeUtil.getWeekStart(monthAgo), TimeUtil.getWeekEnd(monthAgo));
    }

    public List queryHrvByMonth(int monthAgo) {
        return hrvStore.findInRange(getCurrentUserId(), TimeUtil.getWeekStart(monthAgo), TimeUtil.getWeekEnd(monthAgo));
    }

    public List queryHrv24HourByMonth(int monthAgo) {
        return hrv24HourStore.findInRange(getCurrentUserId(), TimeUtil.getWeekStart(monthAgo), TimeUtil.getWeekEnd(monthAgo));
    }

    public List getBloodPressure24HourMonthList(int monthAgo) {
        return bloodPressure24HourStore.findInRange(getCurrentUserId(), TimeUtil.getWeekStart(monthAgo), TimeUtil.getWeekEnd(monthAgo));
    }

    public List queryBloodOxygen24HourByMonth(int monthAgo) {
        return bloodOxygen24HourStore.findInRange(getCurrentUserId(), TimeUtil.getWeekStart(monthAgo), TimeUtil.getWeekEnd(monthAgo));
    }

    public List queryPressure24HourByMonth(int monthAgo) {
        return pressure24HourStore.findInRange(getCurrentUserId(), TimeUtil.getWeekStart(monthAgo), TimeUtil.getWeekEnd(monthAgo));
    }

    /**
     * 根据分段的情况，查询步数范围，例如查询一周的步数列表
     */
    public List<StepEntity> queryStepByYear(int yearAgo) {
        // Year-named queries use TimeUtil.getYearStart and getYearEnd with the same yearAgo offset
        // for both ends.
        return stepStore.findInRange(getCurrentUserId(), TimeUtil.getYearStart(yearAgo), TimeUtil.getYearEnd(yearAgo));
    }

    public List<HeartRateEntity> queryHeartRateByYear(int yearAgo) {
        return heartRateStore.findInRange(getCurrentUserId(), TimeUtil.getYearStart(yearAgo), TimeUtil.getYearEnd(yearAgo));
    }

    public List<BloodPressureEntity> getBloodPressureYearList(int yearAgo) {
        return bloodPressureStore.findInRange(getCurrentUserId(), TimeUtil.getYearStart(yearAgo), TimeUtil.getYearEnd(yearAgo));
    }

    public List<BloodOxygenEntity> queryBloodOxygenByYear(int yearAgo) {
        return bloodOxygenStore.findInRange(getCurrentUserId(), TimeUtil.getYearStart(yearAgo), TimeUtil.getYearEnd(yearAgo));
    }

    public List<BloodSugarEntity> getBloodSugarYearList(int yearAgo) {
        return bloodSugarStore.findInRange(getCurrentUserId(), TimeUtil.getYearStart(yearAgo), TimeUtil.getYearEnd(yearAgo));
    }

    public List<BodyTemperatureEntity> queryBodyTemperatureByYear(int yearAgo) {
        return bodyTemperatureStore.findInRange(getCurrentUserId(), TimeUtil.getYearStart(yearAgo), TimeUtil.getYearEnd(yearAgo));
    }

    public List<PressureEntity> queryPressureByYear(int yearAgo) {
        return pressureStore.findInRange(getCurrentUserId(), TimeUtil.getYearStart(yearAgo), TimeUtil.getYearEnd(yearAgo));
    }

    public List<EcgEntity> queryEcgByYear(int yearAgo) {
        return ecgStore.findInRange(getCurrentUserId(), TimeUtil.getYearStart(yearAgo), TimeUtil.getYearEnd(yearAgo));
    }

    /**
     * Same year bounds on the heart-rate 24-hour store.
     */
    public List queryHeartRate24HourByYear(int yearAgo) {
        return heartRate24HourStore.findInRange(getCurrentUserId(), TimeUtil.getYearStart(yearAgo), TimeUtil.getYearEnd(yearAgo));
    }

    public List queryHrvByYear(int yearAgo) {
        return hrvStore.findInRange(getCurrentUserId(), TimeUtil.getYearStart(yearAgo), TimeUtil.getYearEnd(yearAgo));
    }

    public List queryHrv24HourByYear(int yearAgo) {
        return hrv24HourStore.findInRange(getCurrentUserId(), TimeUtil.getYearStart(yearAgo), TimeUtil.getYearEnd(yearAgo));
    }

    public List getBloodPressure24HourYearList(int yearAgo) {
        return bloodPressure24HourStore.findInRange(getCurrentUserId(), TimeUtil.getYearStart(yearAgo), TimeUtil.getYearEnd(yearAgo));
    }

    public List queryBloodOxygen24HourByYear(int yearAgo) {
        return bloodOxygen24HourStore.findInRange(getCurrentUserId(), TimeUtil.getYearStart(yearAgo), TimeUtil.getYearEnd(yearAgo));
    }

    public List queryPressure24HourByYear(int yearAgo) {
        return pressure24HourStore.findInRange(getCurrentUserId(), TimeUtil.getYearStart(yearAgo), TimeUtil.getYearEnd(yearAgo));
    }

    //////////////////////////////////////////////////////////////////////////////////////////

    //以下是时间 首次 的查询
    public HeartRateEntity getFirstHeartRateToday() {
        // Takes element 0 of the daysAgo 0 heart-rate list, so whether it is the earliest reading
        // depends on the order findInRange returns. Returns null for a null or empty list.
        List<HeartRateEntity> list = queryHeartRateByDay(0);
        if (list != null && !list.isEmpty()) {
            return list.get(0);
        }
        return null;
    }

    /**
     * The result comes entirely from the head of the daysAgo 0 blood-pressure list, or null when
     * that list is null or empty.
     */
    public BloodPressureEntity getLatestBloodPressureSince(long timeStamp) {
        List<BloodPressureEntity> list = getBloodPressureDayList(0);
        if (list != null && !list.isEmpty()) {
            return list.get(0);
        }
        return null;
    }

    /**
     * Head of the daysAgo 0 blood-oxygen list, or null. The order again comes from findInRange.
     */
    public BloodOxygenEntity getFirstBloodOxygenToday(long timeStamp) {
        List<BloodOxygenEntity> list = queryBloodOxygenByDay(0);
        if (list != null && !list.isEmpty()) {
            return list.get(0);
        }

        return null;
    }

    /**
     * Head of the daysAgo 0 blood-sugar list from getBloodSugarDayList, or null when empty.
     */
    public BloodSugarEntity getLatestBloodSugarSince(long timeStamp) {
        List<BloodSugarEntity> list = getBloodSugarDayList(0);
        if (list != null && !list.isEmpty()) {
            return list.get(0);
        }

        return null;
    }

    /**
     * Head of the daysAgo 0 body-temperature list, or null.
     */
    public BodyTemperatureEntity getFirstBodyTemperatureToday(long timeStamp) {
        List<BodyTemperatureEntity> list = queryBodyTemperatureByDay(0);
        if (list != null && !list.isEmpty()) {
            return list.get(0);
        }
        return null;
    }

    /**
     * Head of the daysAgo 0 pressure list, or null.
     */
    public PressureEntity getFirstPressureToday(long timeStamp) {
        List<PressureEntity> list = queryPressureByDay(0);
        if (list != null && !list.isEmpty()) {
            return list.get(0);
        }
        return null;
    }

    /**
     * Head of the daysAgo 0 ECG list, or null.
     */
    public EcgEntity getFirstEcgToday(long timeStamp) {
        List<EcgEntity> list = queryEcgByDay(0);
        if (list != null && !list.isEmpty()) {
            return list.get(0);
        }
        return null;
    }
////////////////////////////////////////////////////////////////////////

    //时间 最近
    public HeartRateEntity getLatestHeartRate() {
        // Same findLatestById lookup as getLatestBloodPressure and the others, against
        // heartRateStore.
        return (HeartRateEntity) heartRateStore.findLatestById(getCurrentUserId());
    }
////////////////////////////////////////////////////////////////////////

    public UserEntity getFirstUser() {
        // Looks up the user row through findFirstById with the current user id. saveUser uses this
        // result to decide whether to reuse an existing primary key.
        return (UserEntity) userStore.findFirstById(getCurrentUserId());
    }

    //// 步数源头第一条记录
    public StepEntity getFirstStep() {
        // Earliest step row as chosen by findFirstById. getFirstStepTime reads its timestamp.
        return (StepEntity) stepStore.findFirstById(getCurrentUserId());
    }

    public BloodOxygen24HourEntity getFirstBloodOxygen24Hour() {
        return (BloodOxygen24HourEntity) bloodOxygen24HourStore.findFirstById(getCurrentUserId());
    }

    public Pressure24HourEntity getFirstPressure24Hour() {
        return (Pressure24HourEntity) pressure24HourStore.findFirstById(getCurrentUserId());
    }

    public EcgEntity getFirstEcg() {
        return (EcgEntity) ecgStore.findFirstById(getCurrentUserId());
    }

    ////// 睡眠源头第一条记录
    public SleepEntity getFirstSleep() {
        return (SleepEntity) sleepStore.findFirstById(getCurrentUserId());
    }

    ////// 心率源头第一条记录
    public HeartRate24HourEntity getFirstHeartRate24Hour() {
        return (HeartRate24HourEntity) heartRate24HourStore.findFirstById(getCurrentUserId());
    }

    ///血压源头
    public BloodPressureEntity getFirstBloodPressure() {
        return (BloodPressureEntity) bloodPressureStore.findFirstById(getCurrentUserId());
    }

    public BloodOxygenEntity getFirstBloodOxygen() {
        return (BloodOxygenEntity) bloodOxygenStore.findFirstById(getCurrentUserId());
    }

    public BloodSugarEntity getFirstBloodSugar() {
        return (BloodSugarEntity) bloodSugarStore.findFirstById(getCurrentUserId());
    }

    public BodyTemperatureEntity getFirstBodyTemperature() {
        return (BodyTemperatureEntity) bodyTemperatureStore.findFirstById(getCurrentUserId());
    }

    public PressureEntity getFirstPressure() {
        return (PressureEntity) pressureStore.findFirstById(getCurrentUserId());
    }

    /**
     * Returns the first step record's timestamp, or 0 when there is none, so 0 means no data to
     * callers.
     */
    public long getFirstStepTime() {
        StepEntity firstEntity = getFirstStep();
        if (firstEntity == null) {
            return 0;
        }

        return firstEntity.getTimeStamp();
    }

    //心率源头第一条记录时间
    public long getFirstHeartRateTime() {
        // Same 0-when-empty rule, built on getFirstHeartRate.
        HeartRateEntity entity = getFirstHeartRate();
        if (entity != null) {
            return entity.getTimeStamp();
        }
        return 0;
    }

    /**
     * Timestamp of the first heart-rate 24-hour row, or 0 when the store has none for this user.
     */
    public long getFirstHeartRate24HourTime() {
        HeartRate24HourEntity entity = getFirstHeartRate24Hour();
        if (entity != null) {
            return entity.getTimeStamp();
        }
        return 0;
    }

    //血压源头第一条记录时间
    public long getFirstBloodPressureTime() {
        BloodPressureEntity entity = getFirstBloodPressure();
        if (entity != null) {
            return entity.getTimeStamp();
        }
        return 0;
    }

    //血氧源头第一条记录时间
    public long getFirstBloodOxygenTime() {
        BloodOxygenEntity entity = getFirstBloodOxygen();
        if (entity != null) {
            return entity.getTimeStamp();
        }
        return 0;
    }

    /**
     * First blood-oxygen 24-hour timestamp, or 0 when the store is empty for the current user.
     */
    public long getFirstBloodOxygen24HourTime() {
        BloodOxygen24HourEntity entity = getFirstBloodOxygen24Hour();
        if (entity != null) {
            return entity.getTimeStamp();
        }
        return 0;
    }

    //血糖源头第一条记录时间
    public long getFirstBloodSugarTime() {
        BloodSugarEntity entity = getFirstBloodSugar();
        if (entity != null) {
            return entity.getTimeStamp();
        }
        return 0;
    }

    //体温源头第一条记录时间
    public long getFirstBodyTemperatureTime() {
        BodyTemperatureEntity entity = getFirstBodyTemperature();
        if (entity != null) {
            return entity.getTimeStamp();
        }
        return 0;
    }

    //压力源头第一条记录时间
    public long getFirstPressureTime() {
        PressureEntity entity = getFirstPressure();
        if (entity != null) {
            return entity.getTimeStamp();
        }
        return 0;
    }

    /**
     * First 24-hour pressure timestamp, or 0 when none exists.
     */
    public long getFirstPressure24HourTime() {
        Pressure24HourEntity entity = getFirstPressure24Hour();
        if (entity != null) {
            return entity.getTimeStamp();
        }
        return 0;
    }

    //心电源头第一条记录时间
    public long getFirstEcgTime() {
        EcgEntity entity = getFirstEcg();
        if (entity != null) {
            return entity.getTimeStamp();
        }
        return 0;
    }

    /**
     * Same 0-when-empty rule for sleep, reading the row from getFirstSleep.
     */
    public long getFirstSleepTime() {
        SleepEntity firstEntity = getFirstSleep();
        if (firstEntity == null) {
            return 0;
        }

        return firstEntity.getTimeStamp();
    }
    ///////////////////////////////////////////////////////////////////////////

    public MultipleSportEntity getLatestMultipleSport() {
        // Newest multiple-sport row for the current user via findLatestById.
        return (MultipleSportEntity) multipleSportStore.findLatestById(getCurrentUserId());
    }

    /**
     * Casts to MultipleSportImpl to call findBySportType. Only the sport type is passed from here,
     * with no user id and no time bounds.
     */
    public List queryMultipleSportByPeriod(int sportModelType) {
        return ((MultipleSportImpl) multipleSportStore).findBySportType(sportModelType);
    }

    /**
     * Range query on multipleSportStore filtered by the current user id.
     */
    public List<MultipleSportEntity> queryMultipleSportByRange(long startTime, long endTime) {
        return multipleSportStore.findInRange(getCurrentUserId(), startTime, endTime);
    }


    /////////////////////////////////////////////////////////最近小时数
    public int getLatestBloodPressureHour() {
        // Hour of day of the newest blood-pressure row via TimeUtil.getHourOfDay. It returns 0
        // when there is no row, which is also the value for a row in the first hour of a day.
        BloodPressureEntity latestBloodPressure = getLatestBloodPressure();
        if (latestBloodPressure == null) {
            return 0;
        }
        return TimeUtil.getHourOfDay(latestBloodPressure.getTimeStamp());
    }

    /**
     * Same hour extraction for the newest blood-oxygen row, with 0 for no row.
     */
    public int getLatestBloodOxygenHour() {
        BloodOxygenEntity latestEntity = getLatestBloodOxygen();
        if (latestEntity == null) {
            return 0;
        }

        return TimeUtil.getHourOfDay(latestEntity.getTimeStamp());
    }

    /**
     * Hour of day of the newest heart-rate 24-hour row, or 0 when getLatestHeartRate24Hour returns
     * null.
     */
    public int getLatestHeartRate24HourHour() {
        HeartRate24HourEntity latestEntity = getLatestHeartRate24Hour();
        if (latestEntity == null) {
            return 0;
        }
        return TimeUtil.getHourOfDay(latestEntity.getTimeStamp());
    }

    public HeartRate24HourEntity getLatestHeartRate24Hour() {
        return (HeartRate24HourEntity) heartRate24HourStore.findLatestById(getCurrentUserId());
    }

    /**
     * Hour of day of the newest sleep row, or 0 when none exists.
     */
    public int getLatestSleepHour() {
        SleepEntity latestEntity = getLatestSleep();
        if (latestEntity == null) {
            return 0;
        }
        return TimeUtil.getHourOfDay(latestEntity.getTimeStamp());
    }

    public SleepEntity getLatestSleep() {
        return (SleepEntity) sleepStore.findLatestById(getCurrentUserId());
    }

    /////////////////////////////////////////////////////////最近小时数

    public void clearExpiredData() {
        // 清除该时间之前的各类数据
        long todayStart = TimeUtil.getTodayStart();

        // Passes today's start to the delete call of 20 of the 25 stores for the current user
        // only. userStore, multipleSportStore, gpsDataStore, dailFileStore and sportHrStore are
        // not touched. Whether a row stamped exactly at today's start is removed is decided by
        // deleteByIdAndTime.
        deleteStepBefore(todayStart);
        deleteSleepBefore(todayStart);
        deleteHeartRate24HourBefore(todayStart);
        deleteHeartRateBefore(todayStart);
        deleteHrvBefore(todayStart);
        deleteHrv24HourBefore(todayStart);
        deleteBloodPressureBefore(todayStart);
        // purgeBloodPressure24Hour makes the same store call as deleteBloodPressure24HourBefore.
        purgeBloodPressure24Hour(todayStart);
        deleteBloodOxygenBefore(todayStart);
        purgeBloodOxygen24Hour(todayStart);
        deleteBloodSugarBefore(todayStart);
        purgeBloodSugar24Hour(todayStart);
        deleteBodyTemperatureBefore(todayStart);
        purgeBodyTemperature24Hour(todayStart);
        deletePressureBefore(todayStart);
        deletePressure24HourBefore(todayStart);
        deleteEcgBefore(todayStart);
        deleteEcg24HourBefore(todayStart);
        deleteScubaDivingBefore(todayStart);
        deleteSleepExpandBefore(todayStart);
    }

    /**
     * Deletes the current user's heart-rate rows through deleteByIdAndTime with this timestamp.
     * clearExpiredData passes today's start.
     */
    public void deleteHeartRateBefore(long timestamp) {
        heartRateStore.deleteByIdAndTime(getCurrentUserId(), timestamp);
    }

    public void deleteHrvBefore(long timestamp) {
        hrvStore.deleteByIdAndTime(getCurrentUserId(), timestamp);
    }

    public void deleteHrv24HourBefore(long timestamp) {
        hrv24HourStore.deleteByIdAndTime(getCurrentUserId(), timestamp);
    }

    public void deleteStepBefore(long timestamp) {
        stepStore.deleteByIdAndTime(getCurrentUserId(), timestamp);
    }

    public void deleteSleepBefore(long timestamp) {
        sleepStore.deleteByIdAndTime(getCurrentUserId(), timestamp);
    }

    public void deleteHeartRate24HourBefore(long timestamp) {
        heartRate24HourStore.deleteByIdAndTime(getCurrentUserId(), timestamp);
    }

    public void deleteBloodPressureBefore(long timestamp) {
        bloodPressureStore.deleteByIdAndTime(getCurrentUserId(), timestamp);
    }

    /**
     * Same store call as deleteBloodPressure24HourBefore, on the blood-pressure 24-hour store.
     */
    public void purgeBloodPressure24Hour(long timestamp) {
        bloodPressure24HourStore.deleteByIdAndTime(getCurrentUserId(), timestamp);
    }

    public void deleteBloodPressure24HourBefore(long timestamp) {
        bloodPressure24HourStore.deleteByIdAndTime(getCurrentUserId(), timestamp);
    }

    public void deleteBloodOxygenBefore(long timestamp) {
        bloodOxygenStore.deleteByIdAndTime(getCurrentUserId(), timestamp);
    }

    /**
     * Same call as deleteBloodOxygen24HourBefore, against the blood-oxygen 24-hour store.
     */
    public void purgeBloodOxygen24Hour(long timestamp) {
        bloodOxygen24HourStore.deleteByIdAndTime(getCurrentUserId(), timestamp);
    }

    public void deleteBloodSugarBefore(long timestamp) {
        bloodSugarStore.deleteByIdAndTime(getCurrentUserId(), timestamp);
    }

    /**
     * Same call as deleteBloodSugar24HourBefore.
     */
    public void purgeBloodSugar24Hour(long timestamp) {
        bloodSugar24HourStore.deleteByIdAndTime(getCurrentUserId(), timestamp);
    }

    public void deleteBloodSugar24HourBefore(long timestamp) {
        bloodSugar24HourStore.deleteByIdAndTime(getCurrentUserId(), timestamp);
    }

    public void deleteBodyTemperatureBefore(long timestamp) {
        bodyTemperatureStore.deleteByIdAndTime(getCurrentUserId(), timestamp);
    }

    /**
     * Same call as deleteBodyTemperature24HourBefore.
     */
    public void purgeBodyTemperature24Hour(long timestamp) {
        bodyTemperature24HourStore.deleteByIdAndTime(getCurrentUserId(), timestamp);
    }

    public void deleteBodyTemperature24HourBefore(long timestamp) {
        bodyTemperature24HourStore.deleteByIdAndTime(getCurrentUserId(), timestamp);
    }

    public void deletePressureBefore(long timestamp) {
        pressureStore.deleteByIdAndTime(getCurrentUserId(), timestamp);
    }

    public void deletePressure24HourBefore(long timestamp) {
        pressure24HourStore.deleteByIdAndTime(getCurrentUserId(), timestamp);
    }

    public void deleteEcgBefore(long timestamp) {
        ecgStore.deleteByIdAndTime(getCurrentUserId(), timestamp);
    }

    public void deleteEcg24HourBefore(long timestamp) {
        ecg24HourStore.deleteByIdAndTime(getCurrentUserId(), timestamp);
    }

    /**
     * Removes the current user's scuba-diving rows through deleteByIdAndTime. clearExpiredData
     * includes this store.
     */
    public void deleteScubaDivingBefore(long timestamp) {
        scubaDivingStore.deleteByIdAndTime(getCurrentUserId(), timestamp);
    }

    public void deleteSleepExpandBefore(long timestamp) {
        sleepExpandStore.deleteByIdAndTime(getCurrentUserId(), timestamp);
    }


    /**
     * Read fresh on every call rather than cached, so changing the user in AppLocalData redirects
     * all following saves, queries and deletes in this class at once.
     */
    public final int getCurrentUserId() {
        return AppLocalData.getInstance().getUserId();
    }


    /**
     * Takes seconds and returns seconds. It multiplies by 1000 for Calendar, zeroes the seconds
     * field in the default time zone, then divides back down. Milliseconds are already 0 because
     * the input is whole seconds, so only the seconds field needs clearing. For example,
     * 1700000125 becomes 1700000100 in any zone whose offset is a whole number of minutes.
     */
    public final long truncateToMinute(long timeStamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeStamp * 1000);
        calendar.set(Calendar.SECOND, 0);
        return calendar.getTimeInMillis() / 1000;
    }


    /**
     * Casts to MultipleSportImpl and calls deleteByTimeStamp with only the timestamp and no user
     * id. clearExpiredData does not call this.
     */
    public void deleteMultipleSportBefore(long timestamp) {
        ((MultipleSportImpl) multipleSportStore).deleteByTimeStamp(timestamp);
    }

    /**
     * Casts to GpsDataImpl and calls deleteByTimeStamp with only the timestamp. GPS rows are
     * outside clearExpiredData.
     */
    public void deleteGpsDataBefore(long timestamp) {
        ((GpsDataImpl) gpsDataStore).deleteByTimeStamp(timestamp);
    }

    /**
     * Makes the same store call as purgeBloodOxygen24Hour.
     */
    public void deleteBloodOxygen24HourBefore(long timestamp) {
        bloodOxygen24HourStore.deleteByIdAndTime(getCurrentUserId(), timestamp);
    }
}
