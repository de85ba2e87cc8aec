/*
 * Helpers for greenDAO schema migrations that build raw SQLite statements by string concatenation
 * and run them through Database. They read a table's column names, copy rows between tables with
 * INSERT or REPLACE ... SELECT, and rename a temp_-prefixed table back to its base name. Used
 * together, these let a caller rebuild a table with a different column set.
 */
package com.valvivia.zmoofit.db.greendao;

import android.database.Cursor;
import android.text.TextUtils;

import com.valvivia.zmoofit.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.database.Database;

public class DbUtils {

    /**
     * 获取表中列名字
     *
     * @param db
     * @param tableName
     * @return
     */
    public static List getColumnNames(Database db, String tableName) {
        List columnNames = new ArrayList();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("PRAGMA table_info(" + tableName + ")", null);
            if (null != cursor) {
                int columnIndex = cursor.getColumnIndex("name");
                while (cursor.moveToNext()) {
                    columnNames.add(cursor.getString(columnIndex));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return columnNames;
    }

    public static String getTempTableName(String tableName) {
        // For example, GPS_DATA_ENTITY becomes temp_GPS_DATA_ENTITY; renameTempTable builds the
        // same name to find the table it renames.
        return "temp_" + tableName;
    }

    /**
     * 作用 : 全替换原数据
     * 如果存在主键相等, 会相互替换数据
     * 如果sourceTableName 存在非空字段, 并且没有默认值的时候，不能使用此方法
     *
     * @param db              数据库
     * @param sourceTableName 需要导入的表名字
     * @param targetTableName 需要重命名的表名字
     * @param insertColumn    需要导入的字段
     */
    public static void replaceTableData(Database db, String sourceTableName, String targetTableName, List insertColumn) {
        if (isListEmpty(insertColumn) || db == null || TextUtils.isEmpty(sourceTableName)) {
            return;
        }
        // The same column list is used on both sides, so each name must exist in both source and
        // target. When a copied row clashes with a target row on a primary or unique key, REPLACE
        // deletes the target row before inserting.
        String sql = "replace into " + targetTableName + "(" + TextUtils.join(",", insertColumn) + ")" + " select " +
                TextUtils.join(",", insertColumn) + " from " + sourceTableName + ";";
        LogUtil.debug("导入表SQL语句:" + sql);
        db.execSQL(sql);
        List sqlColumn = getColumnNames(db, getTempTableName(sourceTableName));
        LogUtil.debug("sql:" + sqlColumn);
    }

    /**
     * 将一个表中的数据导入到另外一个表
     * 通过select insert 语句实现
     *
     * @param db               数据库
     * @param targetTableName  //目标表名字
     * @param sourceTableName  // 源表名字
     * @param insertColumnName // 目标表字段
     * @param selectColumnName //源表字段
     * @param whereSql         // 查询语句 where a =1
     */
    public static void insertTableSelect(Database db, String targetTableName, String sourceTableName, List insertColumnName, List selectColumnName, String whereSql) {
        if (db == null || TextUtils.isEmpty(targetTableName) || isListEmpty(insertColumnName) || isListEmpty(selectColumnName) || TextUtils.isEmpty(sourceTableName)) {
            return;
        }
        StringBuilder insertTableStringBuilder = new StringBuilder();
        insertTableStringBuilder.append("INSERT INTO ");
        insertTableStringBuilder.append(targetTableName);
        insertTableStringBuilder.append(" (");
        insertTableStringBuilder.append(TextUtils.join(",", insertColumnName));
        insertTableStringBuilder.append(") SELECT ");
        insertTableStringBuilder.append(TextUtils.join(",", selectColumnName));
        insertTableStringBuilder.append(" FROM ");
        insertTableStringBuilder.append(sourceTableName);
        // whereSql is appended right after the source name with no separator, so it must start
        // with a space, as in " where HR >0". The two column lists are matched by position, not by
        // name.
        if (!TextUtils.isEmpty(whereSql)) {
            insertTableStringBuilder.append(whereSql);
        }
        insertTableStringBuilder.append(";");
        LogUtil.debug("sql: insertTableStringBuilder" + insertTableStringBuilder.toString());
        db.execSQL(insertTableStringBuilder.toString());
    }

    public static boolean isListEmpty(List list) {
        if (list == null || list.isEmpty()) {
            return true;
        }
        return false;
    }

    public static void renameTempTable(Database db, String tableName) {
        if (db == null || TextUtils.isEmpty(tableName)) {
            return;
        }
        // SQLite refuses the rename while a table named tableName still exists, so callers must
        // drop the original first.
        db.execSQL("alter table  " + DbUtils.getTempTableName(tableName) + " rename to " + tableName + ";");
    }
}
