/*
 * Lets the user pick how the connected device presents custom message dialogs, then sends and
 * stores that choice. initTitle builds the list from the show types that the stored function list
 * reports, skipping AUTO, and preselects the previously saved item. Tapping a row only marks it
 * selected in the adapter, and nothing is sent until back is pressed. onBackClicked then, if a
 * device is connected, closes the screen, sends the selected type's value over BLE and saves it
 * through DataManager.
 */
package com.valvivia.zmoofit.moudle.device.activity;

import android.widget.ListView;

import butterknife.BindView;

import com.veldetra.sdk.bean.CustomDialogMessageFunction;
import com.veldetra.sdk.bean.FunctionList;
import com.veldetra.sdk.manager.impl.BLEManager;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.ProgressDialogActivity;
import com.valvivia.zmoofit.bean.DialogShowFunctionItem;
import com.valvivia.zmoofit.db.DataManager;
import com.valvivia.zmoofit.moudle.device.adapter.DialogShowFunctionAdapter;
import com.valvivia.zmoofit.sdk.HBManager;
import com.valvivia.zmoofit.util.ui.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class DialogShowFunctionActivity extends ProgressDialogActivity {
    @BindView(R.id.M5)
    ListView listView;
    public DialogShowFunctionAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.w;
    }

    @Override
    public void initTitle() {
        List<DialogShowFunctionItem> items = new ArrayList<>();
        FunctionList functionList = DataManager.getFunctionList();
        CustomDialogMessageFunction.ShowType[] showTypes = CustomDialogMessageFunction.ShowType.values();
        for (CustomDialogMessageFunction.ShowType showType : showTypes) {
            if (functionList.getCustomDialogMessageFunction().hasShowType(showType)) {
                // AUTO is never offered as a choice
                if (showType == CustomDialogMessageFunction.ShowType.AUTO) continue;
                DialogShowFunctionItem item = new DialogShowFunctionItem(showType, getShowTypeText(showType));
                items.add(item);
            }
        }

        // With no supported types the adapter stays null, so onBackClicked later just closes the
        // screen without sending anything.
        if (items.size() == 0) return;

        DialogShowFunctionItem item = DataManager.getDialogShowFunctionItem();
        if (item != null) {
            // The saved item is stored with empty text (see onBackClicked), so its label is
            // rebuilt here from its show type before it is handed to the adapter.
            item.text = getShowTypeText(item.showType);
        }

        adapter = new DialogShowFunctionAdapter(getApplicationContext(), items, item);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> adapter.setSelectedItem(adapter.getItem(position)));
    }

    public String getShowTypeText(CustomDialogMessageFunction.ShowType showType) {
        switch (showType) {
            case VIBRATE:
                return getString(R.string.E0);
            case LIGHT:
                return getString(R.string.D0);
            case VIBRATE_SHOW:
                // VIBRATE_SHOW joins the VIBRATE and LIGHT labels with a plus sign. AUTO and any
                // other type fall to the default and get an empty label.
                return getString(R.string.E0) + "+" + getString(R.string.D0);
            default:
                return "";
        }
    }

    @Override
    public void onBackClicked() {
        super.onBackClicked();
        // Without a connection only the toast is shown and finish is skipped, so the user stays on
        // the screen with the selection kept.
        if (!HBManager.getInstance().isDeviceConnected()) {
            ToastUtil.showToast(getApplicationContext(), R.string.v6);
            return;
        }
        finish();
        if (adapter == null || adapter.getSelectedItem() == null) return;
        CustomDialogMessageFunction.ShowType showType = adapter.getSelectedItem().showType;
        BLEManager.getInstance().setMessageDialogFunctionType(showType.getValue());
        // Only the show type is stored; the text is left empty and is recomputed in initTitle on
        // the next visit.
        DataManager.saveDialogShowFunctionItem(new DialogShowFunctionItem(showType, ""));
    }
}
