/*
 * Builds one database session that owns a data-access object for each of the twenty-five entity
 * tables and hands them out through getters. The constructor copies each table's configuration
 * from a shared map and gives each copy an identity scope of the requested type. It then wraps
 * each copy in its DAO and registers the DAO under its entity class, so the base session's generic
 * entity methods can find it. Configuration fields and DAO fields are paired one to one, and
 * clear() walks the same configurations to empty their caches.
 */
package com.valvivia.zmoofit.db.greendao.dao;

import com.valvivia.zmoofit.db.greendao.entity.BloodOxygen24HourEntity;
import com.valvivia.zmoofit.db.greendao.entity.BloodOxygenEntity;
import com.valvivia.zmoofit.db.greendao.entity.BloodPressure24HourEntity;
import com.valvivia.zmoofit.db.greendao.entity.BloodPressureEntity;
import com.valvivia.zmoofit.db.greendao.entity.BloodSugar24HourEntity;
import com.valvivia.zmoofit.db.greendao.entity.BloodSugarEntity;
import com.valvivia.zmoofit.db.greendao.entity.BodyTemperature24HourEntity;
import com.valvivia.zmoofit.db.greendao.entity.BodyTemperatureEntity;
import com.valvivia.zmoofit.db.greendao.entity.DailFileEntity;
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
import com.valvivia.zmoofit.db.greendao.entity.SportHrEntity;
import com.valvivia.zmoofit.db.greendao.entity.StepEntity;
import com.valvivia.zmoofit.db.greendao.entity.UserEntity;

import java.util.Map;

import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Extends the greenDAO session base, which keeps the database handle and an entity-class-to-DAO
 * registry that the constructor fills; the base class's generic insert, load, update and delete
 * calls on an entity find the right DAO through that registry.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of each table's configuration, each carrying the identity scope built
     * from the constructor's type argument; clear() empties exactly these, and each DAO reads its
     * table details from its own copy.
     */
    public final DaoConfig bloodOxygen24HourConfig;
    public final DaoConfig bloodOxygenConfig;
    public final DaoConfig bloodPressure24HourConfig;
    public final DaoConfig bloodPressureConfig;
    public final DaoConfig bloodSugar24HourConfig;
    public final DaoConfig bloodSugarConfig;
    public final DaoConfig bodyTemperature24HourConfig;
    public final DaoConfig bodyTemperatureConfig;
    public final DaoConfig dailFileConfig;
    public final DaoConfig ecg24HourConfig;
    public final DaoConfig ecgConfig;
    public final DaoConfig gpsDataConfig;
    public final DaoConfig heartRate24HourConfig;
    public final DaoConfig heartRateConfig;
    public final DaoConfig hrv24HourConfig;
    public final DaoConfig hrvConfig;
    public final DaoConfig multipleSportConfig;
    public final DaoConfig pressure24HourConfig;
    public final DaoConfig pressureConfig;
    public final DaoConfig scubaDivingConfig;
    public final DaoConfig sleepConfig;
    public final DaoConfig sleepExpandConfig;
    public final DaoConfig sportHrConfig;
    public final DaoConfig stepConfig;
    public final DaoConfig userConfig;

    /**
     * One DAO per table, built once in the constructor and never replaced, so every getter returns
     * the same instance for the life of the session.
     */
    public final BloodOxygen24HourEntityDao bloodOxygen24HourEntityDao;
    public final BloodOxygenEntityDao bloodOxygenEntityDao;
    public final BloodPressure24HourEntityDao bloodPressure24HourEntityDao;
    public final BloodPressureEntityDao bloodPressureEntityDao;
    public final BloodSugar24HourEntityDao bloodSugar24HourEntityDao;
    public final BloodSugarEntityDao bloodSugarEntityDao;
    public final BodyTemperature24HourEntityDao bodyTemperature24HourEntityDao;
    public final BodyTemperatureEntityDao bodyTemperatureEntityDao;
    public final DailFileEntityDao dailFileEntityDao;
    public final Ecg24HourEntityDao ecg24HourEntityDao;
    public final EcgEntityDao ecgEntityDao;
    public final GpsDataEntityDao gpsDataEntityDao;
    public final HeartRate24HourEntityDao heartRate24HourEntityDao;
    public final HeartRateEntityDao heartRateEntityDao;
    public final Hrv24HourEntityDao hrv24HourEntityDao;
    public final HrvEntityDao hrvEntityDao;
    public final MultipleSportEntityDao multipleSportEntityDao;
    public final Pressure24HourEntityDao pressure24HourEntityDao;
    public final PressureEntityDao pressureEntityDao;
    public final ScubaDivingEntityDao scubaDivingEntityDao;
    public final SleepEntityDao sleepEntityDao;
    public final SleepExpandEntityDao sleepExpandEntityDao;
    public final SportHrEntityDao sportHrEntityDao;
    public final StepEntityDao stepEntityDao;
    public final UserEntityDao userEntityDao;

    /**
     * Expects daoConfigMap to hold a DaoConfig under every DAO class named below; a missing entry
     * makes get return null and the clone call throw NullPointerException, so the session cannot
     * be built. The map is only read here, never written.
     */
    public DaoSession(Database db, IdentityScopeType type, Map daoConfigMap) {
        // Must run first in the constructor; the base class stores the database handle and
        // prepares the registry that registerDao fills at the end.
        super(db);

        // Cloning keeps the shared template untouched, so two sessions built from the same map
        // each get their own identity scope instead of sharing one cache of entities.
        bloodOxygen24HourConfig = ((DaoConfig) daoConfigMap.get(BloodOxygen24HourEntityDao.class)).clone();
        // With IdentityScopeType.Session, loading the same row id twice through this DAO returns
        // the same object until clear() runs; with IdentityScopeType.None, each load builds a new
        // object.
        bloodOxygen24HourConfig.initIdentityScope(type);

        bloodOxygenConfig = ((DaoConfig) daoConfigMap.get(BloodOxygenEntityDao.class)).clone();
        bloodOxygenConfig.initIdentityScope(type);

        bloodPressure24HourConfig = ((DaoConfig) daoConfigMap.get(BloodPressure24HourEntityDao.class)).clone();
        bloodPressure24HourConfig.initIdentityScope(type);

        bloodPressureConfig = ((DaoConfig) daoConfigMap.get(BloodPressureEntityDao.class)).clone();
        bloodPressureConfig.initIdentityScope(type);

        bloodSugar24HourConfig = ((DaoConfig) daoConfigMap.get(BloodSugar24HourEntityDao.class)).clone();
        bloodSugar24HourConfig.initIdentityScope(type);

        bloodSugarConfig = ((DaoConfig) daoConfigMap.get(BloodSugarEntityDao.class)).clone();
        bloodSugarConfig.initIdentityScope(type);

        bodyTemperature24HourConfig = ((DaoConfig) daoConfigMap.get(BodyTemperature24HourEntityDao.class)).clone();
        bodyTemperature24HourConfig.initIdentityScope(type);

        bodyTemperatureConfig = ((DaoConfig) daoConfigMap.get(BodyTemperatureEntityDao.class)).clone();
        bodyTemperatureConfig.initIdentityScope(type);

        dailFileConfig = ((DaoConfig) daoConfigMap.get(DailFileEntityDao.class)).clone();
        dailFileConfig.initIdentityScope(type);

        ecg24HourConfig = ((DaoConfig) daoConfigMap.get(Ecg24HourEntityDao.class)).clone();
        ecg24HourConfig.initIdentityScope(type);

        ecgConfig = ((DaoConfig) daoConfigMap.get(EcgEntityDao.class)).clone();
        ecgConfig.initIdentityScope(type);

        gpsDataConfig = ((DaoConfig) daoConfigMap.get(GpsDataEntityDao.class)).clone();
        gpsDataConfig.initIdentityScope(type);

        heartRate24HourConfig = ((DaoConfig) daoConfigMap.get(HeartRate24HourEntityDao.class)).clone();
        heartRate24HourConfig.initIdentityScope(type);

        heartRateConfig = ((DaoConfig) daoConfigMap.get(HeartRateEntityDao.class)).clone();
        heartRateConfig.initIdentityScope(type);

        hrv24HourConfig = ((DaoConfig) daoConfigMap.get(Hrv24HourEntityDao.class)).clone();
        hrv24HourConfig.initIdentityScope(type);

        hrvConfig = ((DaoConfig) daoConfigMap.get(HrvEntityDao.class)).clone();
        hrvConfig.initIdentityScope(type);

        multipleSportConfig = ((DaoConfig) daoConfigMap.get(MultipleSportEntityDao.class)).clone();
        multipleSportConfig.initIdentityScope(type);

        pressure24HourConfig = ((DaoConfig) daoConfigMap.get(Pressure24HourEntityDao.class)).clone();
        pressure24HourConfig.initIdentityScope(type);

        pressureConfig = ((DaoConfig) daoConfigMap.get(PressureEntityDao.class)).clone();
        pressureConfig.initIdentityScope(type);

        scubaDivingConfig = ((DaoConfig) daoConfigMap.get(ScubaDivingEntityDao.class)).clone();
        scubaDivingConfig.initIdentityScope(type);

        sleepConfig = ((DaoConfig) daoConfigMap.get(SleepEntityDao.class)).clone();
        sleepConfig.initIdentityScope(type);

        sleepExpandConfig = ((DaoConfig) daoConfigMap.get(SleepExpandEntityDao.class)).clone();
        sleepExpandConfig.initIdentityScope(type);

        sportHrConfig = ((DaoConfig) daoConfigMap.get(SportHrEntityDao.class)).clone();
        sportHrConfig.initIdentityScope(type);

        stepConfig = ((DaoConfig) daoConfigMap.get(StepEntityDao.class)).clone();
        stepConfig.initIdentityScope(type);

        // Every configuration, including this last one, has to be cloned and scoped before the
        // DAOs below are created, since each DAO constructor takes its finished config.
        userConfig = ((DaoConfig) daoConfigMap.get(UserEntityDao.class)).clone();
        userConfig.initIdentityScope(type);

        // Each DAO gets its own config plus this session, so its cached entities and its database
        // handle come from the config while session-level calls can reach back to the other DAOs.
        bloodOxygen24HourEntityDao = new BloodOxygen24HourEntityDao(bloodOxygen24HourConfig, this);
        bloodOxygenEntityDao = new BloodOxygenEntityDao(bloodOxygenConfig, this);
        bloodPressure24HourEntityDao = new BloodPressure24HourEntityDao(bloodPressure24HourConfig, this);
        bloodPressureEntityDao = new BloodPressureEntityDao(bloodPressureConfig, this);
        bloodSugar24HourEntityDao = new BloodSugar24HourEntityDao(bloodSugar24HourConfig, this);
        bloodSugarEntityDao = new BloodSugarEntityDao(bloodSugarConfig, this);
        bodyTemperature24HourEntityDao = new BodyTemperature24HourEntityDao(bodyTemperature24HourConfig, this);
        bodyTemperatureEntityDao = new BodyTemperatureEntityDao(bodyTemperatureConfig, this);
        dailFileEntityDao = new DailFileEntityDao(dailFileConfig, this);
        ecg24HourEntityDao = new Ecg24HourEntityDao(ecg24HourConfig, this);
        ecgEntityDao = new EcgEntityDao(ecgConfig, this);
        gpsDataEntityDao = new GpsDataEntityDao(gpsDataConfig, this);
        heartRate24HourEntityDao = new HeartRate24HourEntityDao(heartRate24HourConfig, this);
        heartRateEntityDao = new HeartRateEntityDao(heartRateConfig, this);
        hrv24HourEntityDao = new Hrv24HourEntityDao(hrv24HourConfig, this);
        hrvEntityDao = new HrvEntityDao(hrvConfig, this);
        multipleSportEntityDao = new MultipleSportEntityDao(multipleSportConfig, this);
        pressure24HourEntityDao = new Pressure24HourEntityDao(pressure24HourConfig, this);
        pressureEntityDao = new PressureEntityDao(pressureConfig, this);
        scubaDivingEntityDao = new ScubaDivingEntityDao(scubaDivingConfig, this);
        sleepEntityDao = new SleepEntityDao(sleepConfig, this);
        sleepExpandEntityDao = new SleepExpandEntityDao(sleepExpandConfig, this);
        sportHrEntityDao = new SportHrEntityDao(sportHrConfig, this);
        stepEntityDao = new StepEntityDao(stepConfig, this);
        userEntityDao = new UserEntityDao(userConfig, this);

        // Registration is keyed by entity class: passing a BloodOxygen24HourEntity to a generic
        // session method like insert is routed to bloodOxygen24HourEntityDao. An entity class left
        // out of this list would have no DAO for those generic calls.
        registerDao(BloodOxygen24HourEntity.class, bloodOxygen24HourEntityDao);
        registerDao(BloodOxygenEntity.class, bloodOxygenEntityDao);
        registerDao(BloodPressure24HourEntity.class, bloodPressure24HourEntityDao);
        registerDao(BloodPressureEntity.class, bloodPressureEntityDao);
        registerDao(BloodSugar24HourEntity.class, bloodSugar24HourEntityDao);
        registerDao(BloodSugarEntity.class, bloodSugarEntityDao);
        registerDao(BodyTemperature24HourEntity.class, bodyTemperature24HourEntityDao);
        registerDao(BodyTemperatureEntity.class, bodyTemperatureEntityDao);
        registerDao(DailFileEntity.class, dailFileEntityDao);
        registerDao(Ecg24HourEntity.class, ecg24HourEntityDao);
        registerDao(EcgEntity.class, ecgEntityDao);
        registerDao(GpsDataEntity.class, gpsDataEntityDao);
        registerDao(HeartRate24HourEntity.class, heartRate24HourEntityDao);
        registerDao(HeartRateEntity.class, heartRateEntityDao);
        registerDao(Hrv24HourEntity.class, hrv24HourEntityDao);
        registerDao(HrvEntity.class, hrvEntityDao);
        registerDao(MultipleSportEntity.class, multipleSportEntityDao);
        registerDao(Pressure24HourEntity.class, pressure24HourEntityDao);
        registerDao(PressureEntity.class, pressureEntityDao);
        registerDao(ScubaDivingEntity.class, scubaDivingEntityDao);
        registerDao(SleepEntity.class, sleepEntityDao);
        registerDao(SleepExpandEntity.class, sleepExpandEntityDao);
        registerDao(SportHrEntity.class, sportHrEntityDao);
        registerDao(StepEntity.class, stepEntityDao);
        registerDao(UserEntity.class, userEntityDao);
    }
    
    /** Clears the identity scopes of all DAOs. */
    public void clear() {
        // Empties each table's identity cache so the next load reads fresh rows from the database;
        // objects callers already hold keep their current field values and are simply no longer
        // the cached instance for their key.
        bloodOxygen24HourConfig.clearIdentityScope();
        bloodOxygenConfig.clearIdentityScope();
        bloodPressure24HourConfig.clearIdentityScope();
        bloodPressureConfig.clearIdentityScope();
        bloodSugar24HourConfig.clearIdentityScope();
        bloodSugarConfig.clearIdentityScope();
        bodyTemperature24HourConfig.clearIdentityScope();
        bodyTemperatureConfig.clearIdentityScope();
        dailFileConfig.clearIdentityScope();
        ecg24HourConfig.clearIdentityScope();
        ecgConfig.clearIdentityScope();
        gpsDataConfig.clearIdentityScope();
        heartRate24HourConfig.clearIdentityScope();
        heartRateConfig.clearIdentityScope();
        hrv24HourConfig.clearIdentityScope();
        hrvConfig.clearIdentityScope();
        multipleSportConfig.clearIdentityScope();
        pressure24HourConfig.clearIdentityScope();
        pressureConfig.clearIdentityScope();
        scubaDivingConfig.clearIdentityScope();
        sleepConfig.clearIdentityScope();
        sleepExpandConfig.clearIdentityScope();
        sportHrConfig.clearIdentityScope();
        stepConfig.clearIdentityScope();
        userConfig.clearIdentityScope();
    }

    /**
     * Plain accessor; the public final field holds the same instance, and the DAO stays tied to
     * this session's cache.
     */
    public BloodOxygen24HourEntityDao getBloodOxygen24HourEntityDao() {
        return bloodOxygen24HourEntityDao;
    }

    public BloodOxygenEntityDao getBloodOxygenEntityDao() {
        return bloodOxygenEntityDao;
    }

    public BloodPressure24HourEntityDao getBloodPressure24HourEntityDao() {
        return bloodPressure24HourEntityDao;
    }

    public BloodPressureEntityDao getBloodPressureEntityDao() {
        return bloodPressureEntityDao;
    }

    public BloodSugar24HourEntityDao getBloodSugar24HourEntityDao() {
        return bloodSugar24HourEntityDao;
    }

    public BloodSugarEntityDao getBloodSugarEntityDao() {
        return bloodSugarEntityDao;
    }

    public BodyTemperature24HourEntityDao getBodyTemperature24HourEntityDao() {
        return bodyTemperature24HourEntityDao;
    }

    public BodyTemperatureEntityDao getBodyTemperatureEntityDao() {
        return bodyTemperatureEntityDao;
    }

    public DailFileEntityDao getDailFileEntityDao() {
        return dailFileEntityDao;
    }

    public Ecg24HourEntityDao getEcg24HourEntityDao() {
        return ecg24HourEntityDao;
    }

    public EcgEntityDao getEcgEntityDao() {
        return ecgEntityDao;
    }

    public GpsDataEntityDao getGpsDataEntityDao() {
        return gpsDataEntityDao;
    }

    public HeartRate24HourEntityDao getHeartRate24HourEntityDao() {
        return heartRate24HourEntityDao;
    }

    /**
     * Returns the DAO created in the constructor; entities it loads share this session's
     * heart-rate identity scope until clear() runs.
     */
    public HeartRateEntityDao getHeartRateEntityDao() {
        return heartRateEntityDao;
    }

    public Hrv24HourEntityDao getHrv24HourEntityDao() {
        return hrv24HourEntityDao;
    }

    public HrvEntityDao getHrvEntityDao() {
        return hrvEntityDao;
    }

    public MultipleSportEntityDao getMultipleSportEntityDao() {
        return multipleSportEntityDao;
    }

    public Pressure24HourEntityDao getPressure24HourEntityDao() {
        return pressure24HourEntityDao;
    }

    public PressureEntityDao getPressureEntityDao() {
        return pressureEntityDao;
    }

    public ScubaDivingEntityDao getScubaDivingEntityDao() {
        return scubaDivingEntityDao;
    }

    public SleepEntityDao getSleepEntityDao() {
        return sleepEntityDao;
    }

    public SleepExpandEntityDao getSleepExpandEntityDao() {
        return sleepExpandEntityDao;
    }

    public SportHrEntityDao getSportHrEntityDao() {
        return sportHrEntityDao;
    }

    public StepEntityDao getStepEntityDao() {
        return stepEntityDao;
    }

    /**
     * Last accessor; like the others it returns the single DAO built for this session and creates
     * nothing new.
     */
    public UserEntityDao getUserEntityDao() {
        return userEntityDao;
    }

}
