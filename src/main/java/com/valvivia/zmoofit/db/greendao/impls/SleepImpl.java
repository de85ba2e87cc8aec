/*
 * Binds BaseImpl's shared query and write logic to the SleepEntity table and also declares
 * SleepInter. The caller chooses the key and time columns passed to the constructor, and the DAO
 * is fetched from the session on each call.
 */
package com.valvivia.zmoofit.db.greendao.impls;

import com.valvivia.zmoofit.db.greendao.dao.DaoSession;
import com.valvivia.zmoofit.db.greendao.dao.SleepEntityDao;
import com.valvivia.zmoofit.db.greendao.entity.SleepEntity;
import com.valvivia.zmoofit.db.greendao.interfaces.SleepInter;

import org.greenrobot.greendao.Property;

public class SleepImpl extends BaseImpl<SleepEntityDao, SleepEntity> implements SleepInter {

    public SleepImpl(DaoSession daoSession, Property keyProperty, Property timeProperty) {
        super(daoSession, keyProperty, timeProperty);
    }

    @Override
    public SleepEntityDao getDao() {
        return daoSession.getSleepEntityDao();
    }
}
