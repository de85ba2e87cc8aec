/*
 * Edits the laser treatment setting: one of three treatment types (index 0, 1 or 2), an enable
 * switch, and a treatment time for each usage item. initTitle loads the stored setting, keeps each
 * type's item list in a field, and shows the stored type. onBindClick changes the type only while
 * a device is connected. If the switch is on, it first asks for confirmation, sends a disable
 * command for the old type and turns the switch off. updateItems swaps the contents of both
 * adapters for a type. onBackPressed saves the current type, switch state and items locally,
 * finishes, and then sends the full setting to the device over BLE.
 */
package com.valvivia.zmoofit.moudle.device.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.veldetra.sdk.bean.LaserTreatmentSetting;
import com.veldetra.sdk.bean.constans.LaserTreatmentEnum;
import com.veldetra.sdk.manager.impl.BLEManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.util.SmartUtil;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.LeftTitleActivity;
import com.valvivia.zmoofit.component.AutoSizeTextView;
import com.valvivia.zmoofit.component.MyLinearLayoutManager;
import com.valvivia.zmoofit.component.RecycleViewDivider;
import com.valvivia.zmoofit.component.dialog.NumberDialog;
import com.valvivia.zmoofit.component.laser.LaserSettingAdapter;
import com.valvivia.zmoofit.component.laser.LaserSettingDescAdapter;
import com.valvivia.zmoofit.component.laser.LaserSettingItem;
import com.valvivia.zmoofit.component.laser.LaserUsageItem;
import com.valvivia.zmoofit.component.laser.LocalLaserSetting;
import com.valvivia.zmoofit.db.DataManager;
import com.valvivia.zmoofit.sdk.HBManager;
import com.valvivia.zmoofit.util.StringUtil;
import com.valvivia.zmoofit.util.ui.ToastUtil;
import com.valvivia.zmoofit.util.ui.UiUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class LaserTreatmentSettingActivity extends LeftTitleActivity {
    @BindView(R.id.G6)
    protected RecyclerView rcyStatus;
    @BindView(R.id.R9)
    protected AutoSizeTextView tvJiangzhi;
    @BindView(R.id.Q9)
    protected AutoSizeTextView tvJiangya;
    @BindView(R.id.P9)
    protected AutoSizeTextView tvJiangtang;
    @BindView(R.id.w6)
    protected RecyclerView rcyDesc;
    @BindView(R.id.V7)
    protected Switch swSelector;

    public LocalLaserSetting localSetting;
    /**
     * Index 0, 1 or 2; it selects the highlighted label, the item list, the description rows and
     * the type name. Only highlightType and initTitle set it.
     */
    public int treatmentType;
    public LaserSettingAdapter settingAdapter;
    public LaserSettingDescAdapter descAdapter;
    /**
     * Loaded once in initTitle. Time edits change the item objects in these lists, so they last
     * while the user switches between types on this screen.
     */
    public List jiangzhiItems;
    public List jiangyaItems;
    public List jiangtangItems;

    /**
     * The label at index type gets the highlight color and the others get the plain color. A type
     * outside 0..2 highlights nothing but is still stored.
     */
    public final void highlightType(int type) {
        final AutoSizeTextView jiangzhiTextView = tvJiangzhi;
        final AutoSizeTextView jiangyaTextView = tvJiangya;
        final AutoSizeTextView jiangtangTextView = tvJiangtang;
        View[] views = {jiangzhiTextView, jiangyaTextView, jiangtangTextView};
        for (int i = 0; i < views.length; i++) {
            View view = views[i];
            if (i == type) {
                view.setBackground(UiUtil.createRoundedDrawable(getResources().getColor(R.color.v), 29));
            } else {
                view.setBackground(UiUtil.createRoundedDrawable(getResources().getColor(R.color.q), 29));
            }
        }
        this.treatmentType = type;
    }

    /**
     * The label's id chooses the type: R9 is 0, Q9 is 1 and P9 is 2.
     */
    @OnClick({R.id.R9, R.id.Q9, R.id.P9})
    public void onBindClick(View view) {
        // Changing the type needs a connected device; otherwise the screen shows a toast and
        // nothing changes.
        if (!HBManager.getInstance().isDeviceConnected()) {
            ToastUtil.show(this, R.string.f0);
            return;
        }

        int type = 0;
        if (view.getId() == R.id.R9) {
            type = 0;
        } else if (view.getId() == R.id.Q9) {
            type = 1;
        } else if (view.getId() == R.id.P9) {
            type = 2;
        }
        // An enabled plan is not switched silently. The dialog names the current type and the new
        // one, and only confirming changes anything. Cancelling keeps the type and the switch as
        // they were.
        if (swSelector.isChecked()) {
            // Copied into a final local so the confirm callback can use it.
            final int newTreatmentType = type;
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.j6);
            builder.setCancelable(false);
            builder.setMessage(StringUtil.format(getString(R.string.i), getTypeName(this.treatmentType), getTypeName(type)));
            builder.setPositiveButton(R.string.v5, (dialog1, which) -> {
                dialog1.dismiss();

                // treatmentType still holds the old type here, because highlightType updates it
                // only on the next steps. So the disable command goes to the type that was active.
                sendDisableTreatment(treatmentType);

                swSelector.setChecked(false);

                highlightType(newTreatmentType);
                updateItems(newTreatmentType);
            });
            builder.setNegativeButton(R.string.o5, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            AlertDialog dialog = builder.create();
            dialog.show();
            // -1 and -2 are AlertDialog's positive and negative buttons. The buttons exist only
            // after show(), so the styling has to come after it.
            dialog.getButton(-1).setAllCaps(false);
            dialog.getButton(-2).setAllCaps(false);
            int purple = Color.parseColor("#007EDE");
            int black = Color.parseColor("#999999");
            dialog.getButton(-1).setTextColor(purple);
            dialog.getButton(-2).setTextColor(black);
        } else {
            swSelector.setChecked(false);
            highlightType(type);
            updateItems(type);
        }
    }

    /**
     * Any type outside 0..2 gives an empty name.
     */
    public final String getTypeName(int type) {
        switch (type) {
            case 0:
                return getString(R.string.z4);
            case 1:
                return getString(R.string.a);
            case 2:
                return getString(R.string.b);
        }
        return "";
    }

    /**
     * Sends the device a disabled setting with zero time items for the given type, without saving
     * anything locally.
     */
    public final void sendDisableTreatment(int type) {
        LaserTreatmentSetting setting = new LaserTreatmentSetting();
        LaserTreatmentEnum laserTreatmentEnum = LaserTreatmentEnum.getLaserTreatmentEnumByValue(type);
        setting.setEnable(false);
        setting.setType(laserTreatmentEnum);
        setting.setTimeItemCount(0);
        BLEManager.getInstance().setLaserTreatment(setting);
    }

    public final LaserSettingItem createItem(String title, String desc) {
        return new LaserSettingItem(title, desc);
    }

    @Override
    public int getLayoutId() {
        return R.layout.N;
    }

    @Override
    public void initTitle() {
        settingAdapter = new LaserSettingAdapter();

        rcyStatus.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, SmartUtil.dp2px(10), getResources().getColor(R.color.Y)));
        rcyStatus.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rcyStatus.setAdapter(settingAdapter);

        descAdapter = new LaserSettingDescAdapter();

        rcyDesc.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, SmartUtil.dp2px(10), getResources().getColor(R.color.Y)));
        rcyDesc.setLayoutManager(new MyLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rcyDesc.setAdapter(descAdapter);

        // The switch starts from the stored enabled flag, and the listener is added afterwards, so
        // this first setChecked does not pass through it.
        this.localSetting = DataManager.getLaserSetting();
        treatmentType = localSetting.getType();
        swSelector.setChecked(localSetting.isEnabled());
        swSelector.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only a user press is checked. The setChecked calls in onBindClick and here skip
                // the connection check. A press while disconnected flips the switch back and shows
                // a toast.
                if (buttonView.isPressed() && !HBManager.getInstance().isDeviceConnected()) {
                    swSelector.setChecked(!isChecked);
                    ToastUtil.show(LaserTreatmentSettingActivity.this, R.string.f0);
                }
            }
        });

        jiangzhiItems = localSetting.getTypeItems(0);
        jiangyaItems = localSetting.getTypeItems(1);
        jiangtangItems = localSetting.getTypeItems(2);

        highlightType(treatmentType);
        updateItems(treatmentType);

        settingAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LaserUsageItem item = settingAdapter.getItem(position);
                // getCurrentPosition maps the item's time to a zero-based index by subtracting
                // one; for example, a time of 5 gives position 4.
                NumberDialog dialog = new NumberDialog(getCurrentActivity(), 1, 24, 1) {
                    @Override
                    public int getTitleResId() {
                        return R.string.u1;
                    }

                    @Override
                    public int getCurrentPosition() {
                        return item.getTreatmentTime() - 1;
                    }

                    @Override
                    public int getIndicatorRes() {
                        return R.string.Z6;
                    }

                    @Override
                    public void onSelected(Integer value, int position) {
                        // The chosen value is written into the item object itself, so it is kept
                        // when the user leaves the screen.
                        item.setTreatmentTime(value);

                        settingAdapter.notifyDataSetChanged();
                    }
                };
                dialog.show();
            }
        });
    }

    /**
     * The description list has three rows for types 0 and 1 and two for type 2. Any other type
     * empties the descriptions and leaves the setting list as it was.
     */
    public final void updateItems(int treatmentType) {
        List<LaserSettingItem> descList = new ArrayList<>();
        switch (treatmentType) {
            case 0:
                descList.add(createItem(getString(R.string.fa), getString(R.string.u4)));
                descList.add(createItem(getString(R.string.x4), getString(R.string.y4)));
                descList.add(createItem(getString(R.string.Zb), getString(R.string.ga)));
                break;
            case 1:
                descList.add(createItem(getString(R.string.fa), getString(R.string.F4)));
                descList.add(createItem(getString(R.string.m7), getString(R.string.n7)));
                descList.add(createItem(getString(R.string.Zb), getString(R.string.Z9)));
                break;
            case 2:
                descList.add(createItem(getString(R.string.fa), getString(R.string.G4)));
                descList.add(createItem(getString(R.string.Zb), getString(R.string.ha)));
                break;
        }
        descAdapter.setNewInstance(descList);

        switch (treatmentType) {
            case 0:
                settingAdapter.setNewInstance(jiangzhiItems);
                break;
            case 1:
                settingAdapter.setNewInstance(jiangyaItems);
                break;
            case 2:
                settingAdapter.setNewInstance(jiangtangItems);
                break;
        }
        settingAdapter.notifyDataSetChanged();
    }

    /**
     * onBackPressed saves first, then finishes, and only then sends the setting to the device. It
     * does not call super. Only the items of the currently selected type are saved and sent.
     */
    @Override
    public void onBackPressed() {
        LocalLaserSetting setting = new LocalLaserSetting(treatmentType, swSelector.isChecked());
        List<LaserUsageItem> data = settingAdapter.getData();
        setting.setUsageItems(data);
        DataManager.saveLaserSetting(setting);
        finish();

        LaserTreatmentSetting laserTreatmentSetting = new LaserTreatmentSetting();
        LaserTreatmentEnum laserTreatmentEnum = LaserTreatmentEnum.getLaserTreatmentEnumByValue(treatmentType);
        laserTreatmentSetting.setEnable(swSelector.isChecked());
        laserTreatmentSetting.setType(laserTreatmentEnum);
        List<LaserUsageItem> timeItems = settingAdapter.getData();
        laserTreatmentSetting.setTimeItemCount(timeItems.size());
        for (LaserUsageItem item : timeItems) {
            LaserTreatmentSetting.TimeItem timeItem = new LaserTreatmentSetting.TimeItem();
            // The start minute is split into hour and minute; for example, 570 becomes 9:30.
            timeItem.hour = item.getStartMinute() / 60;
            timeItem.minute = item.getStartMinute() % 60;
            timeItem.treatmentTime = item.getTreatmentTime();
            laserTreatmentSetting.getTimeItemList().add(timeItem);
        }
        // Three date items of ten treatment days each, starting today and 15 days apart. Starting
        // on 1 March gives Mar 1, Mar 16 and Mar 31, the same spacing the calendar screen draws.
        // The month is stored 1-based.
        laserTreatmentSetting.setDateItemCount(3);
        Calendar instance = Calendar.getInstance();
        for (int i = 0; i < 3; i++) {
            LaserTreatmentSetting.DateItem dItem = new LaserTreatmentSetting.DateItem();
            dItem.treatmentDay = 10;
            dItem.year = instance.get(Calendar.YEAR);
            dItem.month = instance.get(Calendar.MONTH) + 1;
            dItem.day = instance.get(Calendar.DAY_OF_MONTH);
            laserTreatmentSetting.getDateItemList().add(dItem);
            instance.add(Calendar.DAY_OF_YEAR, 15);
        }
        BLEManager.getInstance().setLaserTreatment(laserTreatmentSetting);
    }
}
