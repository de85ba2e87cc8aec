/*
 * Binds BaseImpl's shared query and write logic to the BloodPressureEntity table. The caller
 * chooses the key and time columns passed to the constructor, and the DAO comes from the session
 * on each call.
 */
package com.valvivia.zmoofit.db.greendao.impls;

import com.valvivia.zmoofit.db.greendao.dao.BloodPressureEntityDao;
import com.valvivia.zmoofit.db.greendao.dao.DaoSession;
import com.valvivia.zmoofit.db.greendao.entity.BloodPressureEntity;

import org.greenrobot.greendao.Property;

public class BloodPressureImpl extends BaseImpl<BloodPressureEntityDao, BloodPressureEntity> {

    public BloodPressureImpl(DaoSession daoSession, Property keyProperty, Property timeProperty) {
        super(daoSession, keyProperty, timeProperty);
    }

    @Override
    public BloodPressureEntityDao getDao() {
        return daoSession.getBloodPressureEntityDao();
    }
}
