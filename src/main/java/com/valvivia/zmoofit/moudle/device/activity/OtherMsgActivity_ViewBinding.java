/*
 * Finds the ListView by id for OtherMsgActivity on bind, failing if it is missing or of another
 * type, and sets the field to null on unbind. A second unbind throws IllegalStateException.
 */
package com.valvivia.zmoofit.moudle.device.activity;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.TitleActivity_ViewBinding;

public class OtherMsgActivity_ViewBinding extends TitleActivity_ViewBinding {
    public OtherMsgActivity target;

    @UiThread
    public OtherMsgActivity_ViewBinding(OtherMsgActivity target, View source) {
        super(target, source);

        this.target = target;

        target.listView = Utils.findRequiredViewAsType(source, R.id.M5, "field 'listView'", ListView.class);
    }

    @Override
    public void unbind() {
        OtherMsgActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is set to null before the field is cleared, so the guard above catches any
        // repeated unbind.
        this.target = null;

        target.listView = null;

        super.unbind();
    }
}
