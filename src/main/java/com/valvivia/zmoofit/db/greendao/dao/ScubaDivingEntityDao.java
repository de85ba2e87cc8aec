package com.valvivia.zmoofit.db.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.valvivia.zmoofit.db.greendao.entity.ScubaDivingEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "SCUBA_DIVING_ENTITY".
*/
public class ScubaDivingEntityDao extends AbstractDao<ScubaDivingEntity, Long> {

    public static final String TABLENAME = "SCUBA_DIVING_ENTITY";

    /**
     * Properties of entity ScubaDivingEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names. The columns are those of
     * MyOpenDBHelper.createScubaDivingTable (depth in INTERVAL, endTime in END_TIME_STAMP).
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, Integer.class, "userId", false, "USER_ID");
        public final static Property Depth = new Property(2, int.class, "depth", false, "INTERVAL");
        public final static Property TimeStamp = new Property(3, Long.class, "timeStamp", false, "TIME_STAMP");
        public final static Property EndTime = new Property(4, Long.class, "endTime", false, "END_TIME_STAMP");
        public final static Property Details = new Property(5, String.class, "details", false, "DETAILS");
    }


    public ScubaDivingEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SCUBA_DIVING_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER," + // 1: userId
                "\"INTERVAL\" INTEGER NOT NULL ," + // 2: depth
                "\"TIME_STAMP\" INTEGER NOT NULL ," + // 3: timeStamp
                "\"END_TIME_STAMP\" INTEGER NOT NULL ," + // 4: endTime
                "\"DETAILS\" TEXT);"); // 5: details
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SCUBA_DIVING_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, ScubaDivingEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(2, userId);
        }
 
        stmt.bindLong(3, entity.getDepth());
 
        stmt.bindLong(4, entity.getTimeStamp());
 
        stmt.bindLong(5, entity.getEndTime());
 
        String details = entity.getDetails();
        if (details != null) {
            stmt.bindString(6, details);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, ScubaDivingEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(2, userId);
        }
 
        stmt.bindLong(3, entity.getDepth());
 
        stmt.bindLong(4, entity.getTimeStamp());
 
        stmt.bindLong(5, entity.getEndTime());
 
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
    public ScubaDivingEntity readEntity(Cursor cursor, int offset) {
        ScubaDivingEntity entity = new ScubaDivingEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // userId
            cursor.getInt(offset + 2), // depth
            cursor.getLong(offset + 3), // timeStamp
            cursor.getLong(offset + 4), // endTime
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // details
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ScubaDivingEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setDepth(cursor.getInt(offset + 2));
        entity.setTimeStamp(cursor.getLong(offset + 3));
        entity.setEndTime(cursor.getLong(offset + 4));
        entity.setDetails(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    @Override
    public final Long updateKeyAfterInsert(ScubaDivingEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ScubaDivingEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ScubaDivingEntity entity) {
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
