/*
 * Binds BaseImpl's shared query and write logic to the Hrv24HourEntity table. The caller chooses
 * the key and time columns, and the DAO is fetched from the session on each call.
 */
package com.valvivia.zmoofit.db.greendao.impls;

import com.valvivia.zmoofit.db.greendao.dao.DaoSession;
import com.valvivia.zmoofit.db.greendao.dao.Hrv24HourEntityDao;
import com.valvivia.zmoofit.db.greendao.entity.Hrv24HourEntity;

import org.greenrobot.greendao.Property;

public class Hrv24HourImpl extends BaseImpl<Hrv24HourEntityDao, Hrv24HourEntity> {

    public Hrv24HourImpl(DaoSession daoSession, Property keyProperty, Property timeProperty) {
        super(daoSession, keyProperty, timeProperty);
    }

    @Override
    public Hrv24HourEntityDao getDao() {
        return daoSession.getHrv24HourEntityDao();
    }
}
