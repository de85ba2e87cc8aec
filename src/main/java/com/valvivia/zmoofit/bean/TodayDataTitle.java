/*
 * Header row for a multi-type list adapter; getItemType always returns 0, which separates it from
 * TodayDataValue rows that return 1.
 */
package com.valvivia.zmoofit.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class TodayDataTitle implements MultiItemEntity {
    // 标题项类型
    @Override
    public int getItemType() {
        return 0;
    }
}
