/*
 * Lists one day's individual health readings. A launcher puts a page type and a day index into the
 * Intent, and initData attaches a TodayDataAdapter to the RecyclerView. initTitle then fills the
 * shared dataList with a header row followed by readings from the data manager chosen by the page
 * type. Each loader turns stored entities into TodayDataValue rows labelled with an HH:mm time and
 * a per-loader type code, and the title shows how many readings were found. Only the ECG page
 * installs a click listener, which opens a dialog whose text array depends on the reading's value
 * band.
 */
package com.valvivia.zmoofit.moudle.home.activity;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.LeftTitleActivity;
import com.valvivia.zmoofit.bean.TodayDataTitle;
import com.valvivia.zmoofit.bean.TodayDataValue;
import com.valvivia.zmoofit.component.DateTabLayout;
import com.valvivia.zmoofit.db.greendao.entity.BloodOxygenEntity;
import com.valvivia.zmoofit.db.greendao.entity.BloodPressureEntity;
import com.valvivia.zmoofit.db.greendao.entity.BloodSugarEntity;
import com.valvivia.zmoofit.db.greendao.entity.BodyTemperatureEntity;
import com.valvivia.zmoofit.db.greendao.entity.EcgEntity;
import com.valvivia.zmoofit.db.greendao.entity.HeartRateEntity;
import com.valvivia.zmoofit.db.greendao.entity.HrvEntity;
import com.valvivia.zmoofit.db.greendao.entity.PressureEntity;
import com.valvivia.zmoofit.db.manager.BloodOxygenDataManager;
import com.valvivia.zmoofit.db.manager.BloodPressureDataManager;
import com.valvivia.zmoofit.db.manager.BloodSugarDataManager;
import com.valvivia.zmoofit.db.manager.BodyTemperatureDataManager;
import com.valvivia.zmoofit.db.manager.EcgDataManager;
import com.valvivia.zmoofit.db.manager.HrSingleDataManager;
import com.valvivia.zmoofit.db.manager.HrvSingleDataManager;
import com.valvivia.zmoofit.db.manager.PressureDataManager;
import com.valvivia.zmoofit.moudle.home.adapter.TodayDataAdapter;
import com.valvivia.zmoofit.util.DialogUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TodayDataActivity extends LeftTitleActivity
{

    /**
     * Filled by TodayDataActivity_ViewBinding, not by this class; the layout must contain a
     * RecyclerView with this id.
     */
    @BindView(R.id.J6)
    RecyclerView recyclerView;

    /**
     * Backing list handed to the adapter: index 0 holds the TodayDataTitle header and later
     * entries are TodayDataValue rows, so click positions and the title count rely on the header
     * coming first.
     */
    private List     dataList = new ArrayList();
    /**
     * Read from the Intent in initTitle and passed unchanged to every data-manager query, so it
     * must be set before loadPageData runs.
     */
    private int      dayIndex = 0;
    /**
     * Created in initData and used by initTitle and by the ECG loader's click listener, so it is
     * null until initData has run.
     */
    private TodayDataAdapter adapter;


    @Override
    public int getLayoutId()
    {
        return R.layout.a1;
    }

    @Override
    public void initTitle()
    {
        super.initTitle();

        TodayDataTitle title = new TodayDataTitle();
        // The header is added while the list is still empty so that it sits at position 0.
        dataList.add(title);
        // Dereferences adapter, so initData must already have run or this throws a
        // NullPointerException.
        adapter.notifyDataSetChanged();

        // Assigned before loading because the loaders read the field rather than take it as a
        // parameter; a missing extra falls back to 0.
        dayIndex = getIntent().getIntExtra("dayIndex", 0);
        // A missing or unhandled page type adds no rows, leaving only the header.
        loadPageData(getIntent().getIntExtra("pageType", 0));

        // Subtracts one for the header: a header plus five readings gives size 6 and a title
        // ending in (5), and no readings gives (0).
        setTitleText(String.format(getString(R.string.t3) + "(%d)", dataList.size() - 1));
    }

    @Override
    public void initData()
    {
        super.initData();
        LinearLayoutManager lm = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(lm);
        adapter = new TodayDataAdapter(dataList);
        recyclerView.setAdapter(adapter);
    }

    private void loadPageData(int pageType)
    {
        // Codes 2 and 3 share the heart-rate loader, and 16 and 18 share the HRV loader; any other
        // value, such as 0 or 1, matches no case.
        switch (pageType) {
            case 2:
            case 3:
                dataList.addAll(loadHeartRateValues());
                break;
            case 4:
                dataList.addAll(loadBloodPressureValues());
                break;

            case 9:
                dataList.addAll(loadBodyTemperatureValues());
                break;

            case 6:
                dataList.addAll(loadBloodSugarValues());
                break;

            case 5:
                dataList.addAll(loadBloodOxygenValues());
                break;

            case 7:
                dataList.addAll(loadPressureValues());
                break;

            case 8:
                dataList.addAll(loadEcgValues());
                break;

            case 16:
            case 18:
                dataList.addAll(loadHrvValues());

        }
    }

    private List loadHeartRateValues()
    {
        // Every loader asks its manager for the DAY range at dayIndex, with the three trailing
        // arguments fixed at 0, and keeps the order the manager returns.
        List<HeartRateEntity> heartRateEntities = HrSingleDataManager.getRecordsForTab(DateTabLayout.EventType.DAY,
                dayIndex, 0, 0, 0);
        List     rt       = new ArrayList();
        // A single Calendar in the default time zone is reused; setTimeInMillis resets it on each
        // pass, so the HH:mm text is in device-local time.
        Calendar calendar = Calendar.getInstance();
        for (HeartRateEntity item : heartRateEntities)
        {
            TodayDataValue value = new TodayDataValue();
            // Timestamps are stored in seconds; multiplying by 1000L converts them to milliseconds
            // in long arithmetic, which avoids int overflow if getTimeStamp returns an int.
            calendar.setTimeInMillis(item.getTimeStamp() * 1000L);

            // Zero-padded 24-hour time, e.g. 9 hours 5 minutes becomes 09:05.
            value.setDate(
                    String.format("%02d:%02d", calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE)));
            value.setValue(item.getMax());
            // Type codes differ per loader: pressure 0, ECG 1, blood sugar 2, body temperature 3,
            // blood pressure 4, blood oxygen 5, heart rate 6, HRV 7.
            value.setType(6);
            rt.add(value);
        }

        return rt;
    }

    private List loadPressureValues()
    {
        List<PressureEntity> pressureEntities = PressureDataManager.getListByType(DateTabLayout.EventType.DAY, dayIndex,
                0, 0, 0);
        List     rt       = new ArrayList();
        Calendar calendar = Calendar.getInstance();
        for (PressureEntity item : pressureEntities)
        {
            TodayDataValue value = new TodayDataValue();
            calendar.setTimeInMillis(item.getTimeStamp() * 1000L);

            value.setDate(
                    String.format("%02d:%02d", calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE)));
            value.setValue(item.getPressureLevel());
            value.setType(0);
            rt.add(value);
        }

        return rt;
    }

    /**
     * Besides building rows, this sets the adapter's click listener, so only the ECG page reacts
     * to taps; adapter must already exist here.
     */
    private List loadEcgValues()
    {
        List<EcgEntity> ecgEntities = EcgDataManager.getEntityList(DateTabLayout.EventType.DAY, dayIndex, 0, 0, 0);
        List            rt          = new ArrayList();
        Calendar        calendar    = Calendar.getInstance();
        for (EcgEntity item : ecgEntities)
        {
            TodayDataValue value = new TodayDataValue();
            calendar.setTimeInMillis(item.getTimeStamp() * 1000L);

            value.setDate(
                    String.format("%02d:%02d", calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE)));
            value.setValue(item.getValue());
            value.setType(1);
            rt.add(value);
        }

        // row 0 is the title header, so it opens no dialog
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (position == 0) return;
            // The lambda's adapter parameter shadows the field; every row past the header is a
            // TodayDataValue, so the cast holds.
            TodayDataValue value = (TodayDataValue) adapter.getItem(position);
            // The (int) cast drops any fraction before bucketing; e.g. 85 falls in 80–99 and
            // selects R.array.U0.
            int            res   = getRangeArrayId((int) value.getValue());
            DialogUtil.showMessageDialog(TodayDataActivity.this, value.getDate(), (int) value.getValue(), res);
        });
        return rt;
    }

    private List loadHrvValues()
    {
        List<HrvEntity> hrvEntities = HrvSingleDataManager.getRecordsForTab(DateTabLayout.EventType.DAY, dayIndex, 0, 0,
                0);
        List            rt          = new ArrayList();
        Calendar        calendar    = Calendar.getInstance();
        for (HrvEntity item : hrvEntities)
        {
            TodayDataValue value = new TodayDataValue();
            calendar.setTimeInMillis(item.getTimeStamp() * 1000L);

            value.setDate(
                    String.format("%02d:%02d", calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE)));
            value.setValue(item.getMax());
            value.setType(7);
            rt.add(value);
        }

        return rt;
    }

    private List loadBloodPressureValues()
    {
        List<BloodPressureEntity> bloodPressures = BloodPressureDataManager.getEntityList(DateTabLayout.EventType.DAY
                , dayIndex, 0, 0, 0);
        List                      rt             = new ArrayList();
        Calendar                  calendar       = Calendar.getInstance();
        for (BloodPressureEntity item : bloodPressures)
        {
            TodayDataValue value = new TodayDataValue();
            calendar.setTimeInMillis(item.getTimeStamp() * 1000L);

            value.setDate(
                    String.format("%02d:%02d", calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE)));
            value.setType(4);
            // Stores the whole BloodPressureEntity rather than a single field, unlike the other
            // loaders.
            value.setValue(item);
            rt.add(value);
        }
        return rt;
    }

    private List loadBloodSugarValues()
    {
        List<BloodSugarEntity> bloodSugarEntities = BloodSugarDataManager.getEntitiesByType(DateTabLayout.EventType.DAY
                , dayIndex, 0, 0, 0);
        List                   rt                 = new ArrayList();
        Calendar               calendar           = Calendar.getInstance();
        for (BloodSugarEntity item : bloodSugarEntities)
        {
            TodayDataValue value = new TodayDataValue();
            calendar.setTimeInMillis(item.getTimeStamp() * 1000L);

            value.setDate(
                    String.format("%02d:%02d", calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE)));
            value.setType(2);
            value.setValue(item.getGlucose());
            rt.add(value);
        }

        return rt;
    }

    private List loadBloodOxygenValues()
    {
        List<BloodOxygenEntity> bloodOxygenEntities = BloodOxygenDataManager.getDataForEventType(DateTabLayout.EventType.DAY,
                dayIndex, 0, 0, 0);
        List                    rt                  = new ArrayList();
        Calendar                calendar            = Calendar.getInstance();
        for (BloodOxygenEntity item : bloodOxygenEntities)
        {
            TodayDataValue value = new TodayDataValue();
            calendar.setTimeInMillis(item.getTimeStamp() * 1000L);

            value.setDate(
                    String.format("%02d:%02d", calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE)));
            value.setValue(item.getValue());
            value.setType(5);
            rt.add(value);
        }

        return rt;
    }

    private List loadBodyTemperatureValues()
    {
        List<BodyTemperatureEntity> bodyTemperatureEntities = BodyTemperatureDataManager.queryByEventType(DateTabLayout.EventType.DAY, dayIndex, 0, 0, 0);
        List                        rt                      = new ArrayList();
        Calendar                    calendar                = Calendar.getInstance();
        for (BodyTemperatureEntity item : bodyTemperatureEntities)
        {
            TodayDataValue value = new TodayDataValue();
            calendar.setTimeInMillis(item.getTimeStamp() * 1000L);

            value.setDate(
                    String.format("%02d:%02d", calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE)));
            value.setType(3);
            value.setValue(item.getTemperature());
            rt.add(value);
        }
        return rt;
    }

    /**
     * Five bands split at 60, 80, 100 and 120: below 60 gives S0, 60–79 T0, 80–99 U0, 100–119 V0,
     * and 120 or more W0; negative values fall in the first band.
     */
    private int getRangeArrayId(int value)
    {
        if (value < 60)
        {
            return R.array.S0;
        }
        else if (value >= 60 && value < 80)
        {
            return R.array.T0;
        }
        else if (value >= 80 && value < 100)
        {
            return R.array.U0;
        }
        else if (value >= 100 && value < 120)
        {
            return R.array.V0;
        }
        else
        {
            return R.array.W0;
        }
    }

    /**
     * The extra keys must match those read in initTitle, and pageType must be a code that
     * loadPageData handles, or the list shows only the header.
     */
    public static void start(Context context, int pageType, int dayIndex)
    {
        Intent it = new Intent(context, TodayDataActivity.class);
        it.putExtra("pageType", pageType);
        it.putExtra("dayIndex", dayIndex);
        context.startActivity(it);
    }
}
