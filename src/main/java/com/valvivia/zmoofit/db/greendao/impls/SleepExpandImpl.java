/*
 * Binds BaseImpl's shared query and write logic to the SleepExpandEntity table. The caller chooses
 * the key and time columns, and the DAO is fetched from the session on each call.
 */
package com.valvivia.zmoofit.db.greendao.impls;

import com.valvivia.zmoofit.db.greendao.dao.DaoSession;
import com.valvivia.zmoofit.db.greendao.dao.SleepExpandEntityDao;
import com.valvivia.zmoofit.db.greendao.entity.SleepExpandEntity;

import org.greenrobot.greendao.Property;

public class SleepExpandImpl extends BaseImpl<SleepExpandEntityDao, SleepExpandEntity> {

    public SleepExpandImpl(DaoSession daoSession, Property keyProperty, Property timeProperty) {
        super(daoSession, keyProperty, timeProperty);
    }

    @Override
    public SleepExpandEntityDao getDao() {
        return daoSession.getSleepExpandEntityDao();
    }
}
