/*
 * Lists alarms with their time, repeat text and an enable switch. The switch changes only the
 * in-memory SmartClock and redraws the list.
 */
package com.valvivia.zmoofit.moudle.device.adapter;

import android.view.View;
import android.widget.Switch;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.sdk.bean.SmartClock;
import com.valvivia.zmoofit.util.ClockUtil;

import java.util.List;

public class SmartClockAdapter extends BaseQuickAdapter<SmartClock, BaseViewHolder> {

    public SmartClockAdapter(@Nullable List<SmartClock> data) {
        super(R.layout.J3, data);
    }

    @Override
    public void convert(BaseViewHolder helper, SmartClock item) {
        // Both fields are zero-padded to two digits, so hour 7 and minute 5 show as 07:05; the
        // repeat text comes from ClockUtil using the repeat mode.
        helper.setText(R.id.Vb, String.format("%02d:%02d", item.getHour(), item.getMinute()));
        helper.setText(R.id.Va, ClockUtil.getRepeatText(item.getRepeatMode(), getContext().getResources()));
        Switch svRemind = helper.getView(R.id.V7);
        svRemind.setChecked(item.isEnable());

        // The tap flips the model and then rebinds every row, so the switch always ends up
        // matching item.isEnable(). Nothing is persisted here.
        helper.getView(R.id.V7).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.setEnable(!item.isEnable());
                notifyDataSetChanged();
            }
        });
    }
}
