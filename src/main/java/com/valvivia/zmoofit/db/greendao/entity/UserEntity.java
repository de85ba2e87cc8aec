/*
 * Holds one user record: a timestamp, the user id and a details2 string, with getters and setters.
 */
package com.valvivia.zmoofit.db.greendao.entity;

public class UserEntity extends BaseEntity {
    public Long id;

    /**
     * 时间戳
     */
    public Long timeStamp;

    /**
     * user指明数据源
     */
    public Integer userId;

    /**
     * Written by setDetails and read by getDetails2.
     */
    public String details2;

    public UserEntity(Long id, Long timeStamp, Integer userId, String details2) {
        this.id = id;
        this.timeStamp = timeStamp;
        this.userId = userId;
        this.details2 = details2;
    }

    public UserEntity() {
    }

    @Override
    public Integer getUserId() {
        return userId;
    }

    /**
     * Overrides the BaseEntity method, so code holding a BaseEntity reference can set the time.
     */
    @Override
    public void setTimeStamp(Long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public Long getId() {
        return id;
    }

    public String getDetails2() {
        return details2;
    }

    public Long getTimeStamp() {
        return timeStamp;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Writes details2, which getDetails2 reads back.
     */
    public void setDetails(String details2) {
        this.details2 = details2;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }
}
