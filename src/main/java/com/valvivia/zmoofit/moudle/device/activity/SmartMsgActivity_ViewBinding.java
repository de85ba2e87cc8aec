/*
 * Binds the smart-message screen's views, looked up by id, into the activity's fields for
 * ButterKnife. Only the other-messages entry gets a debounced click listener, which forwards to
 * the activity's OnClickEvent. The remaining views are looked up and cast in one step. unbind
 * nulls every bound field and detaches that listener before the parent binding clears its own
 * views.
 */
package com.valvivia.zmoofit.moudle.device.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.TitleActivity_ViewBinding;
import com.valvivia.zmoofit.component.ItemLayout;
import com.valvivia.zmoofit.component.MsgItemLayout;

public class SmartMsgActivity_ViewBinding extends TitleActivity_ViewBinding {
  public SmartMsgActivity target;

  public View viewOther;

  @UiThread
  public SmartMsgActivity_ViewBinding(final SmartMsgActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails with the quoted field name if the id is missing or the view is
    // not the expected type.
    target.itemCalendar = Utils.findRequiredViewAsType(source, R.id.W1, "field 'itemCalendar'", MsgItemLayout.class);
    target.itemMsgReceiverMsg = Utils.findRequiredViewAsType(source, R.id.b3, "field 'itemMsgReceiverMsg'", MsgItemLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.h3, "field 'itemOther' and method 'OnClickEvent'");
    target.itemOther = Utils.castView(view, R.id.h3, "field 'itemOther'", ItemLayout.class);
    // Stored separately because unbind nulls target.itemOther before it detaches the click
    // listener.
    viewOther = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickEvent(v);
      }
    });
    target.viewItem = Utils.findRequiredViewAsType(source, R.id.Xc, "field 'viewItem'", LinearLayout.class);
    target.tvMsgError = Utils.findRequiredViewAsType(source, R.id.va, "field 'tvMsgError'", TextView.class);
  }

  @Override
  public void unbind() {
    SmartMsgActivity target = this.target;
    // Guards against a second unbind, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemCalendar = null;
    target.itemMsgReceiverMsg = null;
    target.itemOther = null;
    target.viewItem = null;
    target.tvMsgError = null;

    viewOther.setOnClickListener(null);
    viewOther = null;

    super.unbind();
  }
}
