/*
 * Binds BaseImpl's shared query and write logic to the BloodPressure24HourEntity table. The caller
 * chooses the key and time columns passed to the constructor, and the DAO is fetched from the
 * session on each call.
 */
package com.valvivia.zmoofit.db.greendao.impls;

import com.valvivia.zmoofit.db.greendao.dao.BloodPressure24HourEntityDao;
import com.valvivia.zmoofit.db.greendao.dao.DaoSession;
import com.valvivia.zmoofit.db.greendao.entity.BloodPressure24HourEntity;

import org.greenrobot.greendao.Property;

public class BloodPressure24HourImpl extends BaseImpl<BloodPressure24HourEntityDao, BloodPressure24HourEntity> {

    public BloodPressure24HourImpl(DaoSession daoSession, Property keyProperty, Property timeProperty) {
        super(daoSession, keyProperty, timeProperty);
    }

    @Override
    public BloodPressure24HourEntityDao getDao() {
        return daoSession.getBloodPressure24HourEntityDao();
    }
}
