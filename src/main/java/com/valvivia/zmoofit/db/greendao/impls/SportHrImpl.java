/*
 * Binds BaseImpl's shared query and write logic to the SportHrEntity table. The caller chooses the
 * key and time columns, and the DAO is fetched from the session on each call.
 */
package com.valvivia.zmoofit.db.greendao.impls;

import com.valvivia.zmoofit.db.greendao.dao.DaoSession;
import com.valvivia.zmoofit.db.greendao.dao.SportHrEntityDao;
import com.valvivia.zmoofit.db.greendao.entity.SportHrEntity;

import org.greenrobot.greendao.Property;

public class SportHrImpl extends BaseImpl<SportHrEntityDao, SportHrEntity> {

    public SportHrImpl(DaoSession daoSession, Property keyProperty, Property timeProperty) {
        super(daoSession, keyProperty, timeProperty);
    }

    @Override
    public SportHrEntityDao getDao() {
        return daoSession.getSportHrEntityDao();
    }
}
