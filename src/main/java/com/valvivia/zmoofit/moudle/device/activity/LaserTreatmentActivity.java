/*
 * Shows the laser treatment plan on a calendar and lists its usage items, all read from the
 * locally stored laser setting. initTitle sets up the fixed list, the calendar's hint label and
 * the two legend swatches. initTitleListeners makes the title bar open the setting screen through
 * an activity-result launcher. onResume reloads the stored setting each time the screen comes
 * back, so changes saved by the setting screen appear on return. applySetting turns the stored
 * start date into treatment-day and rest-day timestamps for the calendar adapter.
 */
package com.valvivia.zmoofit.moudle.device.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.veldetra.calendar.custom.calendar.CalendarView;
import com.scwang.smart.refresh.layout.util.SmartUtil;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.TitleActivity;
import com.valvivia.zmoofit.component.RecycleViewDivider;
import com.valvivia.zmoofit.component.laser.LaserUsageAdapter;
import com.valvivia.zmoofit.component.laser.LocalLaserSetting;
import com.valvivia.zmoofit.db.DataManager;
import com.valvivia.zmoofit.util.ui.UiUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class LaserTreatmentActivity extends TitleActivity {
    @BindView(R.id.G6)
    protected RecyclerView rcyStatus;
    @BindView(R.id.Ed)
    protected CalendarView vwCalendar;
    @BindView(R.id.wc)
    protected TextView tvWorkDesc;
    @BindView(R.id.Xa)
    protected TextView tvResetDesc;

    /**
     * Created in initTitle; applySetting replaces its data each time the screen resumes.
     */
    public LaserUsageAdapter usageAdapter;
    /**
     * Registered in initTitleListeners and null until then.
     */
    public ActivityResultLauncher resultLauncher;

    /**
     * Reads the field when called, so the click handler gets the launcher registered later in
     * initTitleListeners.
     */
    public static ActivityResultLauncher getResultLauncher(LaserTreatmentActivity activity) {
        return activity.resultLauncher;
    }

    @Override
    public int getLayoutId() {
        return R.layout.M;
    }

    @Override
    public void initTitle() {
        usageAdapter = new LaserUsageAdapter();

        rcyStatus.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, SmartUtil.dp2px(10), getResources().getColor(R.color.Y)));
        // Both scroll directions are turned off, so the list never scrolls itself.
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
        rcyStatus.setAdapter(usageAdapter);

        {
            // The calendar's left hint label shows whether treatment is on, and its bottom bar is
            // hidden.
            View linLeftHint = vwCalendar.getLinLeftHint();
            linLeftHint.setVisibility(View.VISIBLE);
            vwCalendar.getLinBottom().setVisibility(View.GONE);
            TextView tv = linLeftHint.findViewById(com.veldetra.calendar.R.id.j);
            tv.setMaxHeight(SmartUtil.dp2px(45));
            // Auto-sizing needs API 26; on older devices the label keeps its normal text size and
            // only the 45dp height cap applies.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                tv.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM);
                tv.setAutoSizeTextTypeUniformWithConfiguration(8, 16, 1, TypedValue.COMPLEX_UNIT_SP);
            }
            tv.setGravity(Gravity.CENTER);
            int padding = SmartUtil.dp2px(6);
            tv.setPadding(padding, padding, padding, padding);

            // setCompoundDrawables uses the drawable's own bounds, so each swatch needs its 10dp
            // square bounds set first or it draws nothing. The work swatch uses the same color as
            // the hint label when treatment is enabled.
            Drawable drawable = UiUtil.createColorDrawable(getResources().getColor(R.color.v));
            drawable.setBounds(0, 0, SmartUtil.dp2px(10), SmartUtil.dp2px(10));
            tvWorkDesc.setCompoundDrawables(drawable, null, null, null);

            drawable = UiUtil.createColorDrawable(getResources().getColor(R.color.Z));
            drawable.setBounds(0, 0, SmartUtil.dp2px(10), SmartUtil.dp2px(10));
            tvResetDesc.setCompoundDrawables(drawable, null, null, null);
        }
    }

    @Override
    public void initTitleListeners() {
        super.initTitleListeners();

        titleLayout.setRightIconVisible(true);
        titleLayout.setRightIcon(R.mipmap.U);
        // The listener is on the whole title layout, so a tap anywhere on the title bar opens the
        // setting screen.
        titleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getResultLauncher(LaserTreatmentActivity.this).launch(new Intent(LaserTreatmentActivity.this, LaserTreatmentSettingActivity.class));
            }
        });

        // The result callback does nothing; the calendar and list refresh through onResume
        // instead.
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        LocalLaserSetting laserSetting = DataManager.getLaserSetting();
        applySetting(laserSetting);
    }

    /**
     * Only the date fields of the start calendars are set, so each timestamp keeps the current
     * time of day. When treatment is disabled, both date lists stay empty and the calendar gets no
     * highlighted days. Example with a start of 1 March: work days are Mar 1–10, Mar 16–25 and Mar
     * 31–Apr 9; rest days are Mar 11–15, Mar 26–30 and Apr 10–14.
     */
    public final void applySetting(LocalLaserSetting laserSetting) {
        View linLeftHint = vwCalendar.getLinLeftHint();
        TextView tv = linLeftHint.findViewById(com.veldetra.calendar.R.id.j);
        List<Long> startDates = new ArrayList<>();
        List<Long> endDates = new ArrayList<>();
        Calendar instance = Calendar.getInstance();
        if (laserSetting.isEnabled()) {
            tv.setText(R.string.j);
            Calendar calStart = Calendar.getInstance();
            calStart.set(Calendar.YEAR, laserSetting.getYear());
            // The stored month is 1-based and Calendar.MONTH is 0-based, so stored 3 becomes 2
            // (March).
            calStart.set(Calendar.MONTH, laserSetting.getMonth() - 1);
            calStart.set(Calendar.DAY_OF_MONTH, laserSetting.getDay());
            tv.setBackground(UiUtil.createRoundedDrawable(getResources().getColor(R.color.v), 180));
            // Three 15-day cycles: 10 treatment days followed by 5 rest days
            for (int i = 0; i < 3; i++) {
                for (int i1 = 0; i1 < 10; i1++) {
                    // The very first step adds 0, so the start day itself is the first work day;
                    // every later step moves one day forward.
                    calStart.add(Calendar.DAY_OF_YEAR, (i == 0 && i1 == 0) ? 0 : 1);
                    startDates.add(calStart.getTimeInMillis());
                }
                // After the tenth work day (offset 9), adding 5 reaches offset 14. The next +1
                // then starts the following cycle at offset 15.
                calStart.add(Calendar.DAY_OF_YEAR, 5);
            }
            Calendar calEnd = Calendar.getInstance();
            calEnd.set(Calendar.YEAR, laserSetting.getYear());
            calEnd.set(Calendar.MONTH, laserSetting.getMonth() - 1);
            calEnd.set(Calendar.DAY_OF_MONTH, laserSetting.getDay());
            // Rest days begin right after the ten work days, at offset 10.
            calEnd.add(Calendar.DAY_OF_YEAR, 10);
            for (int i = 0; i < 3; i++) {
                for (int i1 = 0; i1 < 5; i1++) {
                    calEnd.add(Calendar.DAY_OF_YEAR, (i == 0 && i1 == 0) ? 0 : 1);
                    endDates.add(calEnd.getTimeInMillis());
                }
                // From the last rest day (offset 14), adding 10 reaches offset 24, so the next +1
                // starts the next rest block at offset 25.
                calEnd.add(Calendar.DAY_OF_YEAR, 10);
            }
        } else {
            tv.setText(R.string.k);
            tv.setBackground(UiUtil.createRoundedDrawable(Color.parseColor("#EBEEF4"), 180));
        }
        vwCalendar.reloadDates(3);
        vwCalendar.getCalendarAdapter().setWorkDates(startDates);
        vwCalendar.getCalendarAdapter().setResetDates(endDates);

        // The list always shows the stored items, whether or not treatment is enabled.
        usageAdapter.setNewInstance(laserSetting.getUsageItems());
        usageAdapter.notifyDataSetChanged();
    }
}
