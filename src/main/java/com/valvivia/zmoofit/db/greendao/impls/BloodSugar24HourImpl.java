/*
 * Binds BaseImpl's shared query and write logic to the BloodSugar24HourEntity table. The caller
 * chooses the key and time columns passed to the constructor, and the DAO comes from the session
 * on each call.
 */
package com.valvivia.zmoofit.db.greendao.impls;

import com.valvivia.zmoofit.db.greendao.dao.BloodSugar24HourEntityDao;
import com.valvivia.zmoofit.db.greendao.dao.DaoSession;
import com.valvivia.zmoofit.db.greendao.entity.BloodSugar24HourEntity;

import org.greenrobot.greendao.Property;

public class BloodSugar24HourImpl extends BaseImpl<BloodSugar24HourEntityDao, BloodSugar24HourEntity> {

    public BloodSugar24HourImpl(DaoSession daoSession, Property keyProperty, Property timeProperty) {
        super(daoSession, keyProperty, timeProperty);
    }

    @Override
    public BloodSugar24HourEntityDao getDao() {
        return daoSession.getBloodSugar24HourEntityDao();
    }
}
