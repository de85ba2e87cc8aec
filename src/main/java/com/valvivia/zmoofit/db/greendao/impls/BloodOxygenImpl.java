/*
 * Binds BaseImpl's shared query and write logic to the BloodOxygenEntity table. The caller chooses
 * the key and time columns, and the DAO is fetched from the session on each call.
 */
package com.valvivia.zmoofit.db.greendao.impls;

import com.valvivia.zmoofit.db.greendao.dao.BloodOxygenEntityDao;
import com.valvivia.zmoofit.db.greendao.dao.DaoSession;
import com.valvivia.zmoofit.db.greendao.entity.BloodOxygenEntity;

import org.greenrobot.greendao.Property;

public class BloodOxygenImpl extends BaseImpl<BloodOxygenEntityDao, BloodOxygenEntity> {

    public BloodOxygenImpl(DaoSession daoSession, Property keyProperty, Property timeProperty) {
        super(daoSession, keyProperty, timeProperty);
    }

    @Override
    public BloodOxygenEntityDao getDao() {
        return daoSession.getBloodOxygenEntityDao();
    }
}
