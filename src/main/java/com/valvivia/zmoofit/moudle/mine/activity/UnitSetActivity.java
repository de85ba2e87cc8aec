/*
 * Lets the user choose the distance unit, temperature unit and date format. Each choice puts
 * R.mipmap.y1 on the chosen option's icon and R.mipmap.z1 on the others. The choice is then
 * written through DataManager and, only while HBManager reports a connected device, sent to the
 * device as an int code. The two item rows open list dialogs from a StringDialogDelegate, which
 * initTitle creates and onDestroy dismisses.
 */
package com.valvivia.zmoofit.moudle.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.LeftTitleActivity;
import com.valvivia.zmoofit.component.ItemLayout;
import com.valvivia.zmoofit.db.DataManager;
import com.valvivia.zmoofit.moudle.delegate.StringDialogDelegate;
import com.valvivia.zmoofit.sdk.HBManager;
import com.valvivia.zmoofit.util.common.LocalString;

public class UnitSetActivity extends LeftTitleActivity {
    @BindView(R.id.k2)
    ItemLayout itemDistanceUnit;
    @BindView(R.id.h4)
    ItemLayout itemWeatherUnit;


    @BindView(R.id.Y6)
    RelativeLayout rlay_c;
    @BindView(R.id.a7)
    RelativeLayout rlayF;
    @BindView(R.id.d7)
    RelativeLayout rlayMetric;
    @BindView(R.id.c7)
    RelativeLayout rlayImperial;


    @BindView(R.id.t5)
    ImageView ivUnitYYYY;
    @BindView(R.id.r5)
    ImageView ivUnitDD;
    @BindView(R.id.s5)
    ImageView ivUnitMM;

    @BindView(R.id.w4)
    ImageView ivC;
    @BindView(R.id.E4)
    ImageView ivF;

    @BindView(R.id.R4)
    ImageView ivImperial;
    @BindView(R.id.Y4)
    ImageView ivMetric;

    /**
     * Created in initTitle rather than at construction, so onDestroy's dismissAll relies on
     * initTitle having run first.
     */
    public StringDialogDelegate dialogDelegate;

    /**
     * g7, e7 and Z6 pick date formats 0, 1 and 2. d7 and c7 pick metric and imperial, and Y6 and
     * a7 pick Celsius and Fahrenheit. k2 and h4 open dialogs.
     */
    @OnClick({R.id.k2,R.id.h4,R.id.d7,R.id.c7,R.id.Y6,R.id.a7,R.id.g7,R.id.e7,R.id.Z6})
    public void OnClickEvent(View v) {
        if (v.getId() == R.id.k2) {
            showDistanceUnitDialog();
        }
        else if (v.getId() == R.id.h4) {
            showWeatherUnitDialog();
        }
        else if (v.getId() == R.id.d7) {
            setDistanceUnit(true);
        }
        else if (v.getId() == R.id.c7) {
            setDistanceUnit(false);
        }
        else if (v.getId() == R.id.Y6) {
            setTemperatureUnit(true);
        }
        else if (v.getId() == R.id.a7) {
            setTemperatureUnit(false);
        }
        else if (v.getId() == R.id.g7) {
            setDateFormat(0);
        }
        else if (v.getId() == R.id.e7) {
            setDateFormat(1);
        }
        else if (v.getId() == R.id.Z6) {
            setDateFormat(2);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.b1;
    }

    @Override
    public void initTitle() {
        super.initTitle();
        dialogDelegate = new StringDialogDelegate();
        itemDistanceUnit.setRightText(LocalString.getDefaultName(this));
        itemWeatherUnit.setRightText(LocalString.getDefaultTitle(this));
        boolean boo = DataManager.isMetric();
        // Restoring the stored values through the setters refreshes the icons and also writes them
        // back to storage and to a connected device.
        setDistanceUnit(boo);// 米
        setTemperatureUnit(DataManager.isCelsius()); //摄氏度
        setDateFormat(DataManager.getDateFormatIndex());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dialogDelegate.dismissAll();
    }
    /**
     * true marks ivMetric and sends code 0, and false marks ivImperial and sends 1. Storage is
     * updated either way, and the device call is skipped while no device is connected.
     */
    public final void setDistanceUnit(boolean metric) {
        if (metric){
            ivMetric.setImageResource(R.mipmap.y1);
            ivImperial.setImageResource(R.mipmap.z1);
        }else{
            ivMetric.setImageResource(R.mipmap.z1);
            ivImperial.setImageResource(R.mipmap.y1);
        }
        DataManager.setMetricUnit(metric);
        if (HBManager.getInstance().isDeviceConnected())HBManager.getInstance().setAntFlagFromInt(metric ? 0 : 1);
    }
    /**
     * Position 0 means metric and any other position means imperial, but the raw position is sent
     * to the device. So the list order must match device codes 0 and 1. For example, picking
     * position 1 stores metric false, marks ivImperial and sends 1.
     */
    public final void showDistanceUnitDialog() {
        dialogDelegate.showGoalDialog(this, (text, position) -> {
            itemDistanceUnit.setRightText((String) text);
            DataManager.setMetricUnit(position == 0 ? true : false);
            ivMetric.setImageResource(position == 0 ? R.mipmap.y1 : R.mipmap.z1);
            ivImperial.setImageResource(position == 0 ? R.mipmap.z1 : R.mipmap.y1);
            if (HBManager.getInstance().isDeviceConnected())HBManager.getInstance().setAntFlagFromInt(position);

        });
    }
    /**
     * The position is stored and sent unchanged as the temperature code, so position 0 must be the
     * unit that setTemperatureUnit(true) writes as 0. The ivC and ivF icons are not refreshed
     * here.
     */
    public final void showWeatherUnitDialog() {
        dialogDelegate.showModeDialog(this, (text, position) -> {
            itemWeatherUnit.setRightText((String) text);
            DataManager.setTemperatureUnit( position);
            if (HBManager.getInstance().isDeviceConnected())HBManager.getInstance().setTemperatureUnit(position);

        });
    }
    /**
     * Celsius is stored and sent as 0 and Fahrenheit as 1. For example, tapping a7 passes false,
     * marks ivF and writes 1.
     */
    public final void setTemperatureUnit(boolean celsius) {
       if (celsius){
           ivC.setImageResource(R.mipmap.y1);
           ivF.setImageResource(R.mipmap.z1);
       }else {
           ivC.setImageResource(R.mipmap.z1);
           ivF.setImageResource(R.mipmap.y1);
       }
       DataManager.setTemperatureUnit( celsius ? 0 : 1);
        if (HBManager.getInstance().isDeviceConnected())HBManager.getInstance().setTemperatureUnit(celsius ? 0 : 1);
    }
    /**
     * 0 marks ivUnitYYYY, 1 marks ivUnitMM and 2 marks ivUnitDD. Any other index leaves all three
     * icons unchanged but is still stored.
     */
    public final void setDateFormat(int index){
        if (index == 0){
            ivUnitYYYY.setImageResource(R.mipmap.y1);
            ivUnitMM.setImageResource(R.mipmap.z1);
            ivUnitDD.setImageResource(R.mipmap.z1);
        } else if (index == 1) {
            ivUnitYYYY.setImageResource(R.mipmap.z1);
            ivUnitMM.setImageResource(R.mipmap.y1);
            ivUnitDD.setImageResource(R.mipmap.z1);
        } else if (index == 2) {
            ivUnitYYYY.setImageResource(R.mipmap.z1);
            ivUnitMM.setImageResource(R.mipmap.z1);
            ivUnitDD.setImageResource(R.mipmap.y1);
        }
        DataManager.setDateFormatIndex(index);
    }

}
