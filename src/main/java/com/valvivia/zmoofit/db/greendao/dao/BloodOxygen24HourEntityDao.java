package com.valvivia.zmoofit.db.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.valvivia.zmoofit.db.greendao.entity.BloodOxygen24HourEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "BLOOD_OXYGEN24_HOUR_ENTITY".
*/
public class BloodOxygen24HourEntityDao extends AbstractDao<BloodOxygen24HourEntity, Long> {

    public static final String TABLENAME = "BLOOD_OXYGEN24_HOUR_ENTITY";

    /**
     * Properties of entity BloodOxygen24HourEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TimeStamp = new Property(1, Long.class, "timeStamp", false, "TIME_STAMP");
        public final static Property UserId = new Property(2, Integer.class, "userId", false, "USER_ID");
        public final static Property Max = new Property(3, Integer.class, "max", false, "MAX");
        public final static Property Min = new Property(4, Integer.class, "min", false, "MIN");
        public final static Property Avg = new Property(5, Integer.class, "avg", false, "AVG");
        public final static Property Details = new Property(6, String.class, "details", false, "DETAILS");
    }


    public BloodOxygen24HourEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createBloodOxygen24HourEntityTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"BLOOD_OXYGEN24_HOUR_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TIME_STAMP\" INTEGER," + // 1: timeStamp
                "\"USER_ID\" INTEGER," + // 2: userId
                "\"MAX\" INTEGER," + // 3: max
                "\"MIN\" INTEGER," + // 4: min
                "\"AVG\" INTEGER," + // 5: avg
                "\"DETAILS\" TEXT);"); // 6: details
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_BLOOD_OXYGEN24_HOUR_ENTITY_USER_ID_TIME_STAMP ON \"BLOOD_OXYGEN24_HOUR_ENTITY\"" +
                " (\"USER_ID\" ASC,\"TIME_STAMP\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BLOOD_OXYGEN24_HOUR_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, BloodOxygen24HourEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long timeStamp = entity.getTimeStamp();
        if (timeStamp != null) {
            stmt.bindLong(2, timeStamp);
        }
 
        Integer userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(3, userId);
        }
 
        Integer max = entity.getMax();
        if (max != null) {
            stmt.bindLong(4, max);
        }
 
        Integer min = entity.getMin();
        if (min != null) {
            stmt.bindLong(5, min);
        }
 
        Integer avg = entity.getAvg();
        if (avg != null) {
            stmt.bindLong(6, avg);
        }
 
        String details = entity.getDetails();
        if (details != null) {
            stmt.bindString(7, details);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, BloodOxygen24HourEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long timeStamp = entity.getTimeStamp();
        if (timeStamp != null) {
            stmt.bindLong(2, timeStamp);
        }
 
        Integer userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(3, userId);
        }
 
        Integer max = entity.getMax();
        if (max != null) {
            stmt.bindLong(4, max);
        }
 
        Integer min = entity.getMin();
        if (min != null) {
            stmt.bindLong(5, min);
        }
 
        Integer avg = entity.getAvg();
        if (avg != null) {
            stmt.bindLong(6, avg);
        }
 
        String details = entity.getDetails();
        if (details != null) {
            stmt.bindString(7, details);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
 
    @Override
    public BloodOxygen24HourEntity readEntity(Cursor cursor, int offset) {
        BloodOxygen24HourEntity entity = new BloodOxygen24HourEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // timeStamp
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // userId
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // max
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // min
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // avg
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // details
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, BloodOxygen24HourEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTimeStamp(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setMax(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setMin(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setAvg(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setDetails(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    @Override
    public final Long updateKeyAfterInsert(BloodOxygen24HourEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(BloodOxygen24HourEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BloodOxygen24HourEntity entity) {
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
