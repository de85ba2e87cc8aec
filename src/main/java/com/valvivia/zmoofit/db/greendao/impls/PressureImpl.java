/*
 * Binds BaseImpl's shared query and write logic to the PressureEntity table. The caller chooses
 * the key and time columns, and the DAO is fetched from the session on each call.
 */
package com.valvivia.zmoofit.db.greendao.impls;

import com.valvivia.zmoofit.db.greendao.dao.DaoSession;
import com.valvivia.zmoofit.db.greendao.dao.PressureEntityDao;
import com.valvivia.zmoofit.db.greendao.entity.PressureEntity;

import org.greenrobot.greendao.Property;

public class PressureImpl extends BaseImpl<PressureEntityDao, PressureEntity> {

    public PressureImpl(DaoSession daoSession, Property keyProperty, Property timeProperty) {
        super(daoSession, keyProperty, timeProperty);
    }

    @Override
    public PressureEntityDao getDao() {
        return daoSession.getPressureEntityDao();
    }
}
