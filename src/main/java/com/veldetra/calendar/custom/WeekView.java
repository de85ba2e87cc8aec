/*
 * Shows seven weekday labels taken from the week_days string array and sizes them for Chinese or
 * other text.
 */
package com.veldetra.calendar.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldetra.calendar.R;

public class WeekView extends LinearLayout {

    /**
     * Labels for the seven weekday columns, set by bindViews.
     */
    public TextView dayLabelFive;
    public TextView dayLabelFour;
    public TextView dayLabelOne;
    public TextView dayLabelSeven;
    public TextView dayLabelSix;
    public TextView dayLabelThree;
    public TextView dayLabelTwo;

    public WeekView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView();
    }

    /**
     * Inflating must come before bindViews, and bindViews before setLanguage, since setLanguage
     * writes to the label fields that bindViews fills. The labels start with the Chinese size.
     */
    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_week, this, true);
        bindViews();
        setLanguage(true);
    }

    public final void bindViews() {
        this.dayLabelOne = findViewById(R.id.day_label_one);
        this.dayLabelTwo = findViewById(R.id.day_label_two);
        this.dayLabelThree = findViewById(R.id.day_label_three);
        this.dayLabelFour = findViewById(R.id.day_label_four);
        this.dayLabelFive = findViewById(R.id.day_label_five);
        this.dayLabelSix = findViewById(R.id.day_label_six);
        this.dayLabelSeven = findViewById(R.id.day_label_seven);
    }

    /**
     * The flag only picks the text size, 18 or 15 scaled pixels as setTextSize(float) uses them.
     * The texts always come from week_days as resolved for the current configuration. Entries are
     * placed by index 0 to 6: extra entries are ignored, and if there are fewer, the remaining
     * labels keep their old text.
     */
    public void setLanguage(boolean isChinese) {
        float textSize = isChinese ? 18 : 15;
        this.dayLabelOne.setTextSize(textSize);
        this.dayLabelTwo.setTextSize(textSize);
        this.dayLabelThree.setTextSize(textSize);
        this.dayLabelFour.setTextSize(textSize);
        this.dayLabelFive.setTextSize(textSize);
        this.dayLabelSix.setTextSize(textSize);
        this.dayLabelSeven.setTextSize(textSize);
        String[] stringArray = getResources().getStringArray(R.array.week_days);
        for (int i = 0; i < stringArray.length; i++) {
            switch (i) {
                case 0:
                    this.dayLabelOne.setText(stringArray[i]);
                    break;
                case 1:
                    this.dayLabelTwo.setText(stringArray[i]);
                    break;
                case 2:
                    this.dayLabelThree.setText(stringArray[i]);
                    break;
                case 3:
                    this.dayLabelFour.setText(stringArray[i]);
                    break;
                case 4:
                    this.dayLabelFive.setText(stringArray[i]);
                    break;
                case 5:
                    this.dayLabelSix.setText(stringArray[i]);
                    break;
                case 6:
                    this.dayLabelSeven.setText(stringArray[i]);
                    break;
            }
        }
    }
}
