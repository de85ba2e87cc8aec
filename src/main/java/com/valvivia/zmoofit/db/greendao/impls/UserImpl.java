/*
 * Binds BaseImpl's shared query and write logic to the UserEntity table. The caller chooses the
 * key and time columns, and the DAO comes from the session on each call.
 */
package com.valvivia.zmoofit.db.greendao.impls;

import com.valvivia.zmoofit.db.greendao.dao.DaoSession;
import com.valvivia.zmoofit.db.greendao.dao.UserEntityDao;
import com.valvivia.zmoofit.db.greendao.entity.UserEntity;

import org.greenrobot.greendao.Property;

public class UserImpl extends BaseImpl<UserEntityDao, UserEntity> {

    public UserImpl(DaoSession daoSession, Property keyProperty, Property timeProperty) {
        super(daoSession, keyProperty, timeProperty);
    }

    @Override
    public UserEntityDao getDao() {
        return daoSession.getUserEntityDao();
    }
}
