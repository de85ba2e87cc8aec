/*
 * Binds BaseImpl's shared query and write logic to the Ecg24HourEntity table. The caller chooses
 * the key and time columns, and the DAO is fetched from the session on each call.
 */
package com.valvivia.zmoofit.db.greendao.impls;

import com.valvivia.zmoofit.db.greendao.dao.DaoSession;
import com.valvivia.zmoofit.db.greendao.dao.Ecg24HourEntityDao;
import com.valvivia.zmoofit.db.greendao.entity.Ecg24HourEntity;

import org.greenrobot.greendao.Property;

public class Ecg24HourImpl extends BaseImpl<Ecg24HourEntityDao, Ecg24HourEntity> {

    public Ecg24HourImpl(DaoSession daoSession, Property keyProperty, Property timeProperty) {
        super(daoSession, keyProperty, timeProperty);
    }

    @Override
    public Ecg24HourEntityDao getDao() {
        return daoSession.getEcg24HourEntityDao();
    }
}
