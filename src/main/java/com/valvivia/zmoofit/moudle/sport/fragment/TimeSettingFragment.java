/*
 * Lets the user pick a workout duration in minutes and save it. initViews lays out the six preset
 * durations as buttons, three per row, each tagged with its minutes and position. selectIndex
 * highlights one button and copies its minutes into selectedValue. The custom dialog offers 10 to
 * 180 minutes: a value matching a preset selects that button, while any other value clears all
 * buttons and marks the custom entry. Commit stores selectedValue as the time setting, returns
 * RESULT_OK and closes the host activity.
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
import com.valvivia.zmoofit.util.GlobalSetting;
import com.valvivia.zmoofit.util.LogUtil;
import com.valvivia.zmoofit.util.ScreenUtil;
import com.valvivia.zmoofit.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class TimeSettingFragment extends BaseFragment {

    @BindView(4817)
    protected LinearLayout linLabelGroup;
    @BindView(R.id.V8)
    protected TextView tvCustom;//自定义:
    @BindView(R.id.y)
    protected AutoSizeTextView btnCommit; //提交按钮
    @BindView(5322)
    protected TextView tvDistance;//时长
    @BindView(5515)
    protected TextView tvUnit;//单位

    public StringDialog dialog;

    /**
     * The chosen duration in minutes; it stays 0 until initViews selects the 30-minute preset.
     */
    public float selectedValue = 0;

    /**
     * labels and values are parallel arrays, so entry i of each describes the same button.
     * initWidgets rewrites labels with the localised unit, and the buttons take whatever text
     * labels holds when initViews runs.
     */
    public final String[] labels = new String[]{"10分钟", "20分钟", "30分钟", "60分钟", "90分钟", "120分钟"};
    public final int[] values = new int[]{10, 20, 30, 60, 90, 120};//分钟数


    @Override
    public int getLayoutId() {
        return R.layout.k2;
    }

    @Override
    public void initViews() {
        int margin = SmartUtil.dp2px(13);
        // Four margins are reserved per row and the rest of the width is split three ways. With a
        // 39 px margin on a 1080 px screen, each button is (1080 - 156) / 3 = 308 px.
        int itemWidth = (ScreenUtil.getScreenWidth(getActivity()) - 4 * margin) / 3;
        LinearLayout.LayoutParams itemParams;

        LinearLayout lin = null;

        for (int i = 0, len = labels.length; i < len; i++) {
            // Every third button starts a new horizontal row with a 20 dp top gap, so six labels
            // give two rows of three.
            if (i % 3 == 0) {
                lin = new LinearLayout(getActivity());
                lin.setOrientation(LinearLayout.HORIZONTAL);
                itemParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                itemParams.topMargin = SmartUtil.dp2px(20);
                linLabelGroup.addView(lin, itemParams);
            }
            TextView textView = (TextView) getLayoutInflater().inflate(R.layout.K2, null, false);
            textView.setText(labels[i]);
            // The tag carries the minutes and the creation index, which findPositionByValue and
            // selectIndex search for.
            textView.setTag(new TagInfo(values[i], i));
            // A preset tap highlights only that button, clears the custom marker and shows its
            // time.
            textView.setOnClickListener((v) -> {
                TagInfo tagInfo = (TagInfo) v.getTag();
                int index = tagInfo != null ? tagInfo.index : -1;
                selectIndex(index);
                tvCustom.setSelected(false);
                showDuration(tagInfo.value);
            });
            itemParams = new LinearLayout.LayoutParams(itemWidth, SmartUtil.dp2px(50));
            itemParams.rightMargin = margin;
            lin.addView(textView, itemParams);
        }
        //选中第三项 即30分钟
        selectIndex(2);
    }

    /**
     * position counts buttons row by row in the order they were created, so it equals the index
     * stored in their tags. For example, 60 minutes is the fourth button and returns 3. Returns -1
     * when no preset matches.
     */
    private int findPositionByValue(int value){
        for (int i = 0, position = -1; i < linLabelGroup.getChildCount(); i++) {
            LinearLayout childAt = (LinearLayout) linLabelGroup.getChildAt(i);
            for (int j = 0; j < childAt.getChildCount(); j++) {
                position++;
                TagInfo tagInfo = (TagInfo) ((TextView) childAt.getChildAt(j)).getTag();
                if (tagInfo != null && tagInfo.value == value){
                    return position;
                }

            }
        }
        return -1;
    }

    /**
     * Walks every button, selecting the one whose tag index matches and deselecting the rest; for
     * the match it also sets selectedValue and the display. An index with no match, such as -1,
     * just clears all buttons and leaves selectedValue unchanged.
     */
    private void selectIndex(int index) {
        LogUtil.error("index："+index);
        for (int i = 0; i < linLabelGroup.getChildCount(); i++) {
            LinearLayout childAt = (LinearLayout) linLabelGroup.getChildAt(i);
            for (int j = 0; j < childAt.getChildCount(); j++) {
                TextView textView = (TextView) childAt.getChildAt(j);
                TagInfo tagInfo = (TagInfo) textView.getTag();
                if (tagInfo != null && tagInfo.index == index) {
                    selectedValue = tagInfo.value;
                    showDuration(tagInfo.value);
                    textView.setSelected(true);
                } else {
                    textView.setSelected(false);
                }
            }
        }
        LogUtil.error("tagInfo.value："+selectedValue);
    }

    private void showDuration(int value) {
        // Shows the minutes as hours and minutes: 90 becomes "01:30" and 120 becomes "02:00".
        tvDistance.setText(StringUtil.format("%02d:%02d", value / 60, value % 60));
    }

    @Override
    public void initWidgets() {
        super.initWidgets();
        String unit = getString(R.string.o9);
        String unitLabel = getString(R.string.Y6);
        labels[0] = "10"+unit;
        labels[1] = "20"+unit;
        labels[2] = "30"+unit;
        labels[3] = "60"+unit;
        labels[4] = "90"+unit;
        labels[5] = "120"+unit;

        // The dialog is built here, so it exists only after initWidgets has run, and onBindClick
        // depends on that.
        dialog = new StringDialog(getActivity()) {
            @Override
            public int getTitleRes() {
                return R.string.j6;
            }

            @Override
            public List getItems() {
                List list = new ArrayList();
                // The choices are the strings "10" to "180" in steps of 10, so only some of them
                // match a preset.
                for (int i = 1; i < 19; i++) {
                    list.add(i * 10 + "");
                }
                return list;
            }

            @Override
            public int getCurrentPosition() {
                return 0;
            }

            @Override
            public int getIndicatorRes() {
                return R.string.Z6;
            }

            @Override
            public void onSelected(String s, int index) {
                // A preset match reuses selectIndex, which also sets selectedValue. Otherwise all
                // buttons are cleared, custom is marked and the raw minutes are stored, so 40
                // selects no button.
                int value = Integer.parseInt(s);
                int position = findPositionByValue(value);
                if (position == -1) {
                    selectIndex(-1);
                    tvCustom.setSelected(true);
                    selectedValue = value;
                } else {
                    selectIndex(position);
                    tvCustom.setSelected(false);
                }
                showDuration(value);
                LogUtil.error("弹窗选中 value = " + selectedValue);
            }
        };
        // Shows the unit label and the unit separated by a colon.
        tvUnit.setText(StringUtil.format("%s:%s", unitLabel,unit));
    }


    @OnClick({R.id.V8, R.id.y})
    public void onBindClick(View view) {
        int id = view.getId();
        if (id == R.id.V8) {
            dialog.show();

        } else if (id == R.id.y) {
            //保存数据
            GlobalSetting.setSettings(GlobalSetting.Mode.TIME, selectedValue);
            // The setting is saved before the result is set and the activity finishes.
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
    }

    /**
     * value is the number of minutes and index is the button's creation position, matching the
     * positions in labels and values.
     */
    public class TagInfo {
        public int value;
        public int index;

        public TagInfo(int value, int index) {
            this.value = value;
            this.index = index;
        }
    }
}
