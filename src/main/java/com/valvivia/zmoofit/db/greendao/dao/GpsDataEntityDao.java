package com.valvivia.zmoofit.db.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.valvivia.zmoofit.db.greendao.entity.GpsDataEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "GPS_DATA_ENTITY".
*/
public class GpsDataEntityDao extends AbstractDao<GpsDataEntity, Long> {

    public static final String TABLENAME = "GPS_DATA_ENTITY";

    /**
     * Properties of entity GpsDataEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     * IsFromDevice holds field valid (set from SportData.isFromDevice); CollectTime is the TIME column
     * that MyOpenDBHelper.migrateGpsData keeps.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TimeStamp = new Property(1, Long.class, "timeStamp", false, "TIME_STAMP");
        public final static Property UserId = new Property(2, Integer.class, "userId", false, "USER_ID");
        public final static Property Latitude = new Property(3, double.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(4, double.class, "longitude", false, "LONGITUDE");
        public final static Property Altitude = new Property(5, double.class, "altitude", false, "ALTITUDE");
        public final static Property CollectTime = new Property(6, long.class, "collectTime", false, "TIME");
        public final static Property IsFromDevice = new Property(7, boolean.class, "valid", false, "IS_FROM_DEVICE");
    }


    public GpsDataEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"GPS_DATA_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TIME_STAMP\" INTEGER NOT NULL ," + // 1: timeStamp
                "\"USER_ID\" INTEGER," + // 2: userId
                "\"LATITUDE\" REAL NOT NULL ," + // 3: latitude
                "\"LONGITUDE\" REAL NOT NULL ," + // 4: longitude
                "\"ALTITUDE\" REAL NOT NULL ," + // 5: altitude
                "\"TIME\" INTEGER NOT NULL ," + // 6: collectTime
                "\"IS_FROM_DEVICE\" INTEGER NOT NULL );"); // 7: valid
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GPS_DATA_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, GpsDataEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        stmt.bindLong(2, entity.getTimeStamp());
 
        Integer userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(3, userId);
        }
 
        stmt.bindDouble(4, entity.getLatitude());
 
        stmt.bindDouble(5, entity.getLongitude());
 
        stmt.bindDouble(6, entity.getAltitude());
 
        stmt.bindLong(7, entity.getCollectTime());
 
        stmt.bindLong(8, entity.isValid() ? 1L: 0L);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, GpsDataEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        stmt.bindLong(2, entity.getTimeStamp());
 
        Integer userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(3, userId);
        }
 
        stmt.bindDouble(4, entity.getLatitude());
 
        stmt.bindDouble(5, entity.getLongitude());
 
        stmt.bindDouble(6, entity.getAltitude());
 
        stmt.bindLong(7, entity.getCollectTime());
 
        stmt.bindLong(8, entity.isValid() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
 
    @Override
    public GpsDataEntity readEntity(Cursor cursor, int offset) {
        GpsDataEntity entity = new GpsDataEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // timeStamp
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // userId
            cursor.getDouble(offset + 3), // latitude
            cursor.getDouble(offset + 4), // longitude
            cursor.getDouble(offset + 5), // altitude
            cursor.getLong(offset + 6), // collectTime
            cursor.getShort(offset + 7) != 0 // valid
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, GpsDataEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTimeStamp(cursor.getLong(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setLatitude(cursor.getDouble(offset + 3));
        entity.setLongitude(cursor.getDouble(offset + 4));
        entity.setAltitude(cursor.getDouble(offset + 5));
        entity.setCollectTime(cursor.getLong(offset + 6));
        entity.setValid(cursor.getShort(offset + 7) != 0);
     }
    
    @Override
    public final Long updateKeyAfterInsert(GpsDataEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(GpsDataEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GpsDataEntity entity) {
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
