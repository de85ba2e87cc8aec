package com.valvivia.zmoofit.moudle.home.model;

import java.util.List;

/**
 * 自定义卡片的 Model 层：
 * 职责：从 AppLocalData 读取、保存用户自定义的卡片列表
 * 数据来源：[AppLocalData → JSON 字符串 → List<NewCardEdit>]
 * 无网络请求。
 */
public interface EditCardModel {

    /**
     * 获取用户自定义的卡片列表。
     * 数据流转：[AppLocalData → List<NewCardEdit>]
     */
    List getCardEdits();

    /**
     * 将卡片列表保存到本地。
     * 数据流转：[List<NewCardEdit> → JSON → AppLocalData]
     */
    void saveCardEdits(List list);
}
