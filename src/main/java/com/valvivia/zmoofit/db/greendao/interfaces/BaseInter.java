/*
 * Declares a generic data-access contract that pairs a greenDAO AbstractDao keyed by Long with an
 * entity type bounded by BaseEntity; lookups take an Integer id and, for some, timestamps.
 */
package com.valvivia.zmoofit.db.greendao.interfaces;

import com.valvivia.zmoofit.db.greendao.entity.BaseEntity;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;

public interface BaseInter<D extends AbstractDao<T, Long>,T extends BaseEntity> {

    D getDao();

    /**
     * 存储实体
     *
     * @param entity 实体信息
     */
    void saveEntity(BaseEntity entity);

    /**
     * Takes a raw List, so element types are not checked against T at compile time.
     */
    void saveAll(List entities);

    BaseEntity findFirstById(Integer id);
    
    List findAllById(Integer id);

    BaseEntity findLatestById(Integer id);

    List findInRange(Integer id, Long startTimeStamp, Long endTimeStamp);

    BaseEntity findByIdAndTime(Integer id, Long time);

    void deleteByIdAndTime(Integer id, Long time);

}
