/*
 * Binds BaseImpl's shared query and write logic to the Pressure24HourEntity table. The caller
 * chooses the key and time columns, and the DAO is fetched from the session on each call.
 */
package com.valvivia.zmoofit.db.greendao.impls;

import com.valvivia.zmoofit.db.greendao.dao.DaoSession;
import com.valvivia.zmoofit.db.greendao.dao.Pressure24HourEntityDao;
import com.valvivia.zmoofit.db.greendao.entity.Pressure24HourEntity;

import org.greenrobot.greendao.Property;

public class Pressure24HourImpl extends BaseImpl<Pressure24HourEntityDao, Pressure24HourEntity> {

    public Pressure24HourImpl(DaoSession daoSession, Property keyProperty, Property timeProperty) {
        super(daoSession, keyProperty, timeProperty);
    }

    @Override
    public Pressure24HourEntityDao getDao() {
        return daoSession.getPressure24HourEntityDao();
    }
}
