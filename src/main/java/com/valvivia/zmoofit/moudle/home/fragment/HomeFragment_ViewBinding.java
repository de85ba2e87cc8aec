/*
 * Connects HomeFragment's bound fields and its share click to views in the inflated layout, and
 * undoes both in unbind. Each lookup throws if the view is missing or has the wrong type. The
 * share image is both a field and the click target; its clicks pass through
 * DebouncingOnClickListener to onBindClick.
 */
package com.valvivia.zmoofit.moudle.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.util.refresh.ClassicsHeader;

public class HomeFragment_ViewBinding implements Unbinder {
    public HomeFragment target;

    /**
     * Kept so that unbind can remove the click listener.
     */
    public View clickView;

    @UiThread
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.q1, "field 'imgShare' and method 'onBindClick'");
        target.imgShare = Utils.castView(view, R.id.q1, "field 'imgShare'", ImageView.class);
        clickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBindClick(v);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.J6, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.L6, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.mClassicsHeader = Utils.findRequiredViewAsType(source, R.id.j0, "field 'mClassicsHeader'", ClassicsHeader.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.bc, "field 'tvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        HomeFragment target = this.target;
        // A second unbind throws. Otherwise every bound field is set to null, which is why
        // HomeFragment null-checks refreshLayout in autoRefresh and finishRefresh.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.imgShare = null;
        target.recyclerView = null;
        target.refreshLayout = null;
        target.mClassicsHeader = null;
        target.tvTitle = null;
        clickView.setOnClickListener(null);
        clickView = null;
    }
}
