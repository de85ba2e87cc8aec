package com.valvivia.zmoofit.db.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.valvivia.zmoofit.db.greendao.entity.StepEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "STEP_ENTITY".
*/
public class StepEntityDao extends AbstractDao<StepEntity, Long> {

    public static final String TABLENAME = "STEP_ENTITY";

    /**
     * Properties of entity StepEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     * Steps holds field stepCount.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TimeStamp = new Property(1, Long.class, "timeStamp", false, "TIME_STAMP");
        public final static Property UserId = new Property(2, Integer.class, "userId", false, "USER_ID");
        public final static Property Steps = new Property(3, Integer.class, "stepCount", false, "STEPS");
        public final static Property StepType = new Property(4, Integer.class, "stepType", false, "STEP_TYPE");
        public final static Property Calories = new Property(5, Float.class, "calories", false, "CALORIES");
        public final static Property Distance = new Property(6, Float.class, "distance", false, "DISTANCE");
        public final static Property Details = new Property(7, String.class, "details", false, "DETAILS");
    }


    public StepEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"STEP_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TIME_STAMP\" INTEGER," + // 1: timeStamp
                "\"USER_ID\" INTEGER," + // 2: userId
                "\"STEPS\" INTEGER," + // 3: stepCount
                "\"STEP_TYPE\" INTEGER," + // 4: stepType
                "\"CALORIES\" REAL," + // 5: calories
                "\"DISTANCE\" REAL," + // 6: distance
                "\"DETAILS\" TEXT);"); // 7: details
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STEP_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, StepEntity entity) {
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
 
        Integer stepCount = entity.getStepCount();
        if (stepCount != null) {
            stmt.bindLong(4, stepCount);
        }
 
        Integer stepType = entity.getStepType();
        if (stepType != null) {
            stmt.bindLong(5, stepType);
        }
 
        Float calories = entity.getCalories();
        if (calories != null) {
            stmt.bindDouble(6, calories);
        }
 
        Float distance = entity.getDistance();
        if (distance != null) {
            stmt.bindDouble(7, distance);
        }
 
        String details = entity.getDetails();
        if (details != null) {
            stmt.bindString(8, details);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, StepEntity entity) {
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
 
        Integer stepCount = entity.getStepCount();
        if (stepCount != null) {
            stmt.bindLong(4, stepCount);
        }
 
        Integer stepType = entity.getStepType();
        if (stepType != null) {
            stmt.bindLong(5, stepType);
        }
 
        Float calories = entity.getCalories();
        if (calories != null) {
            stmt.bindDouble(6, calories);
        }
 
        Float distance = entity.getDistance();
        if (distance != null) {
            stmt.bindDouble(7, distance);
        }
 
        String details = entity.getDetails();
        if (details != null) {
            stmt.bindString(8, details);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
 
    @Override
    public StepEntity readEntity(Cursor cursor, int offset) {
        StepEntity entity = new StepEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // timeStamp
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // userId
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // stepCount
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // stepType
            cursor.isNull(offset + 5) ? null : cursor.getFloat(offset + 5), // calories
            cursor.isNull(offset + 6) ? null : cursor.getFloat(offset + 6), // distance
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // details
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, StepEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTimeStamp(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setStepCount(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setStepType(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setCalories(cursor.isNull(offset + 5) ? null : cursor.getFloat(offset + 5));
        entity.setDistance(cursor.isNull(offset + 6) ? null : cursor.getFloat(offset + 6));
        entity.setDetails(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    @Override
    public final Long updateKeyAfterInsert(StepEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(StepEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(StepEntity entity) {
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
