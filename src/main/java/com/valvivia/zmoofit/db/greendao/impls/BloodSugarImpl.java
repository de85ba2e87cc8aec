/*
 * Binds BaseImpl's shared query and write logic to the BloodSugarEntity table. The caller chooses
 * the key and time columns, and the DAO is fetched from the session on each call.
 */
package com.valvivia.zmoofit.db.greendao.impls;

import com.valvivia.zmoofit.db.greendao.dao.BloodSugarEntityDao;
import com.valvivia.zmoofit.db.greendao.dao.DaoSession;
import com.valvivia.zmoofit.db.greendao.entity.BloodSugarEntity;

import org.greenrobot.greendao.Property;

public class BloodSugarImpl extends BaseImpl<BloodSugarEntityDao, BloodSugarEntity> {

    public BloodSugarImpl(DaoSession daoSession, Property keyProperty, Property timeProperty) {
        super(daoSession, keyProperty, timeProperty);
    }

    @Override
    public BloodSugarEntityDao getDao() {
        return daoSession.getBloodSugarEntityDao();
    }
}
