/*
 * Hub screen for a device's extra functions. It shows or hides feature rows according to what the
 * device reports it supports, and sends taps on those rows to their screens only while a device is
 * connected. The presenter pushes values back through the IMoreView methods, which write them into
 * rows of the settings, remind, health and test section views. Unbinding goes through a confirm
 * dialog to the presenter. Each resume re-queries the device for the parameters these rows depend
 * on.
 */
package com.valvivia.zmoofit.moudle.device.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.veldetra.sdk.bean.constans.MultiQueryEnum;
import com.veldetra.sdk.manager.impl.BLEManager;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.R2;
import com.valvivia.zmoofit.base.MvpTitleActivity;
import com.valvivia.zmoofit.component.AutoSizeTextView;
import com.valvivia.zmoofit.component.ItemLayout;
import com.valvivia.zmoofit.component.MoreFunctionHealthItemView;
import com.valvivia.zmoofit.component.MoreFunctionRemindItemView;
import com.valvivia.zmoofit.component.MoreFunctionSettingItemView;
import com.valvivia.zmoofit.component.MoreFunctionTestCmdItemView;
import com.valvivia.zmoofit.moudle.device.presenter.MorePresenter;
import com.valvivia.zmoofit.moudle.device.view.IMoreView;
import com.valvivia.zmoofit.sdk.HBManager;
import com.valvivia.zmoofit.sdk.manager.FunctionManager;
import com.valvivia.zmoofit.util.BaseDialog;
import com.valvivia.zmoofit.util.DialogUtil;
import com.valvivia.zmoofit.util.StringUtil;
import com.valvivia.zmoofit.util.ui.ToastUtil;
import com.valvivia.zmoofit.util.ui.UiUtil;

import java.util.ArrayList;
import java.util.List;

public class MoreFunctionActivity extends MvpTitleActivity<IMoreView, MorePresenter>
    implements IMoreView {
    /**
     * The four section views are bound by numeric ids. Their inner rows are filled by the
     * IMoreView methods below.
     */
    @BindView(4902) protected MoreFunctionSettingItemView mfSetting;
    @BindView(4901) protected MoreFunctionRemindItemView mfRemind;
    @BindView(4900) protected MoreFunctionHealthItemView mfHealth;

    @BindView(4903) protected MoreFunctionTestCmdItemView mfTest;

    @BindView(R2.id.j4) protected ItemLayout itemWorldClock;
    @BindView(R2.id.V1) protected ItemLayout itemBusinessCard;
    @BindView(R2.id.s3) protected ItemLayout itemQuickReply;
    @BindView(R2.id.K2) protected ItemLayout itemLaserTreatment;
    @BindView(R2.id.u2) protected ItemLayout itemFireCount;
    @BindView(R2.id.F1) ItemLayout itemAddressBook;
    @BindView(R2.id.c3) ItemLayout itemMusicControl;
    @BindView(5552) protected ScrollView viewBind;
    @BindView(4667) protected AutoSizeTextView itemRemoveBind;

    @Override public MorePresenter createPresenter() {
        return new MorePresenter();
    }

    @Override public int getLayoutId() {
        return R.layout.d0;
    }

    /**
     * Each row is shown or hidden according to whether the device supports its feature code. The
     * shown rows are then collected from itemAddressBook's parent.
     */
    @Override public void initTitle() {
        UiUtil.setVisibleByFunction(itemAddressBook, 54);
        UiUtil.setVisibleByFunction(itemBusinessCard, 75);
        UiUtil.setVisibleByFunction(itemQuickReply, 76);
        UiUtil.setVisibleByFunction(itemWorldClock, 77);
        UiUtil.setVisibleByFunction(itemAddressBook, 54);
        UiUtil.setVisibleByFunction(itemLaserTreatment, 79);

        UiUtil.setVisibleByFunction(itemFireCount, 80);

        // Only visible ItemLayout children of that shared parent count, in layout order. Other
        // child types and hidden rows are skipped.
        ViewGroup viewGroup = (ViewGroup) itemAddressBook.getParent();
        List<ItemLayout> visiableItems = new ArrayList<>();
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View childView = viewGroup.getChildAt(i);
            //只处理显示的Item
            if (childView instanceof ItemLayout && childView.getVisibility() == View.VISIBLE) {
                visiableItems.add((ItemLayout) childView);
            }
        }
        // With one visible row, setVisible(false) is called on it. With more, setVisible(true) is
        // called on every row except the last, which is left as is. For example, with three
        // visible rows, rows 0 and 1 get true and row 2 is untouched; with none, nothing is
        // called.
        if (!visiableItems.isEmpty()) {
            if (visiableItems.size() == 1) {
                visiableItems.get(0).setVisible(false);
            } else {
                for (int i = 0; i < visiableItems.size() - 1; i++) {
                    visiableItems.get(i).setVisible(true);
                }
            }
        }
    }

    @OnClick({
        R2.id.F1, R2.id.V1, R2.id.s3, R2.id.j4, R2.id.K2, R2.id.u2, R2.id.c3,
    }) public void OnClickEvent(View v) {
        if (!HBManager.getInstance().isDeviceConnected()) {
            ToastUtil.show(getApplicationContext(), R.string.v6);
            return;
        }
        if (v.getId() == R.id.j4){
            startTargetActivity(WorldClockActivity.class);
        }else if (v.getId() == R.id.F1){
            startTargetActivity(LocalAddressBookActivity.class); //本地通讯录
        }else if (v.getId() == R.id.V1){
            startTargetActivity(BusinessCardActivity.class);
        }else if (v.getId() == R.id.s3){
            startTargetActivity(QuickReplyActivity.class);
        }else if (v.getId() == R.id.K2){
            startTargetActivity(LaserTreatmentActivity.class);
        }else if (v.getId() == R.id.u2){
            startTargetActivity(FireCountActivity.class);
        }else if (v.getId() == R.id.c3){
            startTargetActivity(MusicControlActivity.class);
        }
    }

    /**
     * Unbinding is offered whether or not a device is connected. Only a confirm reaches the
     * presenter; cancel does nothing.
     */
    @OnClick(4667) public void OnRemoveBind(View v) {
        DialogUtil.showUnbindDialog(getCurrentActivity(), new BaseDialog.ICallBack() {
            @Override public void onConfirm() {
               presenter.unbindDevice();
            }

            @Override public void onCancelClick() {

            }
        });
    }

    /**
     * Closes this screen when the presenter reports a logout.
     */
    @Override public void showLogout() {
        finish();
    }

    /**
     * The version text goes to the itemSmartwatchLanguage row of the settings section.
     */
    @Override public void showVersionText(String version) {
        UiUtil.setRightText(mfSetting.itemSmartwatchLanguage, version);
    }

    @Override public void setAutoSync(boolean checked) {
        mfHealth.itemWristBright.setChecked(checked);
    }

    /**
     * The value is shown on the display-time row using the pattern %ds.
     */
    @Override public void setUnitIndex(int displayTime) {
        mfSetting.itemDisplayTime.setRightText(StringUtil.format("%ds", displayTime));
    }

    /**
     * This method and setVibrateEnabled both choose between the o0 and e0 strings. This one sets
     * the do-not-disturb row, and setVibrateEnabled sets the long-sit row.
     */
    @Override public void setSwitchChecked(boolean checked) {
        mfRemind.itemDndMode.setRightText(checked ? R.string.o0 : R.string.e0); //免打扰模式
    }

    @Override public void setVibrateEnabled(boolean vibrateEnabled) {
        mfRemind.itemLongsitRemind.setRightText(vibrateEnabled ? R.string.o0 : R.string.e0);
    }

    @Override public void setNotificationEnabled(boolean notificationEnabled) {

    }

    @Override public void setSubtitle(CharSequence text) {
        UiUtil.setRightText(mfRemind.itemTimeSy, text);
    }

    @Override public void setClassroomMode(boolean enable) {
        mfRemind.itemClassroomMode.setChecked(enable);
    }

    /**
     * Loading is shown as a dot on the firmware update row, not as a dialog.
     */
    @Override public void setLoading(boolean loading) {
        mfTest.itemFirmwareUpdate.setVisibleDot(loading);
    }

    /**
     * A null or empty nickname leaves the row's current text unchanged. Otherwise the nickname
     * goes to the itemWeatherForecast row.
     */
    @Override public void setNickname(String nickname) {
        if (TextUtils.isEmpty(nickname)){
            return;
        }
        UiUtil.setRightText(mfSetting.itemWeatherForecast, nickname);
    }

    /**
     * Parameters are re-requested on every resume, not only on creation. The measurement
     * parameters are always queried, while the message, laser and heart-rate reminder requests are
     * sent only when the device supports the matching feature code.
     */
    @Override public void onResume() {
        super.onResume();
        //获取测量参数
        List<MultiQueryEnum> list =new ArrayList<>();
        list.add(MultiQueryEnum.MEASURE_PARAMS_SETTING);
        BLEManager.getInstance().queryMultiQueryParams(list);
        //消息展示设置
        if (FunctionManager.isFunctionSupported(74)){
            List<MultiQueryEnum> messageList =new ArrayList<>();
            messageList.add(MultiQueryEnum.MESSAGE_DIALOG_FUNCTION);
            BLEManager.getInstance().queryMultiQueryParams(messageList);
        }
        //激光设置
        if (FunctionManager.isFunctionSupported(79)){
            List<MultiQueryEnum> laserList =new ArrayList<>();
            laserList.add(MultiQueryEnum.LASER_TREATMENT);
            BLEManager.getInstance().queryMultiQueryParams(laserList);
        }
        //健康提醒
        if (FunctionManager.isFunctionSupported(28) ||
            FunctionManager.isFunctionSupported(34)){
            HBManager.getInstance().getHeartRateRemindSetting();
        }
    }
}
