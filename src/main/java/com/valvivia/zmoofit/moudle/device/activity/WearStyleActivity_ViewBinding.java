/*
 * Finds WearStyleActivity's list view by id when the screen is bound and sets it back to null on
 * unbind. The parent binding handles the inherited title views.
 */
package com.valvivia.zmoofit.moudle.device.activity;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.TitleActivity_ViewBinding;

public class WearStyleActivity_ViewBinding extends TitleActivity_ViewBinding {
    public WearStyleActivity target;

    @UiThread
    public WearStyleActivity_ViewBinding(WearStyleActivity target, View source) {
        super(target, source);
        this.target = target;

        // ButterKnife's findRequiredViewAsType throws if the id is missing from the layout or is
        // not a ListView.
        target.listView = Utils.findRequiredViewAsType(source, R.id.M5, "field 'listView'", ListView.class);
    }

    @Override
    public void unbind() {
        WearStyleActivity target = this.target;
        // target is cleared on the first unbind, so a second call throws instead of clearing
        // twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.listView = null;

            super.unbind();
        }
    }
}
