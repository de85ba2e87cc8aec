package com.valvivia.zmoofit.db.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.valvivia.zmoofit.db.greendao.entity.SleepEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "SLEEP_ENTITY".
*/
public class SleepEntityDao extends AbstractDao<SleepEntity, Long> {

    public static final String TABLENAME = "SLEEP_ENTITY";

    /**
     * Properties of entity SleepEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     * SmallSleep holds field score, where SleepParser and SleepDataManager keep the small sleep (nap) time.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TimeStamp = new Property(1, Long.class, "timeStamp", false, "TIME_STAMP");
        public final static Property UserId = new Property(2, Integer.class, "userId", false, "USER_ID");
        public final static Property DeepSleep = new Property(3, Integer.class, "deepSleep", false, "DEEP_SLEEP");
        public final static Property LightSleep = new Property(4, Integer.class, "lightSleep", false, "LIGHT_SLEEP");
        public final static Property Awake = new Property(5, Integer.class, "awake", false, "AWAKE");
        public final static Property Rem = new Property(6, Integer.class, "rem", false, "REM");
        public final static Property SmallSleep = new Property(7, Integer.class, "score", false, "SMALL_SLEEP");
        public final static Property Details = new Property(8, String.class, "details", false, "DETAILS");
    }


    public SleepEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SLEEP_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TIME_STAMP\" INTEGER," + // 1: timeStamp
                "\"USER_ID\" INTEGER," + // 2: userId
                "\"DEEP_SLEEP\" INTEGER," + // 3: deepSleep
                "\"LIGHT_SLEEP\" INTEGER," + // 4: lightSleep
                "\"AWAKE\" INTEGER," + // 5: awake
                "\"REM\" INTEGER," + // 6: rem
                "\"SMALL_SLEEP\" INTEGER NOT NULL ," + // 7: score
                "\"DETAILS\" TEXT);"); // 8: details
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SLEEP_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, SleepEntity entity) {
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
 
        Integer deepSleep = entity.getDeepSleep();
        if (deepSleep != null) {
            stmt.bindLong(4, deepSleep);
        }
 
        Integer lightSleep = entity.getLightSleep();
        if (lightSleep != null) {
            stmt.bindLong(5, lightSleep);
        }
 
        Integer awake = entity.getAwake();
        if (awake != null) {
            stmt.bindLong(6, awake);
        }
 
        Integer rem = entity.getRem();
        if (rem != null) {
            stmt.bindLong(7, rem);
        }
 
        stmt.bindLong(8, entity.getScore());
 
        String details = entity.getDetails();
        if (details != null) {
            stmt.bindString(9, details);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, SleepEntity entity) {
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
 
        Integer deepSleep = entity.getDeepSleep();
        if (deepSleep != null) {
            stmt.bindLong(4, deepSleep);
        }
 
        Integer lightSleep = entity.getLightSleep();
        if (lightSleep != null) {
            stmt.bindLong(5, lightSleep);
        }
 
        Integer awake = entity.getAwake();
        if (awake != null) {
            stmt.bindLong(6, awake);
        }
 
        Integer rem = entity.getRem();
        if (rem != null) {
            stmt.bindLong(7, rem);
        }
 
        stmt.bindLong(8, entity.getScore());
 
        String details = entity.getDetails();
        if (details != null) {
            stmt.bindString(9, details);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
 
    @Override
    public SleepEntity readEntity(Cursor cursor, int offset) {
        SleepEntity entity = new SleepEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // timeStamp
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // userId
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // deepSleep
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // lightSleep
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // awake
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // rem
            cursor.getInt(offset + 7), // score
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // details
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SleepEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTimeStamp(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setDeepSleep(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setLightSleep(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setAwake(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setRem(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setScore(cursor.getInt(offset + 7));
        entity.setDetails(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    @Override
    public final Long updateKeyAfterInsert(SleepEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SleepEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SleepEntity entity) {
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
