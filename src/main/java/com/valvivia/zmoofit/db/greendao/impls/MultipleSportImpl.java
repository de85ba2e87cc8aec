/*
 * Binds BaseImpl's shared logic to the MultipleSportEntity table and adds two operations. One is a
 * bulk delete by exact TimeStamp followed by a session cache clear. The other lists all rows of
 * one SportType, newest first by timeProperty.
 */
package com.valvivia.zmoofit.db.greendao.impls;

import com.valvivia.zmoofit.db.greendao.dao.DaoSession;
import com.valvivia.zmoofit.db.greendao.dao.MultipleSportEntityDao;
import com.valvivia.zmoofit.db.greendao.entity.MultipleSportEntity;

import java.util.List;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.DeleteQuery;
import org.greenrobot.greendao.query.QueryBuilder;

public class MultipleSportImpl extends BaseImpl<MultipleSportEntityDao, MultipleSportEntity> {

    public MultipleSportImpl(DaoSession daoSession, Property keyProperty, Property timeProperty) {
        super(daoSession, keyProperty, timeProperty);
    }

    @Override
    public MultipleSportEntityDao getDao() {
        return daoSession.getMultipleSportEntityDao();
    }

    public void deleteByTimeStamp(long timeStamp) {
        // Matches the fixed TimeStamp column rather than timeProperty, so the two must agree for
        // this delete to remove the intended rows.
        DeleteQuery<MultipleSportEntity> build = getDao().queryBuilder().
                where(MultipleSportEntityDao.Properties.TimeStamp.eq(timeStamp)).buildDelete();
        // Runs as one bulk delete in the database and leaves cached entities untouched.
        build.executeDeleteWithoutDetachingEntities();
        // Clears every DAO's identity scope so entities of the deleted rows are not served from
        // the cache afterwards.
        daoSession.clear();
    }

    public List<MultipleSportEntity> findBySportType(int sportType) {
        MultipleSportEntityDao dao = getDao();
        QueryBuilder<MultipleSportEntity> builder = dao.queryBuilder();
        // Ordering is set before the filter, which QueryBuilder allows; rows of the matching
        // SportType come back newest first.
        builder.orderDesc(timeProperty);
        builder.where(MultipleSportEntityDao.Properties.SportType.eq(sportType));
        return builder.list();
    }
}
