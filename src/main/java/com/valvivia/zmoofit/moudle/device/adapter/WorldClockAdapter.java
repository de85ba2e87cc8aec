/*
 * Lists world clock cities, each showing its name, a UTC offset label and the current time there.
 * The time is the device clock shifted by the difference between the city's offset and the
 * device's current offset. Rows can be removed or reordered through the ItemTouchHelperAdapter
 * methods, which change the adapter's data. The use24Hour flag chooses between 24-hour and am/pm
 * output, and it applies only to rows bound after it is set.
 */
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

    /**
     * Read only in convert. Setting it does not rebind any rows.
     */
    public boolean use24Hour;

    public WorldClockAdapter(@Nullable List<WorldClock.CityInfo> data) {
        super(R.layout.O3, data);
    }

    @Override
    public void convert(BaseViewHolder helper, WorldClock.CityInfo item) {
        helper.setText(R.id.I8, item.name);
        // Offsets are in minutes; the device offset below is converted to match.
        int cityOffset = item.timeZone;
        // The current offset includes the device's own daylight saving shift, like the local calendar.
        int deviceOffset = (int) (TimeZone.getDefault().getOffset(System.currentTimeMillis()) / (60 * 1000L));
        // For example, a city at 60 and a device at 120 give -60, so the city's time is one hour
        // behind the device clock.
        int diffOffset = cityOffset - deviceOffset;
        int offsetHours = cityOffset / 60;
        // Example: 330 gives offsetHours = 5 and offsetMinutes = 30, shown as "UTC +05:30".
        int offsetMinutes = Math.abs(cityOffset % 60);

        String timezoneDesc = "";
        // The sign comes from the hour part. Java integer division gives 0 hours for offsets from
        // -59 to 59, so that case falls back to cityOffset: -30 gives "UTC -00:30" and 0 gives
        // "UTC 00:00".
        if (offsetHours > 0) {
            timezoneDesc += "UTC +";
        } else if (offsetHours < 0) {
            timezoneDesc += "UTC -";
        } else {//offsetHours==0
            if (cityOffset > 0) {
                timezoneDesc += "UTC +";
            } else if (cityOffset < 0) {
                timezoneDesc += "UTC -";
            } else {
                timezoneDesc += "UTC ";
            }
        }
        // The absolute hour is used because the sign has already been written.
        timezoneDesc += StringUtil.format("%02d:%02d", Math.abs(offsetHours), offsetMinutes);
        helper.setText(R.id.h9, timezoneDesc);

        // Calendar carries the shift across hour and day boundaries. For example, 23:30 plus 60
        // minutes becomes 00:30.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MINUTE, diffOffset);
        int cityHour = calendar.get(Calendar.HOUR_OF_DAY);
        int cityMinute = calendar.get(Calendar.MINUTE);

        String time = "";
        if (use24Hour) {
            time = StringUtil.format("%02d:%02d", cityHour, cityMinute);
        } else {
            boolean isAM = cityHour < 12;
            // Hour 12 stays 12 pm and 13 becomes 01 pm, while hour 0 shows as 12 am.
            time = StringUtil.format("%02d:%02d%s", (isAM ? (cityHour == 0 ? 12 : cityHour) : (cityHour == 12 ? cityHour : cityHour - 12)), cityMinute, isAM ? "am" : "pm");
        }
        helper.setText(R.id.Vb, time);
    }

    @Override
    public void onItemDismiss(int position) {
        // The item is looked up at the position and then removed from the adapter's data.
        remove(getItem(position));
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Swaps the two entries in the backing list and then reports the move, so the row
        // animation follows the data.
        Collections.swap(getData(), fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
    }

    /**
     * Does not refresh rows already shown. The caller must rebind for the new format to appear.
     */
    public void setUse24Hour(boolean use24Hour) {
        this.use24Hour = use24Hour;
    }
}
