/*
 * Binds PersonInfoActivity's profile rows in the ButterKnife style. The constructor looks up each
 * required view, casts it into the activity's field and attaches a debouncing click listener that
 * forwards to OnClickEvent. Each view is also kept in a field of this binding, so unbind can
 * detach its listener and clear both the binding's and the activity's references before delegating
 * to the base title binding.
 */
package com.valvivia.zmoofit.moudle.mine.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.TitleActivity_ViewBinding;
import com.valvivia.zmoofit.component.PersonInfoItemLayout;

public class PersonInfoActivity_ViewBinding extends TitleActivity_ViewBinding {

    /**
     * Set to null by unbind, so a second unbind sees null and throws.
     */
    public PersonInfoActivity target;

    public View headerView;

    public View nicknameView;

    public View sexView;

    public View ageView;

    public View heightView;

    public View weightView;

    public View countryView;

    @UiThread
    public PersonInfoActivity_ViewBinding(PersonInfoActivity target, View view) {
        // The base binding runs first and binds the title-level views shared with TitleActivity.
        super(target, view);
        this.target = target;

        // findRequiredView fails with the given description if the layout lacks the id, so every
        // row id must exist in the inflated layout.
        View headerItem = Utils.findRequiredView(view, R.id.item_header, "field 'itemHeader' and method 'OnClickEvent'");
        target.itemHeader = Utils.castView(headerItem, R.id.item_header, "field 'itemHeader'", PersonInfoItemLayout.class);
        this.headerView = headerItem;
        // The debouncing listener stops rapid repeat taps from calling OnClickEvent several times
        // in quick succession.
        headerItem.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClickEvent(v);
            }
        });

        View nicknameItem = Utils.findRequiredView(view, R.id.item_nickname, "field 'itemNickname' and method 'OnClickEvent'");
        target.itemNickname = Utils.castView(nicknameItem, R.id.item_nickname, "field 'itemNickname'", PersonInfoItemLayout.class);
        this.nicknameView = nicknameItem;
        nicknameItem.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClickEvent(v);
            }
        });

        View sexItem = Utils.findRequiredView(view, R.id.item_sex, "field 'itemSex' and method 'OnClickEvent'");
        target.itemSex = Utils.castView(sexItem, R.id.item_sex, "field 'itemSex'", PersonInfoItemLayout.class);
        this.sexView = sexItem;
        sexItem.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClickEvent(v);
            }
        });

        View ageItem = Utils.findRequiredView(view, R.id.item_age, "field 'itemAge' and method 'OnClickEvent'");
        target.itemAge = Utils.castView(ageItem, R.id.item_age, "field 'itemAge'", PersonInfoItemLayout.class);
        this.ageView = ageItem;
        ageItem.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClickEvent(v);
            }
        });

        View heightItem = Utils.findRequiredView(view, R.id.item_height, "field 'itemHeight' and method 'OnClickEvent'");
        target.itemHeight = Utils.castView(heightItem, R.id.item_height, "field 'itemHeight'", PersonInfoItemLayout.class);
        this.heightView = heightItem;
        heightItem.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClickEvent(v);
            }
        });

        View weightItem = Utils.findRequiredView(view, R.id.item_weight, "field 'itemWeight' and method 'OnClickEvent'");
        target.itemWeight = Utils.castView(weightItem, R.id.item_weight, "field 'itemWeight'", PersonInfoItemLayout.class);
        this.weightView = weightItem;
        weightItem.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClickEvent(v);
            }
        });

        View countryItem = Utils.findRequiredView(view, R.id.item_country, "field 'itemCountry' and method 'OnClickEvent'");
        target.itemCountry = Utils.castView(countryItem, R.id.item_country, "field 'itemCountry'", PersonInfoItemLayout.class);
        this.countryView = countryItem;
        countryItem.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClickEvent(v);
            }
        });
    }

    @Override
    public void unbind() {
        PersonInfoActivity target = this.target;
        // Prevents the bindings from being cleared twice.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.itemHeader = null;
        target.itemNickname = null;
        target.itemSex = null;
        target.itemAge = null;
        target.itemHeight = null;
        target.itemWeight = null;
        target.itemCountry = null;
        // Listeners are removed before the references are dropped, so the views no longer call
        // into the activity after unbinding.
        this.headerView.setOnClickListener(null);
        this.headerView = null;
        this.nicknameView.setOnClickListener(null);
        this.nicknameView = null;
        this.sexView.setOnClickListener(null);
        this.sexView = null;
        this.ageView.setOnClickListener(null);
        this.ageView = null;
        this.heightView.setOnClickListener(null);
        this.heightView = null;
        this.weightView.setOnClickListener(null);
        this.weightView = null;
        this.countryView.setOnClickListener(null);
        this.countryView = null;
        // The base unbind runs last, after this class has cleared its own fields.
        super.unbind();
    }
}
