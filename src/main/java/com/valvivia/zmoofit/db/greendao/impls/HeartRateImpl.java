/*
 * Binds BaseImpl's shared query and write logic to the HeartRateEntity table. The caller chooses
 * the key and time columns, and the DAO is fetched from the session on each call.
 */
package com.valvivia.zmoofit.db.greendao.impls;

import com.valvivia.zmoofit.db.greendao.dao.DaoSession;
import com.valvivia.zmoofit.db.greendao.dao.HeartRateEntityDao;
import com.valvivia.zmoofit.db.greendao.entity.HeartRateEntity;

import org.greenrobot.greendao.Property;

public class HeartRateImpl extends BaseImpl<HeartRateEntityDao, HeartRateEntity> {

    public HeartRateImpl(DaoSession daoSession, Property keyProperty, Property timeProperty) {
        super(daoSession, keyProperty, timeProperty);
    }

    @Override
    public HeartRateEntityDao getDao() {
        return daoSession.getHeartRateEntityDao();
    }
}
