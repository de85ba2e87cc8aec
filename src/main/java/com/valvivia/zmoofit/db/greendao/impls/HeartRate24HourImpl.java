/*
 * Binds BaseImpl's shared query and write logic to the HeartRate24HourEntity table. The caller
 * chooses the key and time columns passed to the constructor, and the DAO comes from the session
 * on each call.
 */
package com.valvivia.zmoofit.db.greendao.impls;

import com.valvivia.zmoofit.db.greendao.dao.DaoSession;
import com.valvivia.zmoofit.db.greendao.dao.HeartRate24HourEntityDao;
import com.valvivia.zmoofit.db.greendao.entity.HeartRate24HourEntity;

import org.greenrobot.greendao.Property;

public class HeartRate24HourImpl extends BaseImpl<HeartRate24HourEntityDao, HeartRate24HourEntity> {

    public HeartRate24HourImpl(DaoSession daoSession, Property keyProperty, Property timeProperty) {
        super(daoSession, keyProperty, timeProperty);
    }

    @Override
    public HeartRate24HourEntityDao getDao() {
        return daoSession.getHeartRate24HourEntityDao();
    }
}
