package com.valvivia.zmoofit.moudle.device.adapter;

import androidx.annotation.Nullable;

import com.veldetra.sdk.bean.WorldClock;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.component.adapter.ItemTouchHelperAdapter;
import com.valvivia.zmoofit.util.StringUtil;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

public class WorldClockAdapter extends BaseQuickAdapter<WorldClock.CityInfo, BaseViewHolder> implements ItemTouchHelperAdapter {

    public boolean use24Hour;

    public WorldClockAdapter(@Nullable List<WorldClock.CityInfo> data) {
        super(R.layout.O3, data);
    }

    @Override
    public void convert(BaseViewHolder helper, WorldClock.CityInfo item) {
        helper.setText(R.id.I8, item.name);
        // Offsets are in minutes; the device offset below is converted to match.
        int dstOffset = item.timeZone;
        // The current offset includes the device's own daylight saving shift, like the local calendar.
        int rawOffset = (int) (TimeZone.getDefault().getOffset(System.currentTimeMillis()) / (60 * 1000L));
        // Example: city 60, device 480 gives -420, so the city clock is now minus seven hours.
        int diffOffset = dstOffset - rawOffset;
        int h = dstOffset / 60;
        // Example: 330 gives h = 5 and m = 30, shown as "UTC +05:30".
        int m = Math.abs(dstOffset % 60);

        String timezoneDesc = "";
        if (h > 0) {
            timezoneDesc += "UTC +";
        } else if (h < 0) {
            timezoneDesc += "UTC -";
        } else {//h==0
            if (dstOffset > 0) {
                timezoneDesc += "UTC +";
            } else if (dstOffset < 0) {
                timezoneDesc += "UTC -";
            } else {
                timezoneDesc += "UTC ";
            }
        }
        timezoneDesc += StringUtil.format("%02d:%02d", Math.abs(h), m);
        helper.setText(R.id.h9, timezoneDesc);

        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MINUTE, diffOffset);
        int h_ = calendar.get(Calendar.HOUR_OF_DAY);
        int m_ = calendar.get(Calendar.MINUTE);

        String time = "";
        if (use24Hour) {
            time = StringUtil.format("%02d:%02d", h_, m_);
        } else {
            boolean isAM = h_ < 12;
            // Hour 12 stays 12 pm and 13 becomes 01 pm, while hour 0 shows as 12 am.
            time = StringUtil.format("%02d:%02d%s", (isAM ? (h_ == 0 ? 12 : h_) : (h_ == 12 ? h_ : h_ - 12)), m_, isAM ? "am" : "pm");
        }
        helper.setText(R.id.Vb, time);
    }

    @Override
    public void onItemDismiss2(int position) {
        remove(getItem(position));
    }

    @Override
    public void onItemMove2(int fromPosition, int toPosition) {
        // A swap equals a move only when the two positions are next to each other.
        Collections.swap(getData(), fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
    }

    public void setUse24Hour(boolean use24Hour) {
        this.use24Hour = use24Hour;
    }
}
