/*
 * Attaches the two map views of a MapFragment and routes clicks on the n4 view to its
 * OnClickEvent. unbind nulls the map fields, removes the listener, and throws if called twice.
 */
package com.valvivia.zmoofit.moudle.sport.fragment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.valvivia.zmoofit.R;

public class MapFragment_ViewBinding implements Unbinder {

    public MapFragment target;

    /**
     * Kept only so unbind can remove the click listener.
     */
    public View clickView;

    @UiThread
    public MapFragment_ViewBinding(final MapFragment target, View source) {
        this.target = target;

        View view;
        // mapGoogle is taken as a plain View, while mapGaoDe must be a TextureMapView or the
        // lookup throws.
        target.mapGoogle = Utils.findRequiredView(source, R.id.a6, "field 'mapGoogle'");
        target.mapGaoDe = Utils.findRequiredViewAsType(source, R.id.Z5, "field 'mapGaoDe'", TextureMapView.class);
        view = Utils.findRequiredView(source, R.id.n4, "method 'OnClickEvent'");
        clickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClickEvent(v);
            }
        });
    }

    @Override
    public void unbind() {
        MapFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mapGoogle = null;
        target.mapGaoDe = null;

        clickView.setOnClickListener(null);
        clickView = null;
    }
}
