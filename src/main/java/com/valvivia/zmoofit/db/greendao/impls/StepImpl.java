/*
 * Binds BaseImpl's shared logic to the StepEntity table and narrows findFirstById to return the
 * earliest row with a positive step count.
 */
package com.valvivia.zmoofit.db.greendao.impls;

import com.valvivia.zmoofit.db.greendao.dao.DaoSession;
import com.valvivia.zmoofit.db.greendao.dao.StepEntityDao;
import com.valvivia.zmoofit.db.greendao.entity.StepEntity;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;

public class StepImpl extends BaseImpl<StepEntityDao, StepEntity> {

    public StepImpl(DaoSession daoSession, Property keyProperty, Property timeProperty) {
        super(daoSession, keyProperty, timeProperty);
    }

    @Override
    public StepEntityDao getDao() {
        return daoSession.getStepEntityDao();
    }

    @Override
    public StepEntity findFirstById(Integer deviceId) {
        StepEntityDao dao = getDao();
        QueryBuilder<StepEntity> builder = dao.queryBuilder();
        builder.orderAsc(timeProperty);
        // Rows with zero or negative Steps are skipped; for rows at times 10, 20 and 30 with steps
        // 0, 5 and 8, the row at 20 is returned.
        builder.where(StepEntityDao.Properties.Steps.gt(0));
        builder.limit(1);
        // limit(1) keeps unique() to at most one result, and it returns null when no row has steps
        // above zero.
        return builder.unique();
    }
}
