/*
 * Binds BaseImpl's shared logic to the GpsDataEntity table and adds two operations. One is a bulk
 * delete by exact TimeStamp that then clears the session cache. The other is an inclusive
 * time-range query limited to rows with a given IsFromDevice flag.
 */
package com.valvivia.zmoofit.db.greendao.impls;

import com.valvivia.zmoofit.db.greendao.dao.DaoSession;
import com.valvivia.zmoofit.db.greendao.dao.GpsDataEntityDao;
import com.valvivia.zmoofit.db.greendao.entity.GpsDataEntity;

import java.util.List;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.DeleteQuery;
import org.greenrobot.greendao.query.QueryBuilder;

public class GpsDataImpl extends BaseImpl<GpsDataEntityDao, GpsDataEntity> {

    public GpsDataImpl(DaoSession daoSession, Property keyProperty, Property timeProperty) {
        super(daoSession, keyProperty, timeProperty);
    }

    @Override
    public GpsDataEntityDao getDao() {
        return daoSession.getGpsDataEntityDao();
    }

    public void deleteByTimeStamp(long timeStamp) {
        // Matches the fixed TimeStamp column, not the configurable timeProperty, so the two must
        // agree for this delete to hit the intended rows.
        DeleteQuery<GpsDataEntity> build = getDao().queryBuilder().
                where(GpsDataEntityDao.Properties.TimeStamp.eq(timeStamp)).buildDelete();
        // The delete runs straight in the database and leaves cached entities in place, which is
        // why the session is cleared next.
        build.executeDeleteWithoutDetachingEntities();
        // Clears the identity scope of every DAO in the session, so later reads reload rows from
        // the database.
        daoSession.clear();
    }

    public List<GpsDataEntity> findByRangeAndDevice(Integer deviceId, Long startTime, Long endTime
            , boolean isFromDevice) {
        GpsDataEntityDao dao = getDao();
        QueryBuilder<GpsDataEntity> builder = dao.queryBuilder();
        // Range bounds are inclusive, and only rows whose IsFromDevice equals the flag are
        // returned, newest first.
        builder.where(
                timeProperty.ge(startTime),
                timeProperty.le(endTime),
                GpsDataEntityDao.Properties.IsFromDevice.eq(isFromDevice)
        );
        builder.orderDesc(timeProperty);
        return builder.list();
    }
}
