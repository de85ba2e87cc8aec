/*
 * Connects a CitySearchActivity to its inflated layout. The constructor looks up the text field
 * and the list by id and stores them in the activity's fields. It also attaches a debounced click
 * listener to one more view, which forwards to onViewClick. unbind reverses these steps and drops
 * the references.
 */
package com.valvivia.zmoofit.moudle.device.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.TitleActivity_ViewBinding;

public class CitySearchActivity_ViewBinding extends TitleActivity_ViewBinding {

    public CitySearchActivity target;
    public View clickView;

    @UiThread
    public CitySearchActivity_ViewBinding(final CitySearchActivity target, View source) {
        super(target, source);
        this.target = target;
        target.mEdtWeather = Utils.findRequiredViewAsType(source, R.id.p0, "field 'mEdtWeather'", EditText.class);
        target.mRcyWeather = Utils.findRequiredViewAsType(source, R.id.u6, "field 'mRcyWeather'", RecyclerView.class);
        // The clicked view is kept in clickView only so that unbind can detach its listener later.
        View view = Utils.findRequiredView(source, R.id.p1, "method 'onViewClick'");
        this.clickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        CitySearchActivity target = this.target;
        // A null target means unbind already ran, so a second call fails instead of clearing
        // fields again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mEdtWeather = null;
        target.mRcyWeather = null;
        // Removing the listener stops later clicks from reaching the activity whose fields were
        // just cleared.
        this.clickView.setOnClickListener(null);
        this.clickView = null;
        super.unbind();
    }
}
