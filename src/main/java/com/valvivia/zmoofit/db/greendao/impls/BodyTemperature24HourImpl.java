/*
 * Binds BaseImpl's shared query and write logic to the BodyTemperature24HourEntity table. The
 * caller chooses the key and time columns passed to the constructor, and the DAO is fetched from
 * the session on each call.
 */
package com.valvivia.zmoofit.db.greendao.impls;

import com.valvivia.zmoofit.db.greendao.dao.BodyTemperature24HourEntityDao;
import com.valvivia.zmoofit.db.greendao.dao.DaoSession;
import com.valvivia.zmoofit.db.greendao.entity.BodyTemperature24HourEntity;

import org.greenrobot.greendao.Property;

public class BodyTemperature24HourImpl extends BaseImpl<BodyTemperature24HourEntityDao, BodyTemperature24HourEntity> {

    public BodyTemperature24HourImpl(DaoSession daoSession, Property keyProperty, Property timeProperty) {
        super(daoSession, keyProperty, timeProperty);
    }

    @Override
    public BodyTemperature24HourEntityDao getDao() {
        return daoSession.getBodyTemperature24HourEntityDao();
    }
}
