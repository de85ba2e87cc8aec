package com.valvivia.zmoofit.db.greendao;

import android.content.Context;

import com.valvivia.zmoofit.db.greendao.dao.BloodOxygen24HourEntityDao;
import com.valvivia.zmoofit.db.greendao.dao.BloodPressure24HourEntityDao;
import com.valvivia.zmoofit.db.greendao.dao.BloodSugar24HourEntityDao;
import com.valvivia.zmoofit.db.greendao.dao.BloodSugarEntityDao;
import com.valvivia.zmoofit.db.greendao.dao.BodyTemperature24HourEntityDao;
import com.valvivia.zmoofit.db.greendao.dao.BodyTemperatureEntityDao;
import com.valvivia.zmoofit.db.greendao.dao.DaoMaster;
import com.valvivia.zmoofit.db.greendao.dao.Ecg24HourEntityDao;
import com.valvivia.zmoofit.db.greendao.dao.EcgEntityDao;
import com.valvivia.zmoofit.db.greendao.dao.GpsDataEntityDao;
import com.valvivia.zmoofit.db.greendao.dao.Hrv24HourEntityDao;
import com.valvivia.zmoofit.db.greendao.dao.HrvEntityDao;
import com.valvivia.zmoofit.db.greendao.dao.Pressure24HourEntityDao;
import com.valvivia.zmoofit.db.greendao.dao.PressureEntityDao;
import com.valvivia.zmoofit.db.greendao.dao.SleepEntityDao;
import com.valvivia.zmoofit.db.greendao.dao.SleepExpandEntityDao;
import com.valvivia.zmoofit.db.greendao.dao.SportHrEntityDao;
import com.valvivia.zmoofit.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.database.Database;

public class MyOpenDBHelper extends DaoMaster.OpenHelper {


    public MyOpenDBHelper(Context context, String name) {
        super(context, name);
    }

    @Override
    public void onCreate(Database db) {
        super.onCreate(db);
    }


    /**
     * 添加 scuba diving 表
     *
     * @param db
     * @param oldVersion
     */
    public final void createScubaDivingTable(Database db, int oldVersion) {
        // IF NOT EXISTS lets this step run again when 27 is the starting version without failing
        // on the existing table.
        db.execSQL("CREATE TABLE " + ("IF NOT EXISTS ") + "\"SCUBA_DIVING_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER," + // 1: userId
                "\"INTERVAL\" INTEGER NOT NULL ," + // 2: interval
                "\"TIME_STAMP\" INTEGER NOT NULL ," + // 3: timeStamp
                "\"END_TIME_STAMP\" INTEGER NOT NULL ," + // 4: endTimeStamp
                "\"DETAILS\" TEXT);"); // 5: details
    }

    /**
     * 小睡数据
     *
     * @param db
     * @param oldVersion
     */
    public final void addSmallSleepColumn(Database db, int oldVersion) {
        boolean isContainsSmallSleep = false;
        // ALTER TABLE ADD fails on a column that already exists, so the column list is checked
        // first; this keeps a rerun of case 28 from aborting the upgrade.
        List columns = DbUtils.getColumnNames(db, "SLEEP_ENTITY");
        for (String column : (List<String>) columns) {
            if (column.equals(SleepEntityDao.Properties.SmallSleep.columnName)) {
                isContainsSmallSleep = true;
            }
        }
        if (!isContainsSmallSleep) {
            // SQLite accepts a NOT NULL column added by ALTER TABLE only when it has a non-null
            // default, and existing sleep rows receive 0.
            String sql = "alter table " + "SLEEP_ENTITY" + " add " + SleepEntityDao.Properties.SmallSleep.columnName + " INTEGER NOT NULL " + "default 0";
            LogUtil.error("导入表SQL语句:" + sql);
            db.execSQL(sql);
        }
        SleepExpandEntityDao.createTable(db, true);
    }


    /**
     * 睡眠扩展表
     *
     * @param db
     * @param oldVersion
     */
    public final void upgradeTo29(Database db, int oldVersion) {
        SleepExpandEntityDao.createTable(db, true);
    }


    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        super.onUpgrade(db, oldVersion, newVersion);
        LogUtil.error("onUpgrade oldVersion", oldVersion, " newVersion ", newVersion);
        // The range is inclusive, so the starting version's own step runs again: from 27 to 30 the
        // loop runs cases 27, 28, 29 and 30. Starting at 19, the default branch recreates
        // everything at i = 19, and cases 20 to 30 still run afterwards against the fresh tables.
        for (int i = oldVersion; i <= newVersion; i++) {
            LogUtil.error("循环版本i" + i);
            switch (i) {
                case 30:
                    createHealthTables(db, oldVersion);
                    break;
                case 29:
                    upgradeTo29(db, oldVersion);
                    break;
                case 28:
                    addSmallSleepColumn(db, oldVersion);
                    break;
                case 27:
                    createScubaDivingTable(db, oldVersion);
                    break;
                case 26:
                    addIsFromDeviceColumn(db, oldVersion);
                    break;
                case 25:
                    upgradeTo25(db, oldVersion);
                    break;
                case 24:
                    upgradeTo24(db, oldVersion);
                    break;
                case 23:
                case 22:
                case 21:
                    break;
                case 20:
                    migrateGpsData(db);
                    break;
                // Any version in the range without a case, such as one below 20, drops
                // every table and recreates the current schema. All stored data is lost.
                default:
                    DaoMaster.dropAllTables(db, true);
                    onCreate(db);
            }
        }
        LogUtil.error("onUpgrade oldVersion ", oldVersion, " newVersion ", newVersion);
    }

    public final void migrateGpsData(Database db) {
        SportHrEntityDao.createTable(db, true);
        //查询SQL 是否包含HR 字段
        List columnName = DbUtils.getColumnNames(db, "GPS_DATA_ENTITY");
        // Without an HR column there is nothing to split out, so the method stops after creating
        // the heart-rate table.
        if (!columnName.contains("HR")) {
            return;
        }
        //迁移HR 表
        List insetHrColumnName = new ArrayList();
        insetHrColumnName.add(GpsDataEntityDao.Properties.TimeStamp.columnName);
        insetHrColumnName.add("HR");
        List selectHrColumnName = new ArrayList();
        selectHrColumnName.add(SportHrEntityDao.Properties.SportHrTime.columnName);
        selectHrColumnName.add(SportHrEntityDao.Properties.Hr.columnName);
        // selectHrColumnName is passed as the target list and insetHrColumnName as the source
        // list, and they pair by position. Each GPS row with HR above 0 therefore becomes one
        // SPORT_HR_ENTITY row holding its time stamp and HR value.
        DbUtils.insertTableSelect(db, "SPORT_HR_ENTITY", "GPS_DATA_ENTITY", selectHrColumnName
                , insetHrColumnName, " where HR >0");

        // 迁移GPS表
        List tempColumns = new ArrayList();
        // Keeps every existing GPS column except HR, in table order. Each kept column must also
        // exist in the temp table below, or the REPLACE copy fails.
        for (String column : (List<String>) columnName) {
            LogUtil.debug("sql列名" + column);
            if ("HR".equals(column)) {
                continue;
            }
            tempColumns.add(column);
        }
        //建立不含 HR 字段的临时 GPS 表
        String constraint = "IF NOT EXISTS ";
        // Has the GPS layout without HR and without IS_FROM_DEVICE; case 26 adds that column later
        // in the ascending loop.
        String sql = "CREATE TABLE " + constraint + "\"temp_GPS_DATA_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TIME_STAMP\" INTEGER NOT NULL ," + // 1: timeStamp
                "\"USER_ID\" INTEGER," + // 2: userId
                "\"LATITUDE\" REAL NOT NULL ," + // 3: latitude
                "\"LONGITUDE\" REAL NOT NULL ," + // 4: longitude
                "\"ALTITUDE\" REAL NOT NULL ," + // 5: altitude
                "\"TIME\" INTEGER NOT NULL );"; // 6: time

        db.execSQL(sql);
        // Order matters: rows are copied into the temp table and the original is dropped before
        // the rename. Dropping first would lose the rows, and renaming first would clash with the
        // existing table name.
        DbUtils.replaceTableData(db, "GPS_DATA_ENTITY", DbUtils.getTempTableName("GPS_DATA_ENTITY"), tempColumns);
        GpsDataEntityDao.dropTable(db, true);
        DbUtils.renameTempTable(db, "GPS_DATA_ENTITY");
    }

    /**
     * 创建表
     *
     * @param db
     * @param oldVersion
     */
    public final void upgradeTo24(Database db, int oldVersion) {
        // Starting from 23, the blood sugar and body temperature tables are dropped and recreated,
        // which discards their rows. From any other version, four tables are created only if
        // missing.
        if (oldVersion == 23) {
            BloodSugarEntityDao.dropTable(db, true);
            BodyTemperatureEntityDao.dropTable(db, true);
            BloodSugarEntityDao.createTable(db, true);
            BodyTemperatureEntityDao.createTable(db, true);
        } else {
            BloodSugarEntityDao.createTable(db, true);
            BodyTemperatureEntityDao.createTable(db, true);
            PressureEntityDao.createTable(db, true);
            EcgEntityDao.createTable(db, true);
        }
    }

    /**
     * 创建表
     *
     * @param db
     * @param oldVersion
     */
    public final void upgradeTo25(Database db, int oldVersion) {
        // From 23 or below, the two tables are emptied again. So from 22, upgradeTo24 first
        // creates four tables and this step then recreates two of them. From 24, the four tables
        // are created if missing; from 25 up, nothing happens.
        if (oldVersion <= 23) {
            BloodSugarEntityDao.dropTable(db, true);
            BodyTemperatureEntityDao.dropTable(db, true);
            BloodSugarEntityDao.createTable(db, true);
            BodyTemperatureEntityDao.createTable(db, true);
        } else if (oldVersion == 24) {
            BloodSugarEntityDao.createTable(db, true);
            BodyTemperatureEntityDao.createTable(db, true);
            PressureEntityDao.createTable(db, true);
            EcgEntityDao.createTable(db, true);
        }
    }

    /**
     * 添加多运动是否来源于设备字段
     *
     * @param db
     * @param oldVersion
     */
    public final void addIsFromDeviceColumn(Database db, int oldVersion) {
        boolean isContainsSmallSleep = false;
        // Checked first so that rerunning case 26 skips the ALTER TABLE, which would fail on a
        // column that already exists.
        List columns = DbUtils.getColumnNames(db, "GPS_DATA_ENTITY");
        for (String column : (List<String>) columns) {
            if (column.equals(GpsDataEntityDao.Properties.IsFromDevice.columnName)) {
                isContainsSmallSleep = true;
            }
        }
        if (!isContainsSmallSleep) {
            StringBuilder insertTableStringBuilder = new StringBuilder();
            insertTableStringBuilder.append("alter table ");
            insertTableStringBuilder.append("GPS_DATA_ENTITY");
            insertTableStringBuilder.append(" add ");
            insertTableStringBuilder.append("IS_FROM_DEVICE ");
            insertTableStringBuilder.append("INTEGER NOT NULL ");
            insertTableStringBuilder.append("default 0");
            LogUtil.debug("导入表SQL语句:" + insertTableStringBuilder.toString());
            db.execSQL(insertTableStringBuilder.toString());
            // The unique index is built only when the column was just added. SQLite refuses to
            // create it if MULTIPLE_SPORT_ENTITY already holds two rows with the same TIME_STAMP.
            db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS IDX_MULTIPLE_SPORT_ENTITY_TIME_STAMP ON MULTIPLE_SPORT_ENTITY (TIME_STAMP ASC);");
        }
    }

    public final void createHealthTables(Database db, int oldVersion) {
        // Each create call passes true, so tables that already exist keep their rows.
        HrvEntityDao.createTable(db, true);
        Hrv24HourEntityDao.createTable(db, true);
        BloodOxygen24HourEntityDao.createBloodOxygen24HourEntityTable(db, true);
        BloodPressure24HourEntityDao.createBloodPressure24HourEntityTable(db, true);
        BloodSugar24HourEntityDao.createTable(db, true);
        BodyTemperature24HourEntityDao.createTable(db, true);
        Pressure24HourEntityDao.createTable(db, true);
        Ecg24HourEntityDao.createTable(db, true);
    }
}
