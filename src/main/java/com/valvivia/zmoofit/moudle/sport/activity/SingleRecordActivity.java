/*
 * Shows one sport record that arrives as the "item" extra. Whether the record has GPS data decides
 * which pages exist. Without GPS data only a details fragment is created and the tab bar is
 * hidden. With it, there is a map fragment (AMap or Google, depending on the stored point), then
 * details, then a chart. Every fragment receives the same record in its arguments. showFragment
 * switches between fragments by hiding the current one and adding or showing the chosen one, in
 * response to the tab bar's callback.
 */
package com.valvivia.zmoofit.moudle.sport.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.amap.api.location.CoordinateConverter;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.LeftTitleActivity;
import com.valvivia.zmoofit.bean.MultipleSportData;
import com.valvivia.zmoofit.component.SportRecordTabLayout;
import com.valvivia.zmoofit.db.greendao.DbHelper;
import com.valvivia.zmoofit.db.greendao.entity.GpsDataEntity;
import com.valvivia.zmoofit.db.greendao.entity.MultipleSportEntity;
import com.valvivia.zmoofit.moudle.sport.fragment.GaoDeMapFragment;
import com.valvivia.zmoofit.moudle.sport.fragment.GoogleMapFragment;
import com.valvivia.zmoofit.moudle.sport.fragment.SportChartFragment;
import com.valvivia.zmoofit.moudle.sport.fragment.SportDetailsFragment;
import com.valvivia.zmoofit.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class SingleRecordActivity extends LeftTitleActivity {

    @BindView(R.id.K7)
    SportRecordTabLayout sportRecord;

    private List<Fragment> fragments = new ArrayList<>();

    /**
     * A placeholder that is never added. The first showFragment call compares against it and hides
     * it instead of dealing with a null.
     */
    private Fragment currentFragment = new Fragment();

    private MultipleSportData sportData;

    @Override
    public int getLayoutId() {
        return R.layout.P0;
    }

    @Override
    public void initTitle() {
        sportData = (MultipleSportData) getIntent().getSerializableExtra("item");
        // With no record there is nothing to show, so the activity logs, finishes and returns
        // before any code below reads sportData.
        if (sportData == null) {
            LogUtil.debug("获取不到运动数据");
            finish();
            return;
        }

        MultipleSportEntity entity = sportData.getEntity();

        // The lookup uses the record's timestamp and its validity flag. A null result means the
        // record has no stored route.
        GpsDataEntity gpsData = DbHelper.getInstance().getGpsDataOnly(entity.getTimeStampValue(), entity.isValid());
        if (gpsData == null) {
            fragments.add(new SportDetailsFragment());

            // The tab bar must be hidden here. With only one fragment, tab indices 1 and 2 in the
            // callback would be out of range for the fragments list.
            sportRecord.setVisibility(View.GONE);
        } else {
            // The converter is constructed with the application context before the static
            // isAMapDataAvailable check runs. The instance itself is not kept.
            new CoordinateConverter(this.getApplicationContext());

            // Points inside the AMap coverage area use the AMap map, others the Google map
            if (CoordinateConverter.isAMapDataAvailable(gpsData.getLatitude(), gpsData.getLongitude())) {
                fragments.add(new GaoDeMapFragment());
            } else {
                fragments.add(new GoogleMapFragment());
            }
            // This order fixes the index mapping used by the tab callback: 0 map, 1 details, 2
            // chart.
            fragments.add(new SportDetailsFragment());
            fragments.add(new SportChartFragment());
        }
        
        // Arguments are attached here, before showFragment adds any fragment.
        for (Fragment fragment: fragments) {
            bindSportData(fragment, sportData);
        }

        showFragment(0);
    }

    /**
     * Each fragment gets its own Bundle that holds the record under the key "item".
     */
    public void bindSportData(Fragment fragment, MultipleSportData sportData) {
        Bundle args = new Bundle();
        args.putSerializable("item", sportData);

        fragment.setArguments(args);
    }

    /**
     * Returns early if the fragment is already showing. On first use the fragment is added to
     * container Pc, and later it is only shown, so each fragment keeps its state across tab
     * switches. commitAllowingStateLoss lets the switch go through even after state has been
     * saved.
     */
    private void showFragment(int index) {
        Fragment fragment = fragments.get(index);
        if (currentFragment == fragment) {
            return;
        }

        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        if (!fragment.isAdded()) {
            trans.hide(currentFragment).add(R.id.Pc, fragment).commitAllowingStateLoss();
        } else {
            trans.hide(currentFragment).show(fragment).commitAllowingStateLoss();
        }

        currentFragment = fragment;
    }

    @Override
    public void initTitleListeners() {
        super.initTitleListeners();

        // Each tab type maps to a fixed index. Any other type does nothing.
        this.sportRecord.setICallBack(type -> {
            switch (type) {
                case SPORT_PATH:
                    showFragment(0);
                    break;
                case SPORT_DETAILS:
                    showFragment(1);
                    break;
                case SPORT_CHART:
                    showFragment(2);
                    break;
            }
        });
    }
}
