/*
 * Compound view that inflates a layout into itself, holds a SleepProgress and four stage labels,
 * and fills them from four int counts. setSleepData passes the counts to the progress view, then
 * splits each count into value / 60 and value % 60, formats a label with the two parts and styles
 * it through SpanStringUtil. setSmallVisibility shows or hides the icon together with the fourth
 * label. The views are looked up once in the constructor, before any setter can run.
 */
package com.valvivia.zmoofit.component;

import android.content.Context;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.util.SpanStringUtil;
import com.valvivia.zmoofit.util.StringUtil;

public class SleepLayout extends LinearLayout {

    public SleepProgress progress;
    public TextView stageOneText;
    public TextView stageTwoText;
    public TextView stageThreeText;
    public TextView stageFourText;
    public ImageView smallIcon;
    public SleepLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SleepLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    /**
     * Passes R.color.g and a factor of 1.6 to SpanStringUtil, along with the text and the two
     * numbers as strings, which also appear inside that text.
     */
    public final SpannableString buildDurationSpan(String text, int hours, int minutes) {
        return SpanStringUtil.getSizedColorSpan(getResources(), R.color.g, 1.6f, text, String.valueOf(hours), String.valueOf(minutes));
    }

    public final void initViews(Context context) {
        // Inflating with this view as the root attaches the layout's children to this
        // LinearLayout; the lookups below fill the fields that setSleepData and setSmallVisibility
        // use.
        View v = LayoutInflater.from(context).inflate(R.layout.z1, this);
        progress = v.findViewById(R.id.H7);
        stageOneText = v.findViewById(R.id.c9);
        stageTwoText = v.findViewById(R.id.W9);
        stageThreeText = v.findViewById(R.id.w8);
        stageFourText = v.findViewById(R.id.tb);
        smallIcon = v.findViewById(R.id.h5);
    }

    public void setSleepData(int stageOne, int stageTwo, int stageThree, int stageFour) {
        progress.setSegmentValues(stageOne, stageTwo, stageThree, stageFour);
        // Example: 135 gives 2 and 15. The label and unit strings are concatenated into the format
        // pattern, so a % inside them would be read as a specifier; a negative count gives
        // negative parts, as -75 gives -1 and -15.
        String text = StringUtil.format(getResources().getString(R.string.M3)+ " %d" + getResources().getString(R.string.Y6) + "%d" + getResources().getString(R.string.Z6), stageOne/60, stageOne % 60);
        stageOneText.setText(buildDurationSpan(text, stageOne/60, stageOne%60));
        String text2 = StringUtil.format(getResources().getString(R.string.N3)+ " %d" + getResources().getString(R.string.Y6) + "%d" + getResources().getString(R.string.Z6), stageTwo/60, stageTwo % 60);
        stageTwoText.setText(buildDurationSpan(text2, stageTwo/60, stageTwo%60));
        String text3 = StringUtil.format(getResources().getString(R.string.L3)+ " %d" + getResources().getString(R.string.Y6) + "%d" + getResources().getString(R.string.Z6), stageThree/60, stageThree % 60);
        stageThreeText.setText(buildDurationSpan(text3, stageThree/60, stageThree%60));
        String text4 = StringUtil.format(getResources().getString(R.string.P3)+ " %d" + getResources().getString(R.string.Y6) + "%d" + getResources().getString(R.string.Z6), stageFour/60, stageFour % 60);
        stageFourText.setText(buildDurationSpan(text4, stageFour/60, stageFour%60));
    }

    public void setSmallVisibility(boolean visible) {
        // GONE takes both views out of the layout instead of leaving blank space.
        smallIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
        stageFourText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
