/*
 * Supplies the home-screen card list. A saved JSON string in AppLocalData is deserialized when
 * present; otherwise a default list is built from whether a Bluetooth address is known, the
 * device's function list and function-support checks. saveCardEdits writes the list back as JSON,
 * so once anything is saved, getCardEdits returns that instead of rebuilding defaults.
 */
package com.valvivia.zmoofit.moudle.home.model;

import android.text.TextUtils;

import com.veldetra.sdk.bean.FunctionList;
import com.valvivia.zmoofit.bean.NewCardEdit;
import com.valvivia.zmoofit.db.DataManager;
import com.valvivia.zmoofit.db.preferences.AppLocalData;
import com.valvivia.zmoofit.sdk.HBManager;
import com.valvivia.zmoofit.sdk.manager.FunctionManager;
import com.valvivia.zmoofit.util.GsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义卡片的 Model 层：
 * 根据功能支持表和设备信息控制哪些卡片显示。
 * 数据来源：[DataManager.getFunctionList() / FunctionManager.isFunctionSupported, AppLocalData.getNewCardEdit()]
 * 无网络请求。
 */
public class EditCardModelImpl implements EditCardModel {

    /**
     * 获取用户自定义的卡片列表。
     *
     * 无保存数据时：
     *   根据设备状态和功能支持表生成默认卡片列表
     *
     * 有保存数据时：
     *   数据来源：AppLocalData.getInstance().getNewCardEdit()（Gson 反序列化）
     *   数据流转：[AppLocalData → GsonUtils → List<NewCardEdit>]
     *
     * @return 卡片编辑列表
     */
    @Override
    public List getCardEdits() {
        String data = AppLocalData.getInstance().getNewCardEdit();
        // Only a null or empty saved string leads to defaults; any stored text is handed to Gson
        // as is.
        if (TextUtils.isEmpty(data)) {
            boolean hasBle = HBManager.getInstance().hasBluetoothAddress();
            // Cards from buildCardList use the one-argument constructor, while cards 10 and 11
            // added below pass a second argument (1 and 0).
            List<NewCardEdit> list = buildCardList(hasBle);
            if (hasBle) {
                FunctionList functionList = DataManager.getFunctionList();
                // N97 设备不添加以下卡片
                if (functionList == null || !functionList.isN97Device()) {
                    list.add(new NewCardEdit(10, 1));
                    // Card 11 additionally needs function 25 to be supported.
                    if (FunctionManager.isFunctionSupported(25)) {
                        list.add(new NewCardEdit(11, 0));
                    }
                }
            }
            return list;
        } else {
            return GsonUtils.fromJsonList(data, NewCardEdit.class);
        }
    }

    /**
     * 保存卡片列表。
     * 数据流转：[List<NewCardEdit> → JSON → AppLocalData]
     *
     * @param items 编辑后的卡片列表
     */
    @Override
    public void saveCardEdits(List items) {
        // A null list is ignored, so the previously saved string stays in place.
        if (items == null) {
            return;
        }
        String data = GsonUtils.toJson(items);
        AppLocalData.getInstance().setNewCardEdit(data);
    }

    /**
     * 生成默认卡片列表。
     * hasBle 为 false 时只含类型 0、1、2 的卡片；否则按 N97 判断和功能支持表追加卡片。
     *
     * @param hasBle 设备状态
     * @return 卡片列表
     */
    public List buildCardList(boolean hasBle) {
        Integer[] types;
        List<NewCardEdit> result = new ArrayList<>();
        // Without a Bluetooth address the defaults are always types 0, 1 and 2, with no N97 or
        // function check.
        if (hasBle) {
            List<Integer> list = new ArrayList<>();
            list.add(Integer.valueOf(0));
            list.add(Integer.valueOf(1));
            FunctionList functionList = DataManager.getFunctionList();
            // N97 设备不添加此卡片
            if (functionList == null || !functionList.isN97Device()) {
                list.add(Integer.valueOf(2));
            }
            // Each supported function id appends one card type. The order follows these checks, so
            // with functions 60 and 59 both supported, card 8 comes before card 7.
            if (FunctionManager.isFunctionSupported(9)) {
                list.add(Integer.valueOf(4));
            }
            if (FunctionManager.isFunctionSupported(10)) {
                list.add(Integer.valueOf(5));
            }
            if (FunctionManager.isFunctionSupported(57)) {
                list.add(Integer.valueOf(6));
            }
            if (FunctionManager.isFunctionSupported(60)) {
                list.add(Integer.valueOf(8));
            }
            if (FunctionManager.isFunctionSupported(59)) {
                list.add(Integer.valueOf(7));
            }
            if (FunctionManager.isFunctionSupported(58)) {
                list.add(Integer.valueOf(9));
            }
            if (FunctionManager.isFunctionSupported(52)) {
                list.add(Integer.valueOf(15));
            }
            if (FunctionManager.isFunctionSupported(81)) {
                list.add(Integer.valueOf(18));
            }
            // The collected types are copied to an array in the same order and then turned into
            // cards below.
            types = list.toArray(new Integer[list.size()]);
        } else {
            types = new Integer[]{0, 1, 2};
        }
        for (Integer num : types) {
            result.add(new NewCardEdit(num.intValue()));
        }
        return result;
    }
}
