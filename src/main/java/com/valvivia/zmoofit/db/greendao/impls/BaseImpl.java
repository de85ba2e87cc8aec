/*
 * Provides generic greenDAO reads and writes over one entity table, shared by subclasses that only
 * supply getDao(). Each method asks getDao() for the DAO on every call, builds a QueryBuilder
 * ordered or filtered by the timeProperty column, and returns a list or a single BaseEntity. Only
 * findLatestById also filters by keyProperty. Writes go through insertOrReplace, so a row whose
 * primary key already exists is overwritten rather than duplicated.
 */
package com.valvivia.zmoofit.db.greendao.impls;

import com.valvivia.zmoofit.db.greendao.dao.DaoSession;
import com.valvivia.zmoofit.db.greendao.entity.BaseEntity;
import com.valvivia.zmoofit.db.greendao.interfaces.BaseInter;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * D must be a DAO keyed by Long over entity type T, which ties getDao() to the entity type that
 * saveEntity casts to.
 */
public abstract class BaseImpl<D extends AbstractDao<T, Long>, T extends BaseEntity> implements BaseInter<D, T> {
    /**
     * Column compared with the userId argument; findLatestById is the only method that reads it.
     */
    public Property keyProperty;
    /**
     * Column used for every ordering, range and exact-time match below, so it must be a timestamp
     * column of T's table.
     */
    public Property timeProperty;
    /**
     * Source of each subclass's DAO and the object that deleteByIdAndTime deletes through.
     */
    public DaoSession daoSession;

    public BaseImpl(DaoSession daoSession, Property keyProperty, Property timeProperty) {
        this.daoSession = daoSession;
        this.keyProperty = keyProperty;
        this.timeProperty = timeProperty;
    }

    @Override
    public BaseEntity findFirstById(Integer deviceId) {
        D dao = getDao();
        QueryBuilder<?> builder = dao.queryBuilder();
        // Ascending order with limit 1 yields the earliest row in the whole table, or null at the
        // end when the table is empty.
        builder.orderAsc(timeProperty);
        builder.limit(1);
        List<?> list = builder.list();
        if (list != null && !list.isEmpty()) {
            return (BaseEntity) list.get(0);
        }
        return null;
    }

    @Override
    public List findAllById(Integer deviceId) {
        D dao = getDao();
        QueryBuilder<?> builder = dao.queryBuilder();
        // No where clause, so every row of the table comes back, newest first.
        builder.orderDesc(timeProperty);
        return builder.list();
    }

    /**
     * Returns the latest row of the given user by timeProperty, or null when that user has none.
     */
    @Override
    public BaseEntity findLatestById(Integer userId) {
        D dao = getDao();
        QueryBuilder<?> builder = dao.queryBuilder();
        builder.where(keyProperty.eq(userId));
        builder.orderDesc(timeProperty);
        builder.limit(1);
        List<?> list = builder.list();
        if (list != null && !list.isEmpty()) {
            return (BaseEntity) list.get(0);
        }
        return null;
    }

    @Override
    public void deleteByIdAndTime(Integer deviceId, Long timeStamp) {
        D dao = getDao();
        // ge keeps rows at or after timeStamp; with timeStamp 1000, rows at 1000 and 1500 are
        // deleted and a row at 999 stays.
        List<T> list = dao.queryBuilder().where(timeProperty.ge(timeStamp)).list();
        if (list != null && list.size() > 0) {
            for (T t : list) {
                // Rows are loaded first and then deleted one at a time through the session instead
                // of by one bulk delete query.
                daoSession.delete(t);
            }
        }
    }

    @Override
    public void saveEntity(BaseEntity entity) {
        // A null entity is ignored without touching the database.
        if (entity == null) {
            return;
        }
        D dao = getDao();
        // insertOrReplace overwrites any existing row with the same primary key.
        dao.insertOrReplace((T) entity);
    }

    @Override
    public List findInRange(Integer deviceId, Long startTime, Long endTime) {
        D dao = getDao();
        QueryBuilder<?> builder = dao.queryBuilder();
        // Both bounds are inclusive: startTime 100 and endTime 200 return rows at 100, 150 and
        // 200, newest first.
        builder.where(timeProperty.ge(startTime),
                timeProperty.le(endTime));
        builder.orderDesc(timeProperty);
        return builder.list();
    }

    @Override
    public BaseEntity findByIdAndTime(Integer deviceId, Long timeStamp) {
        D dao = getDao();
        QueryBuilder<?> builder = dao.queryBuilder();
        // Only rows whose time equals timeStamp exactly are candidates.
        builder.where(timeProperty.eq(timeStamp));
        builder.orderDesc(timeProperty);
        List<?> list = builder.list();
        if (list == null || list.isEmpty()) {
            return null;
        }

        // Prefer an entry of the given user, then a shared (-1) entry, then the first one
        for (Object item : list) {
            BaseEntity entity = (BaseEntity) item;
            // Rows with a null userId never match, and a null deviceId matches no row here.
            if (entity.getUserId() != null && entity.getUserId().equals(deviceId)) {
                return entity;
            }
        }

        // Reached only when no row matched deviceId; with candidate userIds 3 and -1 and deviceId
        // 7, the -1 row is returned.
        for (Object item : list) {
            BaseEntity entity = (BaseEntity) item;
            if (entity.getUserId() != null && entity.getUserId().equals(-1)) {
                return entity;
            }
        }

        // Neither pass matched, so the first row in query order is returned.
        return (BaseEntity) list.get(0);
    }

    @Override
    public void saveAll(List list) {
        // A null or empty list returns early without opening a transaction.
        if (list == null || list.size() == 0) {
            return;
        }
        D dao = getDao();
        // The whole list is written in one transaction, each row replacing any row with the same
        // key.
        dao.insertOrReplaceInTx(list);
    }
}
