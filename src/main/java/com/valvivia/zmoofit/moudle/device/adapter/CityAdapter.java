/*
 * Shows search results for cities, one line each, joined from the city's name, region and country.
 */
package com.valvivia.zmoofit.moudle.device.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.network.bean.City;

public class CityAdapter extends BaseQuickAdapter<City, BaseViewHolder> {

    public CityAdapter() {
        super(R.layout.C2);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, City item) {
        String name = item.getName();
        String adm1 = item.getAdm1();
        String country = item.getCountry();

        // For example, name A, region B and country C give "A-B-C"; a null part shows as the text
        // null.
        String desc = name + "-" + adm1 + "-" +country;
        helper.setText(R.id.I8, desc);
    }
}
