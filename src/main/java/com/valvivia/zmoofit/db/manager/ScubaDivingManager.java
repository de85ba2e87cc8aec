/*
 * Passes scuba diving lookups straight to DbHelper, returning every stored ScubaDivingEntity or
 * the one stored for a given timestamp.
 */
package com.valvivia.zmoofit.db.manager;

import com.valvivia.zmoofit.db.greendao.DbHelper;
import com.valvivia.zmoofit.db.greendao.entity.ScubaDivingEntity;

import java.util.List;

public class ScubaDivingManager {

    public static List getAllData() {
        return DbHelper.getInstance().getAllScubaDiving();
    }

    public static ScubaDivingEntity getByTime(long timeStamp) {
        return DbHelper.getInstance().getScubaDivingByTime(timeStamp);
    }
}
