/*
 * Wires DndModeActivity's views through ButterKnife. The start and end time rows are bound to
 * fields and also forward debounced clicks to OnClickEvent, while the switch row and viewLayout
 * are bound as fields only. The two clickable views are kept in this object so unbind can remove
 * their listeners. unbind then clears the activity fields and releases the parent title bindings.
 */
package com.valvivia.zmoofit.moudle.device.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.TitleActivity_ViewBinding;
import com.valvivia.zmoofit.component.ItemLayout;
import com.valvivia.zmoofit.component.MsgItemLayout;

public class DndModeActivity_ViewBinding extends TitleActivity_ViewBinding {
    public DndModeActivity target;
    public View viewStartTime;
    public View viewEndTime;

    @UiThread
    public DndModeActivity_ViewBinding(final DndModeActivity target, View source) {
        super(target, source);
        this.target = target;

        // One view serves as both the field and the click source, so a single lookup is cast to
        // ItemLayout and also gets the listener. castView throws if the view at M3 is of another
        // type.
        View view = Utils.findRequiredView(source, R.id.M3, "field 'itemStartTime' and method 'OnClickEvent'");
        target.itemStartTime = Utils.castView(view, R.id.M3, "field 'itemStartTime'", ItemLayout.class);
        viewStartTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickEvent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.q2, "field 'itemEndTime' and method 'OnClickEvent'");
        target.itemEndTime = Utils.castView(view, R.id.q2, "field 'itemEndTime'", ItemLayout.class);
        viewEndTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickEvent(p0);
            }
        });
        target.itemTotal = Utils.findRequiredViewAsType(source, R.id.V3, "field 'itemTotal'", MsgItemLayout.class);
        // Bound as a plain View with no cast, because the activity only changes its visibility.
        target.viewLayout = Utils.findRequiredView(source, R.id.Yc, "field 'viewLayout'");
    }

    @Override
    public void unbind() {
        DndModeActivity target = this.target;
        // Throws on a second unbind, before it can act on listener fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemStartTime = null;
        target.itemEndTime = null;
        target.itemTotal = null;
        target.viewLayout = null;

        viewStartTime.setOnClickListener(null);
        viewStartTime = null;
        viewEndTime.setOnClickListener(null);
        viewEndTime = null;

        super.unbind();
    }
}
