/*
 * Lets the user pick a target distance, either from six preset labels laid out three per row or as
 * a custom value from a list dialog. Labels and dialog items are built from the parallel
 * `distances` and `distanceLabels` arrays, which are adjusted for the metric or imperial setting.
 * Each choice goes through `selectTag`, which keeps `selectedDistance`, `tvDistance` and the
 * selected state of the labels in step. The commit button stores `selectedDistance` as the
 * DISTANCE setting and closes the activity with RESULT_OK.
 */
package com.valvivia.zmoofit.moudle.sport.fragment;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.util.SmartUtil;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.BaseFragment;
import com.valvivia.zmoofit.component.AutoSizeTextView;
import com.valvivia.zmoofit.component.dialog.StringDialog;
import com.valvivia.zmoofit.db.DataManager;
import com.valvivia.zmoofit.util.GlobalSetting;
import com.valvivia.zmoofit.util.LogUtil;
import com.valvivia.zmoofit.util.ScreenUtil;
import com.valvivia.zmoofit.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class DistanceSettingFragment extends BaseFragment {
    @BindView(R.id.D5)
    protected LinearLayout linLabelGroup;

    @BindView(R.id.V8)
    protected TextView tvCustom;

    @BindView(R.id.j9)
    protected TextView tvDistance;

    @BindView(R.id.y)
    protected AutoSizeTextView btnCommit;

    @BindView(R.id.pc)
    protected TextView tvUnit;

    public StringDialog dialog;

    /**
     * Parallel to `distances`: entry i of one describes entry i of the other, and `initDistances`
     * rewrites every label.
     */
    public final String[] distanceLabels = new String[]{
            "2公里", "3公里", "5公里", "10公里", "半马", "全马"
    };
    public final double[] distances = new double[]{
            2, 3, 5, 10, 20 , 30
    };

    /**
     * Picks the unit string and the last two preset values: 21.0975 and 42.195 (half and full
     * marathon in km) when metric, 13.1 and 26.2 (miles) otherwise. The first four values stay 2,
     * 3, 5 and 10 in either unit.
     */
    private void initDistances() {
        String unit;
        if (DataManager.isMetric()) {
            unit = getString(R.string.V6);
            distances[4] = 21.0975;
            distances[5] = 42.195;
        }
        else {
            unit = getString(R.string.X6);
            distances[4] = 13.1;
            distances[5] = 26.2;
        }
        distanceLabels[0] = "2"+unit;
        distanceLabels[1] = "3"+unit;
        distanceLabels[2] = "5"+unit;
        distanceLabels[3] = "10"+unit;
        distanceLabels[4] = getString(R.string.f8);
        distanceLabels[5] = getString(R.string.g8);
        tvUnit.setText(unit);
    }

    @Override
    public int getLayoutId() {
        return R.layout.k2;
    }

    @Override
    public void initWidgets() {
        super.initWidgets();
        // This has to run before `initViews` reads the arrays, or the labels and last two
        // distances keep their default values.
        initDistances();
        //init dialog
        dialog = new StringDialog(getActivity()) {
            @Override
            public int getTitleResId() {
                return R.string.j6;
            }

            @Override
            public List getItems() {
                // Gives "1.00" to "10.00", then the two marathon values via Double.toString, for
                // example "21.0975", so they parse back to exactly `distances[4]` and
                // `distances[5]`.
                List items = new ArrayList();
                for (int i=1; i<11; i++) {
                    items.add(StringUtil.format("%s.00", String.valueOf(i)));
                }
                items.add(distances[4]+"");
                items.add(distances[5]+"");
                return items;
            }

            @Override
            public int getCurrentPosition() {
                return 0;
            }

            @Override
            public int getIndicatorRes() {
                int leftDistanceUnit;
                if (DataManager.isMetric()) {
                    leftDistanceUnit = R.string.V6;
                }
                else {
                    leftDistanceUnit = R.string.X6;
                }
                return leftDistanceUnit;
            }

            // "5.00" parses to 5.0 and matches preset index 2, so `selectTag(2)` sets
            // `selectedDistance`. "7.00" matches nothing, so all labels are cleared, the custom
            // label is selected and 7.0 is stored directly. In both cases `tvDistance` then shows
            // the item string.
            @Override
            public void onSelected(String item, int position) {
                double value = Double.parseDouble(item);
                int index = findTagIndex(value);
                if (index == -1) {
                    selectTag(-1);
                    tvCustom.setSelected(true);
                    selectedDistance = value;
                }
                else {
                    selectTag(index);
                    tvCustom.setSelected(false);
                }
                tvDistance.setText(item);
                LogUtil.error("弹窗选中 value = "+selectedDistance);
            }
        };
    }

    @Override
    public void initViews() {
        // Three labels, each with a 13dp right margin, plus one more 13dp share the screen width.
        // For example, a 1080px screen where 13dp is 39px gives (1080 − 156) / 3 = 308px.
        int itemWidth = (ScreenUtil.getScreenWidth(getActivity()) - SmartUtil.dp2px(13) * 4) / 3;
        LinearLayout linLine = null;
        for (int i=0; i< distances.length; i++) {
            // A new horizontal row starts at i = 0 and i = 3, so the six presets fill two rows.
            if (i % 3 == 0) {
                linLine = new LinearLayout(getActivity());
                linLine.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout.LayoutParams paramLine = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                paramLine.topMargin = SmartUtil.dp2px(20f);
                linLabelGroup.addView(linLine, paramLine);
            }

            int index = i;
            TextView tvLabel = (TextView) getLayoutInflater().inflate(R.layout.K2, null, false);
            tvLabel.setText(distanceLabels[i]);
            // The tag carries the distance and the array position that `selectTag` and
            // `findTagIndex` look up.
            tvLabel.setTag(new TagInfo(distances[i], index));
            tvLabel.setOnClickListener(view -> {
                TagInfo tagInfo = (TagInfo) view.getTag();
                selectTag(null == tagInfo ? -1 : tagInfo.getIndex());
                tvCustom.setSelected(false);
                tvDistance.setText(String.valueOf(tagInfo.getDistance()));
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth, SmartUtil.dp2px(50f));
            params.rightMargin = SmartUtil.dp2px(13f);
            linLine.addView(tvLabel, params);
        }
        // The first preset starts selected, which also sets `selectedDistance` and `tvDistance`.
        selectTag(0);
    }

    // Position of the label whose distance equals value, or -1 if none matches
    public final int findTagIndex(double value) {
        // The counter runs on across rows, so it matches the array position. The comparison is
        // exact, which works because dialog values come from the same doubles.
        int index = -1;
        for (int i=0; i< linLabelGroup.getChildCount();i++) {
            LinearLayout linLine = (LinearLayout) linLabelGroup.getChildAt(i);
            for (int j=0;j<linLine.getChildCount();j++) {
                TextView tvLabel = (TextView) linLine.getChildAt(j);
                TagInfo tagInfo = (TagInfo) tvLabel.getTag();
                index += 1;
                if (null != tagInfo && tagInfo.getDistance() == value) {
                    return index;
                }
            }
        }
        return -1;
    }

    /**
     * Written only by `selectTag` on a match or by a custom pick in the dialog. It is read on
     * commit.
     */
    public double selectedDistance = 0;
    /**
     * Passing -1, or any index with no label, deselects every label and leaves `selectedDistance`
     * unchanged.
     */
    public final void selectTag(int index) {
        LogUtil.error("index："+index);
        for (int i=0; i< linLabelGroup.getChildCount();i++) {
            LinearLayout linLine = (LinearLayout) linLabelGroup.getChildAt(i);
            for (int j=0;j<linLine.getChildCount();j++) {
                TextView tvLabel = (TextView) linLine.getChildAt(j);
                TagInfo tagInfo = (TagInfo) tvLabel.getTag();
                if (null != tagInfo && tagInfo.getIndex() == index) {
                    selectedDistance = tagInfo.getDistance();
                    tvDistance.setText(String.valueOf(tagInfo.getDistance()));
                    tvLabel.setSelected(true);
                }
                else {
                    tvLabel.setSelected(false);
                }
            }
        }
        LogUtil.error("tagInfo.value："+selectedDistance);
    }

    @OnClick({R.id.V8, R.id.y})
    public void onBindClick(View view) {
        int id = view.getId();
        if (id == R.id.V8) {
            dialog.show();
        }
        else if (id == R.id.y) {
            // The double is narrowed to float before it is stored.
            GlobalSetting.setSettings(GlobalSetting.Mode.DISTANCE, (float) selectedDistance);
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
    }

    /**
     * Pairs a preset distance with its array position for the click handler and the searches.
     */
    public class TagInfo {

        public int index;
        public double distance;

        public TagInfo(double value, int index) {
            this.distance = value;
            this.index = index;
        }

        public int getIndex() {
            return index;
        }

        public double getDistance() {
            return distance;
        }
    }
}
