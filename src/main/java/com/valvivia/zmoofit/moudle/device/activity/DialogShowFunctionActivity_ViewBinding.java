/*
 * Binds the ListView with id M5 into DialogShowFunctionActivity's listView field through
 * ButterKnife, on top of the parent's title bar bindings. unbind clears that field and throws if
 * it is called a second time.
 */
package com.valvivia.zmoofit.moudle.device.activity;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.TitleActivity_ViewBinding;

public class DialogShowFunctionActivity_ViewBinding extends TitleActivity_ViewBinding {
    public DialogShowFunctionActivity target;

    @UiThread
    public DialogShowFunctionActivity_ViewBinding(DialogShowFunctionActivity target, View source) {
        super(target, source);
        this.target = target;

        // Throws if the layout lacks this id, so the activity can use listView without a null
        // check.
        target.listView = Utils.findRequiredViewAsType(source, R.id.M5, "field 'listView'", ListView.class);
    }

    @Override
    public void unbind() {
        DialogShowFunctionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listView = null;

        super.unbind();
    }
}
