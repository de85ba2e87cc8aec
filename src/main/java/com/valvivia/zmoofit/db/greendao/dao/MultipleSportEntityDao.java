package com.valvivia.zmoofit.db.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.valvivia.zmoofit.db.greendao.entity.MultipleSportEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "MULTIPLE_SPORT_ENTITY".
*/
public class MultipleSportEntityDao extends AbstractDao<MultipleSportEntity, Long> {

    public static final String TABLENAME = "MULTIPLE_SPORT_ENTITY";

    /**
     * Properties of entity MultipleSportEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     * The entity keeps the sport type in sportState and the sport length in sportType (as getValid and
     * the sport screens read them), so SportType holds field sportState and SportTime field sportType.
     * IsFromDevice holds field valid.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TimeStamp = new Property(1, Long.class, "timeStamp", false, "TIME_STAMP");
        public final static Property UserId = new Property(2, Integer.class, "userId", false, "USER_ID");
        public final static Property Duration = new Property(3, long.class, "duration", false, "DURATION");
        public final static Property SportTime = new Property(4, int.class, "sportType", false, "SPORT_TIME");
        public final static Property SportType = new Property(5, int.class, "sportState", false, "SPORT_TYPE");
        public final static Property Distance = new Property(6, float.class, "distance", false, "DISTANCE");
        public final static Property Calories = new Property(7, int.class, "calories", false, "CALORIES");
        public final static Property IsFromDevice = new Property(8, boolean.class, "valid", false, "IS_FROM_DEVICE");
        public final static Property SpeedLevel = new Property(9, int.class, "speedLevel", false, "SPEED_LEVEL");
        public final static Property Intensity = new Property(10, int.class, "intensity", false, "INTENSITY");
    }


    public MultipleSportEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"MULTIPLE_SPORT_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TIME_STAMP\" INTEGER," + // 1: timeStamp
                "\"USER_ID\" INTEGER," + // 2: userId
                "\"DURATION\" INTEGER NOT NULL ," + // 3: duration
                "\"SPORT_TIME\" INTEGER NOT NULL ," + // 4: sportType
                "\"SPORT_TYPE\" INTEGER NOT NULL ," + // 5: sportState
                "\"DISTANCE\" REAL NOT NULL ," + // 6: distance
                "\"CALORIES\" INTEGER NOT NULL ," + // 7: calories
                "\"IS_FROM_DEVICE\" INTEGER NOT NULL ," + // 8: valid
                "\"SPEED_LEVEL\" INTEGER NOT NULL ," + // 9: speedLevel
                "\"INTENSITY\" INTEGER NOT NULL );"); // 10: intensity
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_MULTIPLE_SPORT_ENTITY_TIME_STAMP ON \"MULTIPLE_SPORT_ENTITY\"" +
                " (\"TIME_STAMP\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MULTIPLE_SPORT_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, MultipleSportEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long timeStamp = entity.getTimeStampValue();
        if (timeStamp != null) {
            stmt.bindLong(2, timeStamp);
        }
 
        Integer userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(3, userId);
        }
 
        stmt.bindLong(4, entity.getDuration());
 
        stmt.bindLong(5, entity.getSportType());
 
        stmt.bindLong(6, entity.sportState);
 
        stmt.bindDouble(7, entity.getDistance());
 
        stmt.bindLong(8, entity.getCalories());
 
        stmt.bindLong(9, entity.isValid() ? 1L: 0L);
 
        stmt.bindLong(10, entity.speedLevel);
 
        stmt.bindLong(11, entity.getIntensity());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, MultipleSportEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long timeStamp = entity.getTimeStampValue();
        if (timeStamp != null) {
            stmt.bindLong(2, timeStamp);
        }
 
        Integer userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(3, userId);
        }
 
        stmt.bindLong(4, entity.getDuration());
 
        stmt.bindLong(5, entity.getSportType());
 
        stmt.bindLong(6, entity.sportState);
 
        stmt.bindDouble(7, entity.getDistance());
 
        stmt.bindLong(8, entity.getCalories());
 
        stmt.bindLong(9, entity.isValid() ? 1L: 0L);
 
        stmt.bindLong(10, entity.speedLevel);
 
        stmt.bindLong(11, entity.getIntensity());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
 
    @Override
    public MultipleSportEntity readEntity(Cursor cursor, int offset) {
        MultipleSportEntity entity = new MultipleSportEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // timeStamp
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // userId
            cursor.getLong(offset + 3), // duration
            cursor.getInt(offset + 4), // sportType
            cursor.getInt(offset + 5), // sportState
            cursor.getFloat(offset + 6), // distance
            cursor.getInt(offset + 7), // calories
            cursor.getShort(offset + 8) != 0, // valid
            cursor.getInt(offset + 9), // speedLevel
            cursor.getInt(offset + 10) // intensity
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MultipleSportEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTimeStamp(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setDuration(cursor.getLong(offset + 3));
        entity.setSportType(cursor.getInt(offset + 4));
        entity.sportState = cursor.getInt(offset + 5);
        entity.setDistance(cursor.getFloat(offset + 6));
        entity.setCalories(cursor.getInt(offset + 7));
        entity.setValid(cursor.getShort(offset + 8) != 0);
        entity.speedLevel = cursor.getInt(offset + 9);
        entity.setIntensity(cursor.getInt(offset + 10));
     }
    
    @Override
    public final Long updateKeyAfterInsert(MultipleSportEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MultipleSportEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MultipleSportEntity entity) {
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
