/*
 * Binds BaseImpl's shared query and write logic to the BodyTemperatureEntity table. The caller
 * chooses the key and time columns passed to the constructor, and the DAO is fetched from the
 * session on each call.
 */
package com.valvivia.zmoofit.db.greendao.impls;

import com.valvivia.zmoofit.db.greendao.dao.BodyTemperatureEntityDao;
import com.valvivia.zmoofit.db.greendao.dao.DaoSession;
import com.valvivia.zmoofit.db.greendao.entity.BodyTemperatureEntity;

import org.greenrobot.greendao.Property;

public class BodyTemperatureImpl extends BaseImpl<BodyTemperatureEntityDao, BodyTemperatureEntity> {

    public BodyTemperatureImpl(DaoSession daoSession, Property keyProperty, Property timeProperty) {
        super(daoSession, keyProperty, timeProperty);
    }

    @Override
    public BodyTemperatureEntityDao getDao() {
        return daoSession.getBodyTemperatureEntityDao();
    }
}
