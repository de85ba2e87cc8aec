/*
 * Screen for picking a value and saving it under GlobalSetting.Mode.CAL. initViews builds six
 * preset buttons, three per row, and selects the first one. initWidgets builds a picker dialog
 * offering 100 to 1000 in steps of 100. Both paths write selectedDistance, show it in tvDistance
 * and call applySelection, which highlights the matching preset. The custom view is highlighted
 * only when the picked value has no preset. The commit view saves the value only if it lies in
 * 100..1000, then finishes the activity with RESULT_OK.
 */
package com.valvivia.zmoofit.moudle.sport.fragment;

import android.app.Activity;
import android.view.View;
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

import java.util.ArrayList;
import java.util.List;

public class CalSettingFragment extends BaseFragment {

    @BindView(R.id.D5)
    protected LinearLayout linLabelGroup;

    @BindView(R.id.V8)
    protected TextView tvCustom;

    @BindView(R.id.j9)
    protected TextView tvDistance;

    @BindView(R.id.pc)
    protected TextView tvUnit;

    @BindView(R.id.y)
    protected AutoSizeTextView btnCommit;

    /**
     * Created in initWidgets, shown by the custom view's click and dismissed in onDestroyView if
     * still showing.
     */
    public StringDialog dialog;

    //按钮固定数值
    public final String[] distanceLabels = {"200", "300", "400", "500", "600", "700"};

    /**
     * Must stay index-aligned with distanceLabels: entry i gives both the button text and the
     * value stored in its TagInfo.
     */
    public final int[] distanceValues = {200, 300, 400, 500, 600, 700};

    //当前选择的值
    public int selectedDistance = 0;

    @Override
    public int getLayoutId() {
        return R.layout.k2;
    }

    @Override
    public void initViews() {
        String unit = getString(R.string.T6);
        //Button控件的均分宽度
        int itemWidth = (ScreenUtil.getScreenWidth(getActivity()) - SmartUtil.dp2px(13) * 4) / 3;

        LinearLayout linearLayout = null;
        for (int i = 0; i < distanceValues.length; i++) {
            // A new row starts at every third index, so six values make two rows. Index 0 always
            // creates a row, so linearLayout is never null at the addView below.
            if (i % 3 == 0) {
                linearLayout = new LinearLayout(getActivity());
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout.LayoutParams linParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                linParams.topMargin = SmartUtil.dp2px(20);
                linLabelGroup.addView(linearLayout, linParams);
            }

            TextView textView = (TextView) getLayoutInflater().inflate(R.layout.K2, null, false);
            textView.setText(distanceLabels[i] + unit);

            // The tag carries the value and position; the click handler and applySelection read it
            // back instead of relying on the view's place in the layout.
            textView.setTag(new TagInfo(distanceValues[i], i));

            // A preset tap overrides any custom choice: it stores the value, un-highlights the
            // custom view and highlights only this button.
            textView.setOnClickListener(v -> {
                TagInfo tag = (TagInfo) v.getTag();
                if (tag == null) {
                    return;
                }

                //设置值
                selectedDistance = tag.distance;
                tvDistance.setText(String.valueOf(tag.distance));

                //自定义按钮取消选中
                tvCustom.setSelected(false);

                applySelection(tag.index);
            });

            LinearLayout.LayoutParams linLpParams = new LinearLayout.LayoutParams(itemWidth, SmartUtil.dp2px(50));
            linLpParams.rightMargin = SmartUtil.dp2px(13);
            linearLayout.addView(textView, linLpParams);
        }

        //设置默认显示数值和按钮选定状态
        selectedDistance = distanceValues[0];
        tvDistance.setText(String.valueOf(selectedDistance));
        applySelection(0);
    }

    @Override
    public void initWidgets() {
        super.initWidgets();
        String unit = getString(R.string.T6);
        tvUnit.setText(unit);
        // Picker items are the strings "100" to "1000". The current position and the selection
        // callback both map between those strings and selectedDistance.
        dialog = new StringDialog(getActivity()) {

            @Override
            public int getTitleRes() {
                return R.string.j6;
            }

            @Override
            public List getItems() {
                List datas = new ArrayList();
                for (int i = 1; i < 11; i++) {
                    datas.add(i * 100 + "");
                }

                return datas;
            }

            @Override
            public int getCurrentPosition() {
                // Maps the value to a list index, clamped to 0..9. For example, 300 gives 300/100
                // - 1 = 2, the unset 0 gives -1 and clamps to 0, and 1500 clamps to 9.
                return Math.max(0, Math.min(9, (selectedDistance / 100) - 1));
            }

            @Override
            public int getIndicatorRes() {
                return R.string.T6;
            }

            @Override
            public void onSelected(String data, int position) {
                // Every item is a numeric string from getItems, so parsing cannot fail here.
                int distance = Integer.parseInt(data);

                int correspondIndex = indexOfDistance(distance);

                selectedDistance = distance;
                tvDistance.setText(data);

                // Values with no preset (100, 800, 900, 1000) highlight the custom view and clear
                // all preset buttons through index -1.
                if (correspondIndex == -1) {
                    tvCustom.setSelected(true);
                    applySelection(-1);
                } else {
                    tvCustom.setSelected(false);
                    applySelection(correspondIndex);
                }
            }
        };
    }

    /**
     * Linear search over the presets; returns the first matching position, or -1 when the value is
     * not a preset.
     */
    public final int indexOfDistance(int distance) {
        for (int i = 0; i < distanceValues.length; i++) {
            if (distanceValues[i] == distance) {
                return i;
            }
        }
        return -1;
    }

    /**
     * @param index -1表示不选中任何项
     */
    public final void applySelection(int index) {
        for (int i = 0; i < linLabelGroup.getChildCount(); i++) {
            LinearLayout group = (LinearLayout) linLabelGroup.getChildAt(i);
            for (int j = 0; j < group.getChildCount(); j++) {
                TextView text = (TextView) group.getChildAt(j);
                TagInfo tag = (TagInfo) text.getTag();
                if (tag != null && tag.index == index) {
                    text.setSelected(true);
                } else {
                    text.setSelected(false);
                }
            }
        }
    }

    @OnClick({R.id.V8, R.id.y})
    public void onBindClick(View view) {
        if (view.getId() == R.id.V8) {
            dialog.show();
        } else if (view.getId() == R.id.y) {
            // An out-of-range value is only logged; the screen stays open and nothing is saved.
            if (selectedDistance < 100 || selectedDistance > 1000) {
                LogUtil.error("卡路里数值超出范围");
            } else {
                // Saves first, then reports RESULT_OK and closes, so the caller can read the new
                // setting when it gets the result.
                GlobalSetting.setSettings(GlobalSetting.Mode.CAL, selectedDistance);
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Dismisses a still-showing dialog before the fragment's view is torn down.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroyView();
    }

    /**
     * Pairs a preset value with its button position; stored as each preset button's tag.
     */
    public static class TagInfo {
        public int distance;

        public int index;

        public TagInfo(int distance, int index) {
            this.distance = distance;
            this.index = index;
        }
    }
}
