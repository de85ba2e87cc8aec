/*
 * A vertical settings list that inflates its own layout, binds its items, and shows or hides each
 * one by device support. Clicks on the display-time, language and weather items only show a toast
 * when no device is connected. When one is connected, the display-time item opens a number dialog
 * whose range and step come from the stored function list, and the other two start an activity. A
 * chosen time is sent to the device through HBManager and shown in the item's right-hand text.
 */
package com.valvivia.zmoofit.component;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.veldetra.sdk.bean.FunctionList;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.db.DataManager;
import com.valvivia.zmoofit.moudle.delegate.NumberDialogDelegate;
import com.valvivia.zmoofit.moudle.device.activity.LanguageActivity;
import com.valvivia.zmoofit.moudle.device.activity.WeatherInfoActivity;
import com.valvivia.zmoofit.sdk.HBManager;
import com.valvivia.zmoofit.util.StringUtil;
import com.valvivia.zmoofit.util.ui.ToastUtil;
import com.valvivia.zmoofit.util.ui.UiUtil;

public class MoreFunctionSettingItemView extends LinearLayout {

    /**
     * 您的" 佩戴风格 "
     */
    @BindView(R.id.f4)
    public ItemLayout itemWearStyle;

    /**
     * 您的" 表盘样式 "
     */
    @BindView(R.id.F3)
    public ItemLayout itemShowStyle;

    /**
     * 步长设置
     */
    @BindView(R.id.O3)
    public ItemLayout itemStepLengthSet;

    /**
     * 亮屏时长
     */
    @BindView(R.id.j2)
    public ItemLayout itemDisplayTime;

    /**
     * 语言设置
     */
    @BindView(R.id.J3)
    public ItemLayout itemSmartwatchLanguage;

    /**
     * 天气预报
     */
    @BindView(R.id.g4)
    public ItemLayout itemWeatherForecast;

    /**
     * Created in initView and reused for every display-time dialog this view opens.
     */
    public NumberDialogDelegate dialogDelegate;
    /**
     * Constructor used for XML inflation; the layout, bindings and item visibility are all set up
     * before it returns.
     */
    public MoreFunctionSettingItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Order matters here. The layout must be inflated into this view before ButterKnife.bind looks
     * the items up among its children, and bind must finish before the visibility calls read the
     * fields.
     */
    public final void initView(){
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.R3, this);
        ButterKnife.bind(this);

        dialogDelegate = new NumberDialogDelegate();

        // 动态显示功能项
        UiUtil.setVisible(itemWearStyle, false);
        // The first three items are always hidden. The last three depend on the numeric code
        // passed to setVisibleByFunction, and only those three are handled by onBindClick.
        UiUtil.setVisible(itemShowStyle, false);
        UiUtil.setVisible(itemStepLengthSet, false);
        UiUtil.setVisibleByFunction(itemDisplayTime, 29);
        UiUtil.setVisibleByFunction(itemSmartwatchLanguage, 16);
        UiUtil.setVisibleByFunction(itemWeatherForecast, 4);
    }

    /**
     * Called back by both number dialogs. The connection is checked again because the device may
     * disconnect while the dialog is open, and a null choice sends nothing. For a choice of 10,
     * the device gets 10 and the item shows "10s".
     */
    public void setDisplayTime(Integer displayTime, int type){
        if (!HBManager.getInstance().isDeviceConnected()) {
            ToastUtil.showToast(getContext(), R.string.f0);
        } else {
            if (displayTime != null) {
                HBManager.getInstance().setDisplayTime(displayTime);
                UiUtil.setRightText(itemDisplayTime, StringUtil.format("%ds", displayTime));
            }
        }
    }

    public void openActivity(Class activity) {
        Intent intent = new Intent(getContext(), activity);
        getContext().startActivity(intent);
    }

    /**
     * Handles only the three listed items. The connection check runs first, so no dialog or
     * activity opens without a device.
     */
    @OnClick({R.id.j2, R.id.J3,  R.id.g4})
    public void onBindClick(View view) {
        if (!HBManager.getInstance().isDeviceConnected()) {
            ToastUtil.showToast(getContext(), R.string.f0);
            return;
        }
        if (view.getId() == R.id.j2) {
            FunctionList functionList = DataManager.getFunctionList();
            // A missing function list gives a step of 1, which takes the fixed-range branch, so
            // the functionList calls inside the other branch never run on null.
            int brightnessDuration = functionList == null ? 1 : functionList.getBrightnessDuration();
            if (brightnessDuration > 1) {
                int brightnessDurationSave = DataManager.getDisplayTime();
                // Index of the saved value among the dialog's steps
                int selectItemPosition;
                // Maps the saved time to a dialog index. With min 5, step 5 and saved 15: (15 - 5)
                // / 5 = 2. At max 30: (30 - 5) / 5 = 5.
                if (brightnessDurationSave == functionList.getBrightnessDurationMin()) {
                    selectItemPosition = 0;
                } else if (brightnessDurationSave == functionList.getBrightnessDurationMax()) {
                    selectItemPosition = (functionList.getBrightnessDurationMax() - functionList.getBrightnessDurationMin()) / functionList.getBrightnessDuration();
                } else {
                    selectItemPosition = (brightnessDurationSave - functionList.getBrightnessDurationMin()) / functionList.getBrightnessDuration();
                }
                // The dialog runs from min to max in steps of brightnessDuration and opens at the
                // index computed above.
                dialogDelegate.showNumberDialog((Activity) getContext(), selectItemPosition, functionList.getBrightnessDurationMin(), functionList.getBrightnessDurationMax(),
                        (data, value) -> setDisplayTime((Integer) data, value), brightnessDuration);
            } else {
                // Fixed range of 3 to 8 with a step of 1 or less. The saved value sets the start
                // index, so a saved 5 gives 5 - 3 = 2.
                dialogDelegate.showNumberDialog((Activity) getContext(), DataManager.getDisplayTime() - 3, 3, 8,
                        (data, value) -> setDisplayTime((Integer) data, value), brightnessDuration);
            }

        } else if (view.getId() == R.id.J3) {
            openActivity(LanguageActivity.class);
        } else if (view.getId() == R.id.g4) {
            openActivity(WeatherInfoActivity.class);
        }
    }
}
