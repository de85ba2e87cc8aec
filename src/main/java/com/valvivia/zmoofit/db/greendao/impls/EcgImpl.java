/*
 * Binds BaseImpl's shared query and write logic to the EcgEntity table. The caller chooses the key
 * and time columns, and the DAO comes from the session on each call.
 */
package com.valvivia.zmoofit.db.greendao.impls;

import com.valvivia.zmoofit.db.greendao.dao.DaoSession;
import com.valvivia.zmoofit.db.greendao.dao.EcgEntityDao;
import com.valvivia.zmoofit.db.greendao.entity.EcgEntity;

import org.greenrobot.greendao.Property;

public class EcgImpl extends BaseImpl<EcgEntityDao, EcgEntity> {

    public EcgImpl(DaoSession daoSession, Property keyProperty, Property timeProperty) {
        super(daoSession, keyProperty, timeProperty);
    }

    @Override
    public EcgEntityDao getDao() {
        return daoSession.getEcgEntityDao();
    }
}
