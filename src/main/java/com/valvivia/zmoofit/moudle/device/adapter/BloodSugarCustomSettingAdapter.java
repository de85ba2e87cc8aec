/*
 * Lists blood-sugar custom settings, one row per time window, showing its range and an enable
 * switch that edits the bound item in place. Each bind formats the hours and minutes, scales the
 * stored min and max by ten for display, and sets the switch from the item's flag.
 */
package com.valvivia.zmoofit.moudle.device.adapter;

import android.view.View;
import android.widget.Switch;

import androidx.annotation.NonNull;

import com.veldetra.sdk.bean.BloodSugarCustomSetting;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valvivia.zmoofit.R;

import java.util.List;

public class BloodSugarCustomSettingAdapter extends BaseQuickAdapter<BloodSugarCustomSetting, BaseViewHolder> {

    public BloodSugarCustomSettingAdapter(List<BloodSugarCustomSetting> data) {
        super(R.layout.J3, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, BloodSugarCustomSetting item) {
        // Each part is zero-padded to two digits, so 7:05 to 9:30 reads "07:05-09:30".
        helper.setText(R.id.Vb, String.format("%02d:%02d-%02d:%02d",
                item.getStartHour(), item.getStartMinute(),
                item.getEndHour(), item.getEndMinute()));

        // values are stored in tenths of mmol/L
        String name = getContext().getString(R.string.I) + ":%.1f-%.1fmmol/L";
        // For example, min 44 and max 70 print as "4.4-7.0mmol/L" after the label string.
        helper.setText(R.id.Va, String.format(name, item.getMinValue() / 10f, item.getMaxValue() / 10f));
        ((Switch) helper.getView(R.id.V7)).setChecked(item.isEnable());
        // The listener is set again on every bind, so a reused row always toggles the item it
        // currently shows.
        helper.getView(R.id.V7).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the in-memory item changes; the full refresh then redraws the switch from
                // the new flag.
                item.setEnable(!item.isEnable());
                notifyDataSetChanged();
            }
        });
    }
}
