/*
 * Binds LanguageActivity's list view by id and clears it on unbind; a second unbind throws
 * IllegalStateException because the target has already been cleared.
 */
package com.valvivia.zmoofit.moudle.device.activity;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.TitleActivity_ViewBinding;

public class LanguageActivity_ViewBinding extends TitleActivity_ViewBinding {
    public LanguageActivity target;

    @UiThread
    public LanguageActivity_ViewBinding(LanguageActivity target, View source) {
        super(target, source);

        this.target = target;

        target.listView = Utils.findRequiredViewAsType(source, R.id.lv_list_view, "field 'listView'", ListView.class);
    }

    @Override
    public void unbind() {
        LanguageActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.listView = null;

        super.unbind();
    }
}
