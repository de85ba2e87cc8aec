/*
 * Binds BaseImpl's shared query and write logic to the DailFileEntity table. The caller chooses
 * the key and time columns, and the DAO is fetched from the session on each call.
 */
package com.valvivia.zmoofit.db.greendao.impls;

import com.valvivia.zmoofit.db.greendao.dao.DailFileEntityDao;
import com.valvivia.zmoofit.db.greendao.dao.DaoSession;
import com.valvivia.zmoofit.db.greendao.entity.DailFileEntity;

import org.greenrobot.greendao.Property;

public class DailFileImpl extends BaseImpl<DailFileEntityDao, DailFileEntity> {

    public DailFileImpl(DaoSession daoSession, Property keyProperty, Property timeProperty) {
        super(daoSession, keyProperty, timeProperty);
    }

    @Override
    public DailFileEntityDao getDao() {
        return daoSession.getDailFileEntityDao();
    }
}
