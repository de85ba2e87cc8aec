package com.valvivia.zmoofit.db.greendao.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 30): knows all DAOs and creates or drops their tables.
 */
public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 30;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        BloodOxygen24HourEntityDao.createBloodOxygen24HourEntityTable(db, ifNotExists);
        BloodOxygenEntityDao.createTable(db, ifNotExists);
        BloodPressure24HourEntityDao.createBloodPressure24HourEntityTable(db, ifNotExists);
        BloodPressureEntityDao.createTable(db, ifNotExists);
        BloodSugar24HourEntityDao.createTable(db, ifNotExists);
        BloodSugarEntityDao.createTable(db, ifNotExists);
        BodyTemperature24HourEntityDao.createTable(db, ifNotExists);
        BodyTemperatureEntityDao.createTable(db, ifNotExists);
        DailFileEntityDao.createTable(db, ifNotExists);
        Ecg24HourEntityDao.createTable(db, ifNotExists);
        EcgEntityDao.createTable(db, ifNotExists);
        GpsDataEntityDao.createTable(db, ifNotExists);
        HeartRate24HourEntityDao.createTable(db, ifNotExists);
        HeartRateEntityDao.createTable(db, ifNotExists);
        Hrv24HourEntityDao.createTable(db, ifNotExists);
        HrvEntityDao.createTable(db, ifNotExists);
        MultipleSportEntityDao.createTable(db, ifNotExists);
        Pressure24HourEntityDao.createTable(db, ifNotExists);
        PressureEntityDao.createTable(db, ifNotExists);
        ScubaDivingEntityDao.createTable(db, ifNotExists);
        SleepEntityDao.createTable(db, ifNotExists);
        SleepExpandEntityDao.createTable(db, ifNotExists);
        SportHrEntityDao.createTable(db, ifNotExists);
        StepEntityDao.createTable(db, ifNotExists);
        UserEntityDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        BloodOxygen24HourEntityDao.dropTable(db, ifExists);
        BloodOxygenEntityDao.dropTable(db, ifExists);
        BloodPressure24HourEntityDao.dropTable(db, ifExists);
        BloodPressureEntityDao.dropTable(db, ifExists);
        BloodSugar24HourEntityDao.dropTable(db, ifExists);
        BloodSugarEntityDao.dropTable(db, ifExists);
        BodyTemperature24HourEntityDao.dropTable(db, ifExists);
        BodyTemperatureEntityDao.dropTable(db, ifExists);
        DailFileEntityDao.dropTable(db, ifExists);
        Ecg24HourEntityDao.dropTable(db, ifExists);
        EcgEntityDao.dropTable(db, ifExists);
        GpsDataEntityDao.dropTable(db, ifExists);
        HeartRate24HourEntityDao.dropTable(db, ifExists);
        HeartRateEntityDao.dropTable(db, ifExists);
        Hrv24HourEntityDao.dropTable(db, ifExists);
        HrvEntityDao.dropTable(db, ifExists);
        MultipleSportEntityDao.dropTable(db, ifExists);
        Pressure24HourEntityDao.dropTable(db, ifExists);
        PressureEntityDao.dropTable(db, ifExists);
        ScubaDivingEntityDao.dropTable(db, ifExists);
        SleepEntityDao.dropTable(db, ifExists);
        SleepExpandEntityDao.dropTable(db, ifExists);
        SportHrEntityDao.dropTable(db, ifExists);
        StepEntityDao.dropTable(db, ifExists);
        UserEntityDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(BloodOxygen24HourEntityDao.class);
        registerDaoClass(BloodOxygenEntityDao.class);
        registerDaoClass(BloodPressure24HourEntityDao.class);
        registerDaoClass(BloodPressureEntityDao.class);
        registerDaoClass(BloodSugar24HourEntityDao.class);
        registerDaoClass(BloodSugarEntityDao.class);
        registerDaoClass(BodyTemperature24HourEntityDao.class);
        registerDaoClass(BodyTemperatureEntityDao.class);
        registerDaoClass(DailFileEntityDao.class);
        registerDaoClass(Ecg24HourEntityDao.class);
        registerDaoClass(EcgEntityDao.class);
        registerDaoClass(GpsDataEntityDao.class);
        registerDaoClass(HeartRate24HourEntityDao.class);
        registerDaoClass(HeartRateEntityDao.class);
        registerDaoClass(Hrv24HourEntityDao.class);
        registerDaoClass(HrvEntityDao.class);
        registerDaoClass(MultipleSportEntityDao.class);
        registerDaoClass(Pressure24HourEntityDao.class);
        registerDaoClass(PressureEntityDao.class);
        registerDaoClass(ScubaDivingEntityDao.class);
        registerDaoClass(SleepEntityDao.class);
        registerDaoClass(SleepExpandEntityDao.class);
        registerDaoClass(SportHrEntityDao.class);
        registerDaoClass(StepEntityDao.class);
        registerDaoClass(UserEntityDao.class);
    }

    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}; upgrades are
     * left to the subclass.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            createAllTables(db, false);
        }
    }
}
