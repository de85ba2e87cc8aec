/*
 * Fills the activity's three view fields from the inflated layout and clears them on unbind.
 * Utils.findRequiredViewAsType fails when a view is missing or has another type.
 */
package com.valvivia.zmoofit.moudle.device.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.TitleActivity_ViewBinding;
import com.valvivia.zmoofit.component.TitleLayout;

public class LocalAddressBookActivity_ViewBinding extends TitleActivity_ViewBinding
{
    public LocalAddressBookActivity target;

    @UiThread
    public LocalAddressBookActivity_ViewBinding(LocalAddressBookActivity target, View source)
    {
        super(target, source);

        this.target = target;

        target.linEmptyData = Utils.findRequiredViewAsType(source, com.valvivia.zmoofit.R.id.lin_empty_data, "field 'linEmptyData'", LinearLayout.class);
        target.titleLayout = Utils.findRequiredViewAsType(source, com.valvivia.zmoofit.R.id.title_layout, "field 'titleLayout'", TitleLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rcy_local_address_list, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind()
    {
        LocalAddressBookActivity target = this.target;
        // target is cleared by the first unbind, so a second call throws instead of silently doing
        // nothing.
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.linEmptyData = null;
        target.titleLayout = null;
        target.recyclerView = null;

        // The parent's bindings are released only after this class's own fields are nulled.
        super.unbind();
    }
}
