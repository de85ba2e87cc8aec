/*
 * Binds BaseImpl's shared query and write logic to the HrvEntity table. The caller chooses the key
 * and time columns, and the DAO comes from the session on each call.
 */
package com.valvivia.zmoofit.db.greendao.impls;

import com.valvivia.zmoofit.db.greendao.dao.DaoSession;
import com.valvivia.zmoofit.db.greendao.dao.HrvEntityDao;
import com.valvivia.zmoofit.db.greendao.entity.HrvEntity;

import org.greenrobot.greendao.Property;

public class HrvImpl extends BaseImpl<HrvEntityDao, HrvEntity> {

    public HrvImpl(DaoSession daoSession, Property keyProperty, Property timeProperty) {
        super(daoSession, keyProperty, timeProperty);
    }

    @Override
    public HrvEntityDao getDao() {
        return daoSession.getHrvEntityDao();
    }
}
