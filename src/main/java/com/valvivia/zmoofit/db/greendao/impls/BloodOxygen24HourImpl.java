/*
 * Binds BaseImpl's shared query and write logic to the BloodOxygen24HourEntity table. The caller
 * chooses the key and time columns, and the DAO is fetched from the session on each call.
 */
package com.valvivia.zmoofit.db.greendao.impls;

import com.valvivia.zmoofit.db.greendao.dao.BloodOxygen24HourEntityDao;
import com.valvivia.zmoofit.db.greendao.dao.DaoSession;
import com.valvivia.zmoofit.db.greendao.entity.BloodOxygen24HourEntity;

import org.greenrobot.greendao.Property;

public class BloodOxygen24HourImpl extends BaseImpl<BloodOxygen24HourEntityDao, BloodOxygen24HourEntity> {

    public BloodOxygen24HourImpl(DaoSession daoSession, Property keyProperty, Property timeProperty) {
        super(daoSession, keyProperty, timeProperty);
    }

    @Override
    public BloodOxygen24HourEntityDao getDao() {
        return daoSession.getBloodOxygen24HourEntityDao();
    }
}
