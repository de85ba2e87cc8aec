package com.valvivia.zmoofit.moudle.sport.view;

/**
 * 运动视图 展示数据
 */

public interface ISportView {
    //设置运动状态
    void setSportState(int state);

    //获取运动状态
    int getSportState();

    //更新运动数据
    void updateSportData(String distance, String count);
}
