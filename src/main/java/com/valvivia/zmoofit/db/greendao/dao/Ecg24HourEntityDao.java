/*
 * Maps the ECG24_HOUR_ENTITY table to Ecg24HourEntity objects for greenDAO. Static methods create
 * and drop the table, bindValues writes an entity's seven fields into a prepared statement, and
 * readKey and the two readEntity methods rebuild keys and objects from a cursor. The Properties
 * ordinals, the bind indices (ordinal plus one) and the cursor offsets all follow one column
 * order, so adding or moving a column means changing all of them together. The row id serves as
 * the entity key and is written back after insert.
 */
package com.valvivia.zmoofit.db.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.valvivia.zmoofit.db.greendao.entity.Ecg24HourEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "ECG24_HOUR_ENTITY".
*/
public class Ecg24HourEntityDao extends AbstractDao<Ecg24HourEntity, Long> {

    /**
     * Table name shared by the SQL below and by callers that build raw queries against this table.
     */
    public static final String TABLENAME = "ECG24_HOUR_ENTITY";

    /**
     * Properties of entity Ecg24HourEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The only property marked as primary key; it maps to the "_id" column that holds the
         * SQLite row id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TimeStamp = new Property(1, Long.class, "timeStamp", false, "TIME_STAMP");
        public final static Property UserId = new Property(2, Integer.class, "userId", false, "USER_ID");
        public final static Property Max = new Property(3, Integer.class, "max", false, "MAX");
        public final static Property Min = new Property(4, Integer.class, "min", false, "MIN");
        public final static Property Avg = new Property(5, Integer.class, "avg", false, "AVG");
        /**
         * Ordinal 6 is the last column, so bindValues binds it at index 7 and the readers fetch it
         * at offset + 6.
         */
        public final static Property Details = new Property(6, String.class, "details", false, "DETAILS");
    }


    /**
     * Takes the session's cloned config, which carries the identity scope and database this DAO
     * uses.
     */
    public Ecg24HourEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, re-running creation on an existing schema is a no-op for both the
        // table and the index instead of an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The unique index on USER_ID plus TIME_STAMP makes a second insert for the same user and
        // timestamp fail with a constraint error; because SQLite treats NULLs as distinct in
        // unique indexes, rows with a null user id or timestamp never conflict.
        db.execSQL("CREATE TABLE " + constraint + "\"ECG24_HOUR_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TIME_STAMP\" INTEGER," + // 1: timeStamp
                "\"USER_ID\" INTEGER," + // 2: userId
                "\"MAX\" INTEGER," + // 3: max
                "\"MIN\" INTEGER," + // 4: min
                "\"AVG\" INTEGER," + // 5: avg
                "\"DETAILS\" TEXT);"); // 6: details
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_ECG24_HOUR_ENTITY_USER_ID_TIME_STAMP ON \"ECG24_HOUR_ENTITY\"" +
                " (\"USER_ID\" ASC,\"TIME_STAMP\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists false makes dropping a missing table raise an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ECG24_HOUR_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, Ecg24HourEntity entity) {
        // The statement is reused across entities, so clearing first makes every null field below
        // bind as SQL NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, which lets SQLite assign the next row id on insert.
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
            // Integer fields are widened to long because the statement binds every INTEGER column
            // with bindLong.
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
    public final void bindValues(SQLiteStatement stmt, Ecg24HourEntity entity) {
        // Same binding as the DatabaseStatement version, for callers holding an Android
        // SQLiteStatement; both must stay in step when a column changes.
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
        // offset is where this entity's columns start in the cursor, so the key sits at offset +
        // 0; a NULL id column yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
 
    @Override
    public Ecg24HourEntity readEntity(Cursor cursor, int offset) {
        // Builds a new object from seven columns starting at offset; with offset 3 the id comes
        // from column 3 and details from column 9. Each NULL column becomes a null field.
        Ecg24HourEntity entity = new Ecg24HourEntity( //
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
    public void readEntity(Cursor cursor, Ecg24HourEntity entity, int offset) {
        // Refreshes an existing object in place with the same column layout, so the caller's
        // reference stays valid.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTimeStamp(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setMax(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setMin(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setAvg(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setDetails(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    @Override
    public final Long updateKeyAfterInsert(Ecg24HourEntity entity, long rowId) {
        // After an insert, the row id SQLite generated is copied into the entity so later updates
        // and deletes can find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Ecg24HourEntity entity) {
        // Null-safe: a null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Ecg24HourEntity entity) {
        // Unlike getKey, this dereferences entity directly, so it must not be null; true means the
        // row id is known.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Returning true lets the base class run updates on existing rows.
        return true;
    }

}
