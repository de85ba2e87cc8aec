/*
 * Binds BaseImpl's shared query and write logic to the ScubaDivingEntity table. The caller chooses
 * the key and time columns, and the DAO is fetched from the session on each call.
 */
package com.valvivia.zmoofit.db.greendao.impls;

import com.valvivia.zmoofit.db.greendao.dao.DaoSession;
import com.valvivia.zmoofit.db.greendao.dao.ScubaDivingEntityDao;
import com.valvivia.zmoofit.db.greendao.entity.ScubaDivingEntity;

import org.greenrobot.greendao.Property;

public class ScubaDivingImpl extends BaseImpl<ScubaDivingEntityDao, ScubaDivingEntity> {

    public ScubaDivingImpl(DaoSession daoSession, Property keyProperty, Property timeProperty) {
        super(daoSession, keyProperty, timeProperty);
    }

    @Override
    public ScubaDivingEntityDao getDao() {
        return daoSession.getScubaDivingEntityDao();
    }
}
