/*
 * Single-choice alert dialog. The constructor inflates a layout with a title and a RadioGroup,
 * adds one radio button per string from getItems and pre-checks the one at getCheckedIndex. On
 * confirm it reports the checked item and its index through onItemChecked, then dismisses. The
 * abstract getters are called from the constructor, before any subclass field initializers run, so
 * their results cannot rely on such fields.
 */
package com.valvivia.zmoofit.component.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.valvivia.zmoofit.R;

import java.util.List;

public abstract class CustomAlertDialog extends AlertDialog {

    public CustomAlertDialog(Context context) {
        super(context);
        initView(context);
    }

    public final RadioButton createRadioButton(Context context, String text, boolean checked) {
        RadioButton tempButton = new RadioButton(context);
        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT,
                RadioGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, 0);
        // Padding is 20 pixels above and below the button text.
        tempButton.setPadding(0, 20, 0, 20);
        tempButton.setText(text);
        // The flag sets the view's selected state, not its checked state; initView checks the
        // chosen button separately.
        tempButton.setSelected(checked);
        tempButton.setTextColor(Color.parseColor("#ff072e2a"));
        tempButton.setTextSize(16);
        return tempButton;
    }

    public final void initView(Context context) {
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.m1, null);

        setView(view);

        TextView title = view.findViewById(R.id.Xb);
        title.setText(getTitleResId());

        final RadioGroup radioGroup = view.findViewById(R.id.T6);

        final List<String> mData = getItems();

        if (mData != null && mData.size() > 0) {
            for (int i = 0; i < mData.size(); i++) {
                String item = mData.get(i);
                RadioButton radioButton = createRadioButton(context, item, false);
                radioGroup.addView(radioButton);
            }
        }

        // An index outside the list is ignored; with 3 items, 2 checks the last button while 3 or
        // -1 checks none.
        if (mData != null && getCheckedIndex() > -1 && getCheckedIndex() < mData.size()) {
            RadioButton child = (RadioButton) radioGroup.getChildAt(getCheckedIndex());
            child.setChecked(true);
        }

        View btnConfirm = view.findViewById(R.id.v9);
        btnConfirm.setOnClickListener(v -> {
            final int count = radioGroup.getChildCount();

            for (int i = 0; i < count; i++) {
                RadioButton child = (RadioButton) radioGroup.getChildAt(i);
                if (child.isChecked()) {
                    // Child index i matches item index i because the buttons were added in list
                    // order. getItems is called again here, so it must return the same list.
                    onItemChecked((String) getItems().get(i), i);
                    break;
                }
            }
            // Dismisses even when no button is checked, in which case onItemChecked is not called.
            dismiss();
        });
    }


    public abstract List getItems();

    public abstract int getTitleResId();

    public abstract int getCheckedIndex();

    public abstract void onItemChecked(String string, int position);
}
