/*
 * Shows the detail page for one recorded multi-sport session, built from a MultipleSportData
 * object and a GPS flag that newInstance stores in the fragment arguments. initViews reads
 * isMetric first, then fills the header: avatar, nickname, start time and duration. It then takes
 * one of two paths. When the entity's distance is positive it fills the distance, speed,
 * heart-rate, calorie and ascent/descent fields. Otherwise it collapses those rows and puts a
 * single value in the distance slot. loadChartData builds a chart on an io thread and, on the main
 * thread, rewrites that value and swaps in a SportHrFragment child.
 */
package com.valvivia.zmoofit.moudle.sport.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.BaseFragment;
import com.valvivia.zmoofit.bean.MultipleSportData;
import com.valvivia.zmoofit.bean.SportChartData2;
import com.valvivia.zmoofit.constant.AppConstant;
import com.valvivia.zmoofit.db.DataManager;
import com.valvivia.zmoofit.db.greendao.DbHelper;
import com.valvivia.zmoofit.db.greendao.entity.MultipleSportEntity;
import com.valvivia.zmoofit.db.preferences.AppLocalData;
import com.valvivia.zmoofit.util.BitmapUtils;
import com.valvivia.zmoofit.util.ImageUriUtil;
import com.valvivia.zmoofit.util.PicassoUtil;
import com.valvivia.zmoofit.util.RealPathFromUriUtils;
import com.valvivia.zmoofit.util.SportItemUtils;
import com.valvivia.zmoofit.util.StringUtil;
import com.valvivia.zmoofit.util.TimeUtil;
import com.valvivia.zmoofit.util.UnitChangeUtil;
import com.valvivia.zmoofit.util.Utils;
import com.valvivia.zmoofit.util.map.LocationUtil;
import com.valvivia.zmoofit.util.map.MultipleSportDataManager;
import com.valvivia.zmoofit.util.ui.UiUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.math.BigDecimal;

public class NewSportDetailsFragment extends BaseFragment {
    /**
     * Butter Knife fields, assigned by NewSportDetailsFragment_ViewBinding and set back to null by
     * its unbind, so the show methods need a live binding.
     */
    @BindView(R.id.h1)
    ImageView imgHead;
    @BindView(R.id.za)
    TextView tvNickname;
    @BindView(R.id.j9)
    TextView tvDistance;
    @BindView(R.id.n9)
    TextView tvDistanceMetric;
    @BindView(R.id.Ib)
    TextView tvStartTime;
    @BindView(R.id.Ic)
    View viewBottomSpilt;
    @BindView(R.id.Jc)
    View viewBottomSpiltCalorieHr;
    @BindView(R.id.Kc)
    View viewBottomSpiltDeclineRise;

    @BindView(R.id.x1)
    ImageView imgTime;
    @BindView(R.id.Gb)
    TextView tvSportTime;
    @BindView(R.id.zb)
    TextView tvSpeedDesc;
    @BindView(R.id.r1)
    ImageView imgSpeed;
    @BindView(R.id.yb)
    TextView tvSpeed;
    @BindView(R.id.R6)
    LinearLayout relInfoTimeSpeed;
    @BindView(R.id.I5)
    LinearLayout linSpeed;

    @BindView(R.id.Z0)
    ImageView imgCalorie;
    @BindView(R.id.D8)
    TextView tvCalorie;
    @BindView(R.id.E8)
    TextView tvCalorieDesc;
    @BindView(R.id.i1)
    ImageView imgHr;
    @BindView(R.id.J9)
    TextView tvHr;
    @BindView(R.id.K9)
    TextView tvHrDesc;
    @BindView(R.id.P6)
    LinearLayout relInfoCalorieHr;

    @BindView(R.id.m1)
    ImageView imgRise;
    @BindView(R.id.ab)
    TextView tvRise;
    @BindView(R.id.bb)
    TextView tvRiseDesc;
    @BindView(R.id.c1)
    ImageView imgDecline;
    @BindView(R.id.a9)
    TextView tvDecline;
    @BindView(R.id.b9)
    TextView tvDeclineDesc;
    @BindView(R.id.Q6)
    LinearLayout relInfoDeclineRise;

    /**
     * Set from DataManager at the start of initViews. showSpeed, showDistanceUnit and the speed
     * scaling in initViews read it, so it must be set before any of them run.
     */
    public boolean isMetric;

    /**
     * commitAllowingStateLoss lets the swap go through even when the async chart result arrives
     * after the state is saved. Such a late swap can be missing after a restore.
     */
    private void replaceChildFragment(int id, Fragment fragment) {
        getChildFragmentManager().beginTransaction().replace(id, fragment).commitAllowingStateLoss();
    }

    /**
     * Both values are put as serializables. initViews reads the flag back with getBoolean and a
     * default of true, so a fragment built without this factory treats GPS as enabled, but then it
     * has no "item" and fails on the cast.
     */
    public static NewSportDetailsFragment newInstance(MultipleSportData item, boolean isGpsEnable) {
        NewSportDetailsFragment fragment = new NewSportDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("item", item);
        bundle.putSerializable("isGpsEnable", isGpsEnable);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Splits whole seconds into hours, minutes and seconds, e.g. 3725 gives 3725/3600=1,
     * 3725%3600/60=2 and 3725%60=5, each passed through StringUtil.padTwoDigits and joined with
     * colons. Hours are not capped, so 90000 gives 25 hours.
     */
    private void showSportTime(int sportDuration) {
        String hour = StringUtil.padTwoDigits(sportDuration / 3600);
        String mitnue = StringUtil.padTwoDigits(sportDuration % 3600 / 60);
        String second = StringUtil.padTwoDigits(sportDuration % 60);
        String result = String.format("%s:%s:%s", hour, mitnue, second);
        tvSportTime.setText(result);
    }

    @Override
    public int getLayoutId() {
        return R.layout.y2;
    }

    @Override
    public void initViews() {
        // Read before any display call, because the speed scaling and the unit labels below depend
        // on it.
        this.isMetric = DataManager.isMetric();
        MultipleSportData item = (MultipleSportData) getArguments().getSerializable("item");
        boolean isGpsEnable = getArguments().getBoolean("isGpsEnable", true);
        MultipleSportEntity entity = item.getEntity();
        // Without GPS the rise/decline row is hidden, and for an entity whose getValid is not a
        // running type the distance is set to 0. That forces the else branch at the distance check
        // below.
        if (!isGpsEnable) {
            relInfoDeclineRise.setVisibility(View.GONE);
            if (!SportItemUtils.isRunningType(item.getEntity().getValid())) {
                entity.setDistance(0);
            }
        }
        showStartTime(entity.getTimeStampValue());
        showSportTime(entity.getSportType());
        String headerUrl = AppLocalData.getInstance().getHeaderUrl();
        Uri headerUri = ImageUriUtil.getImageUri(getActivity(), headerUrl);
        // A header path inside the temp picture directory is treated as a local file, and its file
        // URI replaces the one ImageUriUtil resolved.
        if (headerUrl.contains(AppConstant.getTempPicDir())) {
            headerUri = Uri.fromFile(new File(headerUrl));
        }
        // The degree BitmapUtils.readImageDegree gives for the real file path is passed to the
        // circle loader. With no URI, the default mipmap is shown instead.
        if (headerUri != null) {
            int degree = BitmapUtils.readImageDegree(RealPathFromUriUtils.getRealPathFromUri(getActivity(), headerUri));
            PicassoUtil.getInstance().loadCircleImage(headerUri, imgHead, degree);
        } else {
            imgHead.setImageResource(R.mipmap.N0);
        }
        tvNickname.setText(DataManager.getPersonInfo().getNickName());
        // Started before the stats are filled. Its callback runs later on the main thread and
        // writes tvHr or tvDistance again.
        this.loadChartData(entity);
        if (entity.getDistance() > 0.0f) {
            showDistance(entity.getDistance());
            showDistanceUnit();
            // When not metric the distance is multiplied by 0.6214, the kilometre-to-mile ratio,
            // e.g. 10 becomes 6.214, before calculateSpeed combines it with the sport type.
            float distance = isMetric ? entity.getDistance() : entity.getDistance() * 0.6214f;
            showSpeed(MultipleSportDataManager.calculateSpeed(distance, entity.getSportType()));
            showHeartRate(item.getEntity().getSportState());
            showCalorie(entity.getCalories());
            // The GPS query uses the session timestamp as both range bounds, plus the entity's
            // validity flag. Index 0 of the result is the ascent and index 1 the descent.
            double[] ascentDecent = LocationUtil.computeAscentDescent(DbHelper.getInstance().getGpsDataByRange(entity.getTimeStampValue(), entity.getTimeStampValue(), entity.isValid()));
            showRise(ascentDecent[0]);
            showDecline(ascentDecent[1]);
        } else {
            String sport_state;
            // A state of 0 shows "--". Any other value goes into the distance slot under the P6
            // label, and the calorie/heart-rate, rise/decline and speed rows and their dividers
            // are hidden.
            sport_state = entity.getSportState() == 0 ? "--" : String.valueOf(entity.getSportState());
            UiUtil.setTextIfNotEmpty(tvDistance, sport_state);
            UiUtil.setTextResource(tvDistanceMetric, R.string.P6);
            UiUtil.setVisible(relInfoCalorieHr, false);
            UiUtil.setVisible(viewBottomSpiltCalorieHr, false);
            UiUtil.setVisible(viewBottomSpiltDeclineRise, false);
            UiUtil.setVisible(relInfoDeclineRise, false);
            UiUtil.setVisible(linSpeed, false);
        }
    }

    public final void loadChartData(MultipleSportEntity entity) {
        // Runs on an io thread. A null chart emits nothing, so the subscriber never runs. The
        // emitter never completes.
        Observable.<SportChartData2>create(emitter -> {
            FragmentActivity activity = getActivity();
            SportChartData2 chart = MultipleSportDataManager.buildHeartRateChart(entity, activity);
            if (chart == null) {
                return;
            }
            emitter.onNext(chart);
        }).onErrorReturn(throwable -> {
            Utils.handleError(throwable);
            return null;
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(sportChartData2 -> {
            if (sportChartData2 == null) {
                return;
            }
            if (!isActivityAlive()) {
                return;
            }
            try {
                // The chart's left value is parsed into the entity's speed level. A non-numeric or
                // null string throws NumberFormatException and leaves the previous level.
                entity.setSpeedLevel(Integer.parseInt(sportChartData2.getLeftValue()));
            } catch (NumberFormatException err) {
                // ignore
            }
            // Repeats the branch test from initViews on the same entity, so a distance zeroed
            // there for the no-GPS case still takes the else branch.
            if (entity.getDistance() > 0.0f) {
                showHeartRate(entity.getSportState());
            } else {
                String sport_state;
                sport_state = entity.getSportState() == 0 ? "--" : String.valueOf(entity.getSportState());
                UiUtil.setTextIfNotEmpty(tvDistance, sport_state);
            }
            // Each successful chart replaces whatever child is in container L0.
            replaceChildFragment(R.id.L0, SportHrFragment.newInstance(sportChartData2));
        });
    }

    public final void showDecline(double decent) {
        String decline;
        // An exact 0 shows "--", and any other value is formatted with one decimal. showRise below
        // uses the same rule.
        if (decent == 0) {
            decline = "--";
        } else {
            decline = StringUtil.format("%.1f", decent);
        }
        tvDecline.setText(decline);
    }

    public final void showRise(double ascent) {
        String rise;
        if (ascent == 0) {
            rise = "--";
        } else {
            rise = StringUtil.format("%.1f", ascent);
        }
        tvRise.setText(rise);
    }

    public final void showHeartRate(int hr) {
        String hrText;
        if (hr == 0) {
            hrText = "--";
        } else {
            hrText = String.valueOf(hr);
        }
        tvHr.setText(hrText);
    }

    /**
     * A zero speed shows "--", otherwise two decimals. The unit label comes from isMetric: n9 when
     * metric, m9 otherwise.
     */
    public final void showSpeed(float speed) {
        String speedText;
        if (speed == 0) {
            speedText = "--";
        } else {
            speedText = StringUtil.format("%.2f", speed);
        }
        tvSpeed.setText(speedText);
        tvSpeedDesc.setText(isMetric ? R.string.n9 : R.string.m9);
    }

    public final void showCalorie(int calorie) {
        // Unlike the other fields, 0 calories shows "0" rather than "--".
        String calorieText = String.valueOf(calorie);
        tvCalorie.setText(calorieText);
    }

    public final void showDistance(float distance) {
        float binDistance = UnitChangeUtil.toDistanceUnit(distance);
        // The converted value goes to BigDecimal through its string form, which avoids the binary
        // expansion of the float, and is floored to two places. So 3.456 shows as 3.45, not 3.46,
        // and a negative value rounds away from zero.
        String distanceText = StringUtil.format("%.2f", new BigDecimal(String.valueOf(binDistance)).setScale(2, BigDecimal.ROUND_FLOOR).floatValue());
        UiUtil.setTextIfNotEmpty(tvDistance, distanceText);
    }

    public final void showDistanceUnit() {
        if (isMetric) {
            tvDistanceMetric.setText(R.string.V6);
        } else {
            String unitText = getString(R.string.U3);
            // Strips every "%s" placeholder and every whitespace character from the U3 template,
            // so a template such as "%s mi" would become "mi".
            unitText = unitText.replaceAll("%s", "");
            unitText = unitText.replaceAll("\\s", "");
            tvDistanceMetric.setText(unitText);
        }
    }

    public final void showStartTime(long utcInSecond) {
        // The parameter is named as UTC seconds and is passed unchanged to TimeUtil with a
        // year-to-minute pattern.
        String startTime = TimeUtil.formatTimestamp(utcInSecond, "yyyy/MM/dd HH:mm");
        tvStartTime.setText(startTime);
    }
}
