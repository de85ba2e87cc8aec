/*
 * Builds a split-speed table for one workout from its stored GPS track. initViews reads the
 * workout from the arguments and walks consecutive GPS points, summing their straight-line
 * distances. It emits one row for each segment of 1, 2, 5 or 10 kilometres or miles, giving the
 * speed over that segment, and keeps the maximum and the floored mean in paceResult. addSpeedItem
 * draws up to six rows as proportional bars. The show-more click rebuilds the list from
 * paceResult, so initViews must run first.
 */
package com.valvivia.zmoofit.moudle.sport.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.BaseFragment;
import com.valvivia.zmoofit.bean.MultipleSportData;
import com.valvivia.zmoofit.component.AutoSizeTextView;
import com.valvivia.zmoofit.db.DataManager;
import com.valvivia.zmoofit.db.greendao.DbHelper;
import com.valvivia.zmoofit.db.greendao.entity.GpsDataEntity;
import com.valvivia.zmoofit.db.greendao.entity.MultipleSportEntity;
import com.valvivia.zmoofit.util.LogUtil;
import com.valvivia.zmoofit.util.StringUtil;
import com.valvivia.zmoofit.util.ui.UiUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class SportSpeedFragment extends BaseFragment {

    @BindView(R.id.J5)
    protected LinearLayout linSpeedParent;

    @BindView(R.id.ob)
    protected AutoSizeTextView tvShowMore;

    @BindView(R.id.u8)
    protected TextView tvAvgSpeed;

    @BindView(R.id.v8)
    protected TextView tvAvgSpeedLabel;

    @BindView(R.id.ja)
    protected TextView tvMaxSpeed;

    @BindView(R.id.ka)
    protected TextView tvMaxSpeedLabel;

    @BindView(R.id.Fb)
    protected TextView tvSportSpeedListLabelUnit;

    @BindView(R.id.Eb)
    protected TextView tvSportSpeedListLabelSpeed;

    public boolean expanded = false;

    public PaceResult paceResult;

    public static SportSpeedFragment newInstance(MultipleSportData data) {
        SportSpeedFragment fragment = new SportSpeedFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("MultipleSportData", data);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.t2;
    }

    @Override
    public void initViews() {
        Bundle args = getArguments();
        // Arguments are read without a null check, so the fragment must be created through
        // newInstance, which stores the workout under this key.
        MultipleSportData data = (MultipleSportData) args.getSerializable("MultipleSportData");
        MultipleSportEntity entity = data.getEntity();
        //一公里/一英里的配速 准备工作
        List<GpsDataEntity> list = DbHelper.getInstance().getGpsDataByRange(entity.getTimeStampValue(), entity.getTimeStampValue(),entity.isValid());
        int unit = 1000; //一公里 单位是米
        tvShowMore.setBackground(UiUtil.createColorDrawable(getResources().getColor(R.color.v)));

        boolean metric = DataManager.isMetric();
        //判断如果选择是英制，则表示一英里
        if (!metric) {
            unit = 1609; //一英里 单位是米
        }

        float sportDistance = data.getEntity().getDistance(); //distance 单位：米
        // In imperial mode speedDistance is the metre distance scaled by 0.6214, so dividing it by
        // 1000 in calcPace yields miles instead of kilometres. sportDistance stays in metres for
        // the band tests below.
        float speedDistance = sportDistance;
        if (!DataManager.isMetric()) { //进行公英制转换
            speedDistance *= 0.6214F;
        }

        // Segment length grows with the workout so the table stays short: up to 15 units gives
        // 1-unit rows, under 50 gives 2, under 100 gives 5, and anything longer gives 10. Example:
        // a 30000 m metric run falls in the second band, so paceDistance is 2000 m and the run
        // yields about 15 rows.
        int paceDistance;
        if (sportDistance <= unit * 15) {
            paceDistance = unit * 1;
        } else if (sportDistance > unit * 15 && sportDistance < unit * 50) {
            paceDistance = unit * 2;
        } else if (sportDistance >= unit * 50 && sportDistance < unit * 100) {
            paceDistance = unit * 5;
        } else {
            paceDistance = unit * 10;
        }

        //根据 sportDistance 计算配速
        float tempDistance = 0;
        GpsDataEntity last = null;
        paceResult = new PaceResult();

        // A workout shorter than one unit gets a single row whose speed is both the maximum and
        // the average. It is labelled with the distance in units, such as "0.73" for 730 m in
        // metric.
        if (sportDistance < unit) {
            LogUtil.debug("计算速度2 sportDistance",sportDistance," sportTime:",entity.getSportType());
            float speed = calcPace(entity.getSportType(), speedDistance);
            // 计算配速
            paceResult.max = speed;
            paceResult.average= speed;
            paceResult.items.add(new PaceResult.InnerResult(speed, formatSpeed(entity.getDistance() / unit), 100));
        } else {
            // Starting at 1 pairs each point with its predecessor, so a track with fewer than two
            // points produces no rows.
            for (int i = 1; i < list.size(); i++) {

                // last marks where the current segment started. It is set from the first pair,
                // then moved to point each time a row is emitted.
                if (last == null) {
                    last = list.get(i - 1);
                }

                GpsDataEntity prevPoint = list.get(i - 1);
                GpsDataEntity point = list.get(i);

                LatLng start = new LatLng(prevPoint.getLatitude(), prevPoint.getLongitude());
                LatLng end = new LatLng(point.getLatitude(), point.getLongitude());
                float distance = AMapUtils.calculateLineDistance(start, end);
                // tempDistance holds the metres covered since the last emitted row, including any
                // overshoot carried over from the previous segment.
                tempDistance += distance;

                distance = AMapUtils.calculateLineDistance(start, end);

                // A row is emitted once a full segment is covered, or at the final point for
                // whatever remainder is left. A track therefore ends with one partial row, unless
                // the last point itself closes a full segment.
                if (tempDistance >= paceDistance || (i == list.size() - 1 && tempDistance < paceDistance)) {

                    String distanceLabelTemplate = "%dkm";
                    if (!metric) {
                        distanceLabelTemplate = "%d" + getString(R.string.X6);
                    }

                    float distanceKm = tempDistance / (unit);
                    // labelDistance is rounded down to a multiple of 5 for multi-unit segments,
                    // and it is only used in the log message below.
                    int labelDistance = (int) distanceKm;


                    if (paceDistance > unit && paceDistance != unit) { //标签取5的倍数
                        if (labelDistance % 5 != 0) {
                            labelDistance = labelDistance - labelDistance % 5;
                        }
                    }


                    // Counts the elapsed whole seconds from the point where this segment started,
                    // treating collect times as milliseconds.
                    int sportTime = (int) ((point.getCollectTime() - last.getCollectTime()) / 1000);

                    float speed;
                    // In imperial mode the metres are scaled so that calcPace returns miles per
                    // hour. Example: 2000 m covered in 600 s gives 2 / (600 / 3600) = 12.00 km/h.
                    if (!DataManager.isMetric()) {
                        speed = calcPace(sportTime, tempDistance * 0.6214F);
                    } else {
                        speed = calcPace(sportTime, tempDistance);
                    }
                    // 计算配速
                    if (speed > paceResult.max) {
                        paceResult.max = speed;
                    }

                    // Full rows are labelled by cumulative distance: the n-th row gets n times the
                    // segment length in units, so with 2-unit segments the third row reads "6".
                    // The final partial row shows its own length to two decimals instead, for
                    // example "0.73".
                    int mDistance = paceResult.items.size();
                    if (i == list.size() - 1 && tempDistance < paceDistance) {
                        paceResult.items.add(new PaceResult.InnerResult(speed, formatSpeed(distanceKm), 20));
                    } else {
                        paceResult.items.add(new PaceResult.InnerResult(speed, "" + ++mDistance * (paceDistance / (unit)), 20));
                    }

                    // Subtracting instead of resetting carries the overshoot forward: a 2150 m
                    // total leaves 150 m counted toward the next 2000 m row.
                    tempDistance -= paceDistance;

                    logger.debug("添加配速", speed, "距离", String.format(distanceLabelTemplate, labelDistance), " 花费时长:", sportTime, " distance:", tempDistance);
                    // The next segment's elapsed time is measured from this point.
                    last = point;
                }
            }

            // The average is the plain mean of the row speeds, floored to two decimals, not total
            // distance over total time. A short final row therefore weighs as much as a full one.
            int mDistance = paceResult.items.size();
            float quarterSpeedTotal = 0;
            for (int i = 0; i < mDistance; i++) {
                quarterSpeedTotal += paceResult.items.get(i).pace;
            }
            paceResult.average = roundToTwoDecimals(quarterSpeedTotal / paceResult.items.size());
        }


        // Only the first six rows are drawn at first; the rest are added by the show-more toggle.
        int surplus = 0;
        if (paceResult.items.size() > 6) {
            surplus = paceResult.items.size() > 6 ? paceResult.items.size() - 6 : 0;
        }

        int len = paceResult.items.size() - surplus;
        for (int index = 0; index < len; index++) {
            PaceResult.InnerResult innerResult = paceResult.items.get(index);
            float item = innerResult.pace;
            // Bar width is the row's speed as a fraction of the maximum, so the fastest row fills
            // the full width.
            float percentage = item / paceResult.max;
            // isLast is compared against the full item count, so while rows are hidden none of the
            // drawn rows gets the last-row colour.
            addSpeedItem(innerResult.label, item, percentage, item == paceResult.max, index == paceResult.items.size() - 1);
        }

        tvAvgSpeed.setText(paceResult.average + "");
        tvAvgSpeedLabel.setText(DataManager.isMetric() ? R.string.w4 : R.string.Z4);

        // The unit text is read back from the resource and prefixed with a space to separate it
        // from the number.
        String avgSpeedLabel = " " + tvAvgSpeedLabel.getText().toString();
        tvAvgSpeedLabel.setText(avgSpeedLabel);
        tvAvgSpeedLabel.append(" ", 0, 0);

        tvMaxSpeed.setText(paceResult.max + "");
        tvMaxSpeedLabel.setText(DataManager.isMetric() ? R.string.w4 : R.string.Z4);
        String maxSpeedLabel = " " + tvMaxSpeedLabel.getText().toString();
        tvMaxSpeedLabel.setText(maxSpeedLabel);

        tvSportSpeedListLabelUnit.setText(DataManager.isMetric() ? R.string.V6 : R.string.X6);

        // With six rows or fewer every row is already shown, so the toggle is hidden.
        if (paceResult.items.size() <= 6) {
            tvShowMore.setVisibility(View.GONE);//小于或等于6距离时不显示
        }
    }

    /**
     * 添加速度列表
     *
     * @param label      label
     * @param value      速度
     * @param percentage 百分比
     * @param max        是否最大值
     */
    public void addSpeedItem(String label, float value, float percentage, boolean max, boolean isLast) {
        // The row is inflated without a parent and added to the list before its bar is adjusted.
        // The cast requires the bar to sit directly inside a ConstraintLayout in the row layout,
        // and matchConstraintPercentWidth takes the 0 to 1 fraction.
        LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.d3, null);
        TextView tvLabel = view.findViewById(R.id.j9);
        tvLabel.setText(label);
        TextView tvValue = view.findViewById(R.id.h9);
        tvValue.setText(String.valueOf(value));
        linSpeedParent.addView(view);
        TextView barView = view.findViewById(R.id.Pa);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) barView.getLayoutParams();
        layoutParams.matchConstraintPercentWidth = percentage;
        barView.setLayoutParams(layoutParams);
        // Colour precedence: the maximum row uses the app colour even when it is also the last
        // row. Otherwise the last row is a pale grey and every other row a translucent blue.
        Drawable drawable = max ? UiUtil.createRoundedDrawable(this.getResources().getColor(R.color.v), 180) :
                (isLast ? UiUtil.createRoundedDrawable(Color.parseColor("#80F2F2F2"), 180) : UiUtil.createRoundedDrawable(Color.parseColor("#80007EDE"), 180));
        barView.setBackground(drawable);
    }


    @OnClick({R.id.ob})
    public void onBindClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.ob) {
            // Each click flips between showing all rows and only the first six, then rebuilds the
            // list from paceResult.
            expanded = !expanded;
            tvShowMore.setText(expanded ? R.string.u5 : R.string.W7);
            int len = paceResult.items.size();
            if (!expanded && len > 6) {
                len = 6;
            }
            // The old rows are removed first; otherwise the rebuilt rows would be appended below
            // the ones already shown.
            linSpeedParent.removeAllViews();
            for (int index = 0; index < len; index++) {
                PaceResult.InnerResult innerResult = paceResult.items.get(index);
                float item = innerResult.pace;
                float percentage = item / paceResult.max;
                addSpeedItem(innerResult.label, item, percentage, item == paceResult.max, index == paceResult.items.size() - 1);
            }

        }
    }

    public float roundToTwoDecimals(float value) {
        // Going through String.valueOf rounds the float's shortest decimal form instead of its
        // binary value. ROUND_FLOOR goes toward negative infinity, so 12.349 becomes 12.34.
        return new BigDecimal(String.valueOf(value)).setScale(2, BigDecimal.ROUND_FLOOR).floatValue();
    }

    /**
     * Returns distance in thousands of metres per hour, meaning kilometres, or miles for input
     * already scaled, rounded to two decimals by formatting and re-parsing. With zero time it
     * returns the distance in those units instead of dividing.
     */
    public final float calcPace(int time, float value) {
        if (time == 0) {
            return Float.parseFloat(StringUtil.format("%.2f", value / 1000.0f));
        }
        return Float.parseFloat(StringUtil.format("%.2f", (value / 1000.0f) / (time / 3600f)));
    }

    /**
     * Floors first and then formats to two places, so 0.7369 shows as "0.73" rather than "0.74".
     */
    public final String formatSpeed(float speed) {
        return StringUtil.format("%.2f", roundToTwoDecimals(speed));
    }

    /**
     * Filled once by initViews and reused by the show-more toggle. items keeps the order in which
     * rows were emitted, which is also the display order.
     */
    public static class PaceResult {
        public float max;
        public float average;
        public List<InnerResult> items = new ArrayList<>();

        public static class InnerResult {
            public float pace;
            public String label;
            /**
             * progress is 100 for the single short-workout row and 20 for the track rows; nothing
             * in this class reads it.
             */
            public int progress;

            public InnerResult(float pace, String label, int progress) {
                this.pace = pace;
                this.label = label;
                this.progress = progress;
            }
        }
    }
}
