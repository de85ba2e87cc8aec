/*
 * Finds the activity's RecyclerView and SmartRefreshLayout by id when it is bound, throwing if
 * either is missing or of another type, and clears both fields on unbind.
 */
package com.valvivia.zmoofit.moudle.device.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.TitleActivity_ViewBinding;

public class NewDailMarketActivity_ViewBinding extends TitleActivity_ViewBinding {
    public NewDailMarketActivity target;

    @UiThread
    public NewDailMarketActivity_ViewBinding(NewDailMarketActivity target, View source) {
        super(target, source);

        this.target = target;

        // The second argument to each lookup is the description shown in the exception if that
        // view is missing.
        target.rcyMarket = Utils.findRequiredViewAsType(source, R.id.z6, "field 'rcyMarket'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.L6, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        NewDailMarketActivity target = this.target;
        // target is set to null on the first unbind, so a repeated unbind throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcyMarket = null;
        target.refreshLayout = null;

        super.unbind();
    }
}
