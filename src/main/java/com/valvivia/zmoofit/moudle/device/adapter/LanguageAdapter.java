/*
 * Shows the app's language choices in a dialog list, marking the selected language with a check
 * view and drawing a divider under every row but the last. The selection is held as the language's
 * display text, and setSelectedLanguage swaps it and redraws all rows.
 */
package com.valvivia.zmoofit.moudle.device.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.util.ViewAdapter;
import com.valvivia.zmoofit.util.ViewHolder;
import com.valvivia.zmoofit.util.common.LocalLanguageMap;

import java.util.List;

public class LanguageAdapter extends ViewAdapter<LocalLanguageMap.LocalLanguage> {

    /**
     * Holds the display text of the chosen language, compared against each item's content.
     */
    public String selectedLanguage;

    public LanguageAdapter(Context context, String selectedLanguage, List<LocalLanguageMap.LocalLanguage> data) {
        super(context, data, R.layout.B3);
        this.selectedLanguage = selectedLanguage;
    }

    @Override
    public void convert(ViewHolder holder, LocalLanguageMap.LocalLanguage item, int position) {
        holder.setText(R.id.bc, item.content);

        // Null or empty selection marks the first row, so something is always checked in a
        // non-empty list.
        if (TextUtils.isEmpty(selectedLanguage)) {
            if (position == 0) {
                holder.setVisibility(R.id.z4, View.VISIBLE);
            } else {
                holder.setVisibility(R.id.z4, View.GONE);
            }
        } else {
            // The comparison is on displayed text, so two entries with the same text would both be
            // checked.
            if (selectedLanguage.equals(item.content)) {
                holder.setVisibility(R.id.z4, View.VISIBLE);
            } else {
                holder.setVisibility(R.id.z4, View.GONE);
            }
        }
        holder.setVisibility(R.id.ad, View.GONE);
        // With five rows, only position 4 hides the divider, since 5 == 4 + 1.
        if (getCount() != position + 1) {
            holder.setVisibility(R.id.ad, View.VISIBLE);
        }
    }

    public String getSelectedLanguage() {
        return selectedLanguage;
    }

    public void setSelectedLanguage(String selectedLanguage) {
        this.selectedLanguage = selectedLanguage;
        notifyDataSetChanged();
    }
}
