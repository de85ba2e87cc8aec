package com.valvivia.zmoofit.db.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.valvivia.zmoofit.db.greendao.entity.BloodPressure24HourEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "BLOOD_PRESSURE24_HOUR_ENTITY".
*/
public class BloodPressure24HourEntityDao extends AbstractDao<BloodPressure24HourEntity, Long> {

    public static final String TABLENAME = "BLOOD_PRESSURE24_HOUR_ENTITY";

    /**
     * Properties of entity BloodPressure24HourEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TimeStamp = new Property(1, Long.class, "timeStamp", false, "TIME_STAMP");
        public final static Property Systolic = new Property(2, Integer.class, "systolic", false, "SYSTOLIC");
        public final static Property Diastolic = new Property(3, Integer.class, "diastolic", false, "DIASTOLIC");
        public final static Property UserId = new Property(4, Integer.class, "userId", false, "USER_ID");
        public final static Property Details = new Property(5, String.class, "details", false, "DETAILS");
    }


    public BloodPressure24HourEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createBloodPressure24HourEntityTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"BLOOD_PRESSURE24_HOUR_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TIME_STAMP\" INTEGER," + // 1: timeStamp
                "\"SYSTOLIC\" INTEGER," + // 2: systolic
                "\"DIASTOLIC\" INTEGER," + // 3: diastolic
                "\"USER_ID\" INTEGER," + // 4: userId
                "\"DETAILS\" TEXT);"); // 5: details
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_BLOOD_PRESSURE24_HOUR_ENTITY_USER_ID_TIME_STAMP ON \"BLOOD_PRESSURE24_HOUR_ENTITY\"" +
                " (\"USER_ID\" ASC,\"TIME_STAMP\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BLOOD_PRESSURE24_HOUR_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, BloodPressure24HourEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long timeStamp = entity.getTimeStamp();
        if (timeStamp != null) {
            stmt.bindLong(2, timeStamp);
        }
 
        Integer systolic = entity.getSystolic();
        if (systolic != null) {
            stmt.bindLong(3, systolic);
        }
 
        Integer diastolic = entity.getDiastolic();
        if (diastolic != null) {
            stmt.bindLong(4, diastolic);
        }
 
        Integer userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(5, userId);
        }
 
        String details = entity.getDetails();
        if (details != null) {
            stmt.bindString(6, details);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, BloodPressure24HourEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long timeStamp = entity.getTimeStamp();
        if (timeStamp != null) {
            stmt.bindLong(2, timeStamp);
        }
 
        Integer systolic = entity.getSystolic();
        if (systolic != null) {
            stmt.bindLong(3, systolic);
        }
 
        Integer diastolic = entity.getDiastolic();
        if (diastolic != null) {
            stmt.bindLong(4, diastolic);
        }
 
        Integer userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(5, userId);
        }
 
        String details = entity.getDetails();
        if (details != null) {
            stmt.bindString(6, details);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
 
    @Override
    public BloodPressure24HourEntity readEntity(Cursor cursor, int offset) {
        BloodPressure24HourEntity entity = new BloodPressure24HourEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // timeStamp
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // systolic
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // diastolic
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // userId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // details
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, BloodPressure24HourEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTimeStamp(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setSystolic(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setDiastolic(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setUserId(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setDetails(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    @Override
    public final Long updateKeyAfterInsert(BloodPressure24HourEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(BloodPressure24HourEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BloodPressure24HourEntity entity) {
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
