/*
 * Binds today's health readings as a table: one type 0 row fills the column headers, and type 1
 * TodayDataValue rows fill date, value and a rating icon. The reading kind, from getType, picks
 * the value's format string and the MeasureUtil classifier. getArrayResourceId then turns the
 * classifier's index into a drawable from that kind's typed array. getFormattedString passes every
 * value to its string resource as text.
 */
package com.valvivia.zmoofit.moudle.home.adapter;

import android.content.res.TypedArray;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.bean.TodayDataValue;
import com.valvivia.zmoofit.db.DataManager;
import com.valvivia.zmoofit.db.greendao.entity.BloodPressureEntity;
import com.valvivia.zmoofit.util.MeasureUtil;
import com.valvivia.zmoofit.util.TempChangeUtil;

import java.util.List;

public class TodayDataAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    public TodayDataAdapter(List<MultiItemEntity> data) {
        super(data);
        // Type 0 inflates L3 for the header row, and type 1 inflates M3 for each reading.
        addItemType(0, R.layout.L3);
        addItemType(1, R.layout.M3);
    }

    @Override
    public void convert(BaseViewHolder helper, MultiItemEntity item) {
        int type = helper.getItemViewType();
        switch (type) {
            case 0:
                helper.setText(R.id.Vb, R.string.v3);
                helper.setText(R.id.X8, R.string.w3);
                helper.setText(R.id.Jb, R.string.u3);
                break;
            case 1:
                // An item of type 1 that is not a TodayDataValue binds nothing and keeps its
                // recycled contents.
                if (item instanceof TodayDataValue) {
                    TodayDataValue todayData = (TodayDataValue) item;
                    helper.setText(R.id.Vb, todayData.getDate());
                    // The value's runtime class must match the cast for its kind: Integer for
                    // kinds 0, 1, 5, 6 and 7, Float for 2 and 3, and BloodPressureEntity for 4. A
                    // mismatch throws ClassCastException. Any other kind sets only the date.
                    switch (todayData.getType()) {
                        case 0:
                            helper.setText(R.id.X8, String.valueOf(todayData.getValue()));
                            helper.setImageResource(R.id.w1, getArrayResourceId( R.array.r0 ,MeasureUtil.classifyDuration((Integer) todayData.getValue())));
                            break;
                        case 1:
                            helper.setText(R.id.X8, getFormattedString(R.string.e4, todayData.getValue()));
                            helper.setImageResource(R.id.w1, getArrayResourceId( R.array.o0 ,MeasureUtil.classifyHeartRate((Integer) todayData.getValue())));
                            break;
                        case 2:
                            Float glucoseValue = (Float) todayData.getValue();
                            helper.setText(R.id.X8, getFormattedString(R.string.l5, glucoseValue));
                            helper.setImageResource(R.id.w1, getArrayResourceId( R.array.m0 ,MeasureUtil.classifyGlucose(glucoseValue)));
                            break;
                        case 3:
                            Float tempValue = (Float) todayData.getValue();
                            // The stored unit setting picks Celsius text through m5; otherwise
                            // TempChangeUtil builds the Fahrenheit text. Both are classified from
                            // the same stored value.
                            String tempText = DataManager.isCelsius() ? getFormattedString(R.string.m5, tempValue) : TempChangeUtil.getFahrenheitText(tempValue, getContext().getResources());
                            helper.setText(R.id.X8, tempText);
                            helper.setImageResource(R.id.w1, getArrayResourceId( R.array.n0 ,MeasureUtil.classifyBodyTemperature(tempValue)));
                            break;
                        case 4:
                            BloodPressureEntity bloodPressure = (BloodPressureEntity) todayData.getValue();
                            String bloodPressureText = getContext()
                                    .getString(R.string.l3, String.format("%d/%d", bloodPressure.getSystolic(), bloodPressure.getDiastolic()));
                            helper.setText(R.id.X8, bloodPressureText);
                            helper.setImageResource(R.id.w1, getArrayResourceId( R.array.l0 ,MeasureUtil.classifyBloodPressure(bloodPressure.getSystolic(), bloodPressure.getDiastolic())));
                            break;
                        case 5:
                            // Strips every non-breaking space (U+00A0) from the formatted oxygen
                            // text.
                            String oxygenText = getFormattedString(R.string.k3, todayData.getValue()).replaceAll("\u00A0", "");
                            helper.setText(R.id.X8, oxygenText);
                            helper.setImageResource(R.id.w1, getArrayResourceId( R.array.k0 ,MeasureUtil.classifyOxygen((Integer) todayData.getValue())));
                            break;
                        case 6:
                            helper.setText(R.id.X8, getFormattedString(R.string.e4, todayData.getValue()));
                            helper.setImageResource(R.id.w1, getArrayResourceId( R.array.p0 ,MeasureUtil.classifyHeartRateZone((Integer) todayData.getValue())));
                            break;
                        case 7:
                            helper.setText(R.id.X8, getFormattedString(R.string.g4, todayData.getValue()));
                            helper.setImageResource(R.id.w1, getArrayResourceId( R.array.q0 ,MeasureUtil.classifyIndex((Integer) todayData.getValue())));
                            break;
                        default:
                            break;
                    }

                }
                break;
            default:
                break;
        }
    }

    /**
     * The value goes in through String.valueOf, so 5.6f becomes "5.6" and null becomes "null", and
     * the resource receives it as a String argument.
     */
    public final String getFormattedString(int resId, Object value) {
        return getContext().getString(resId, String.valueOf(value));
    }

    /**
     * A negative classifier index returns 0 without opening the array; otherwise it returns the
     * resource at that index, or 0 if that entry has none. For example, index 2 gives the array's
     * third item. The TypedArray is recycled after one read.
     */
    public final int getArrayResourceId(int arrayId, int id) {
        if (id < 0) {
            return 0;
        }

        TypedArray array = getContext().getResources().obtainTypedArray(arrayId);
        int resourceId = array.getResourceId(id, 0);
        array.recycle();
        return resourceId;
    }
}
