/*
 * Hosts one health-detail screen chosen by the integer extra pageType, which defaults to 0.
 * initTitle sets the title from getTitleRes and, for types with a title, shows a right icon and
 * sends title-bar clicks to the fragment's calendar dialog when it implements ICalendarView.
 * createFragment then builds the matching fragment, which receives pageType in its arguments and
 * is added to R.id.H0. Several types share a fragment: 4 and 102, 5 and 101, and 16, 18 and 19,
 * while 2 and 3 both use HRDetailsFragment with arguments 1 and 0.
 */
package com.valvivia.zmoofit.moudle.home.activity;

import android.os.Bundle;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.BaseFragment;
import com.valvivia.zmoofit.base.LeftTitleActivity;
import com.valvivia.zmoofit.moudle.home.fragment.BloodSugarDetailsFragment;
import com.valvivia.zmoofit.moudle.home.fragment.BodyTemperatureDetailsFragment;
import com.valvivia.zmoofit.moudle.home.fragment.BpDetailsFragment;
import com.valvivia.zmoofit.moudle.home.fragment.EcgDetailsFragment;
import com.valvivia.zmoofit.moudle.home.fragment.HRDetailsFragment;
import com.valvivia.zmoofit.moudle.home.fragment.HRVMeasurementFragment;
import com.valvivia.zmoofit.moudle.home.fragment.OxygenDetailsFragment;
import com.valvivia.zmoofit.moudle.home.fragment.PressureDetailsFragment;
import com.valvivia.zmoofit.moudle.home.fragment.ScubaDivingFragment;
import com.valvivia.zmoofit.moudle.home.fragment.SleepDetailsFragment;
import com.valvivia.zmoofit.moudle.home.fragment.StepDetailsFragment;
import com.valvivia.zmoofit.moudle.home.view.ICalendarView;

public class DetailsActivity extends LeftTitleActivity {

    public int pageType;
    public BaseFragment fragment;


    @Override
    public int getLayoutId() {
        return R.layout.u;
    }

    @Override
    public void initTitle() {
        // Must be read before getTitleRes and createFragment, since both switch on it.
        pageType = getIntent().getIntExtra("pageType", 0);
        // 0 means the type has no title, so such a type gets no right icon and no click handler;
        // for example, type 10 gets no title and no fragment.
        if (getTitleRes() != 0) {
            setTitleRes(getTitleRes());
            titleLayout.setRightIcon(R.mipmap.Q0);
            setRightVisible(true);

            // The listener covers the whole title layout and reads the fragment field at click
            // time, so it finds the fragment even though that is created after this line.
            titleLayout.setOnClickListener(view -> {
                BaseFragment fragment = DetailsActivity.this.fragment;
                if (fragment != null && fragment instanceof ICalendarView) {
                    ((ICalendarView) fragment).showCalendarDialog();
                }
            });
		}

        // Types that createFragment does not map leave fragment null and add no fragment.
        // 100 has a title but no fragment.
        fragment = createFragment();
        if (fragment == null) {
            return;
        }

        // A fragment shared by several types gets the exact type it was opened for, such as 18
        // rather than 16 for HRVMeasurementFragment.
        Bundle bundle = new Bundle();
        bundle.putInt("pageType", pageType);
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().add(R.id.H0, fragment).commit();
    }

    /**
     * Returns null for any type without a case, including 100.
     */
    public final BaseFragment createFragment() {
        BaseFragment fragment = null;
        switch (pageType) {
            case 0:
                fragment = new StepDetailsFragment();
                break;
            case 1:
                fragment = new SleepDetailsFragment();
                break;
            case 2:
                fragment = HRDetailsFragment.newInstance(1);
                break;
            case 3:
                fragment = HRDetailsFragment.newInstance(0);
                break;
            case 4:
            case 102:
                fragment = new BpDetailsFragment();
                break;
            case 5:
            case 101:
                fragment = new OxygenDetailsFragment();
                break;
            case 6:
                fragment = new BloodSugarDetailsFragment();
                break;
            case 7:
                fragment = new PressureDetailsFragment();
                break;
            case 8:
                fragment = new EcgDetailsFragment();
                break;
            case 9:
                fragment = new BodyTemperatureDetailsFragment();
                break;
            case 16:
            case 18:
            case 19:
                fragment = new HRVMeasurementFragment();
                break;

            case 13:
                fragment = new ScubaDivingFragment();
                break;
        }
        return fragment;
    }

    /**
     * Returns 0 for unmapped types, which initTitle treats as no title; paired types share
     * strings, so 2 and 3 both give d4, 5 and 101 give g3, and 4 and 102 give i3.
     */
    public final int getTitleRes() {
        int resId;

        switch (pageType) {
            case 0:
                resId = R.string.r6;
                break;
            case 1:
                resId = R.string.p6;
                break;
            case 2:
                resId = R.string.d4;
                break;
            case 3:
                resId = R.string.d4;
                break;
            case 4:
                resId = R.string.i3;
                break;
            case 5:
                resId = R.string.g3;
                break;
            case 6:
                resId = R.string.j3;
                break;
            case 7:
                resId = R.string.k4;
                break;
            case 8:
                resId = R.string.c4;
                break;
            case 9:
                resId = R.string.m3;
                break;
            case 16:
            case 18:
            case 19:
                resId = R.string.f4;
                break;
            case 100:
                resId = R.string.f3;
                break;
            case 101:
                resId = R.string.g3;
                break;
            case 102:
                resId = R.string.i3;
                break;
            case 13:
                resId = R.string.b4;
                break;
            default:
                resId = 0;
        }
        return resId;
    }

    /**
     * Shows or hides the right-hand area and its icon together, so the two never get out of step.
     */
    public void setRightAndIconVisible(boolean isV) {
        titleLayout.setVisibleRight(isV);
        titleLayout.setRightIconVisible(isV);
    }
}
