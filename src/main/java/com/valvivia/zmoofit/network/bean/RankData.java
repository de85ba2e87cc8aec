/*
 * Plain holder for one entry: a nickname plus rank and step count. Rank and steps are boxed
 * Integers, so they stay null when unset, and a caller unboxing one then gets a
 * NullPointerException.
 */
package com.valvivia.zmoofit.network.bean;

/**
 * 排行榜数据
 */

public class RankData {
    private String nickName;
    private Integer rank;
    private Integer steps;

    public String getNickName() {
        return nickName;
    }

    public Integer getRank() {
        return rank;
    }

    public Integer getSteps() {
        return steps;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    public void setSteps(Integer steps) {
        this.steps = steps;
    }
}
