/*
 * Connects TodayDataActivity's recyclerView field to its view at bind time and clears it on
 * unbind, chaining to the parent binding for the inherited views.
 */
package com.valvivia.zmoofit.moudle.home.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.TitleActivity_ViewBinding;

public class TodayDataActivity_ViewBinding extends TitleActivity_ViewBinding
{
    private TodayDataActivity target;

    @UiThread
    public TodayDataActivity_ViewBinding(TodayDataActivity target, View source)
    {
        super(target, source);
        this.target = target;

        // Throws if the layout has no view with id J6 or if that view is not a RecyclerView.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.J6, "field 'recyclerView'",
                RecyclerView.class);
    }

    @Override
    public void unbind()
    {
        TodayDataActivity target = this.target;
        // A second unbind throws because the first one already cleared target.
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerView = null;

        super.unbind();
    }
}
