/*
 * Binds AddressBookActivity's fields to views in the inflated layout and routes clicks to it. The
 * constructor looks up each required view by id, casts it to the field's type and assigns it to
 * the activity. The import and select-all views get debounced listeners that both call
 * OnClickEvent, which tells them apart by id. unbind must run at most once: it nulls the fields,
 * detaches both click listeners and then lets the superclass clear its own bindings.
 */
package com.valvivia.zmoofit.moudle.device.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qtalk.recyclerviewfastscroller.RecyclerViewFastScroller;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.TitleActivity_ViewBinding;
import com.valvivia.zmoofit.component.ClearEditText;

public class AddressBookActivity_ViewBinding extends TitleActivity_ViewBinding {
  private AddressBookActivity target;

  /**
   * Kept only so that unbind can detach the import view's click listener.
   */
  private View tvImportView;

  private View tvSelectAllView;

  @UiThread
  public AddressBookActivity_ViewBinding(AddressBookActivity activity, View source) {
    super(activity, source);

    target = activity;

    activity.linEmptyData = Utils.findRequiredViewAsType(source, R.id.C5, "field 'linEmptyData'", LinearLayout.class);
    activity.viewBottom = Utils.findRequiredViewAsType(source, R.id.Hc, "field 'viewBottom'", LinearLayout.class);
    activity.fastScroller = Utils.findRequiredViewAsType(source, R.id.C0, "field 'fastScroller'", RecyclerViewFastScroller.class);
    activity.recyclerView = Utils.findRequiredViewAsType(source, R.id.J6, "field 'recyclerView'", RecyclerView.class);
    View tvImport = Utils.findRequiredView(source, R.id.M9, "field 'tvImport' and method 'OnClickEvent'");
    activity.tvImport = Utils.castView(tvImport, R.id.M9, "field 'tvImport'", TextView.class);
    tvImportView = tvImport;
    // The debounced listener drops rapid repeat taps before they reach OnClickEvent.
    tvImport.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.OnClickEvent(view);
      }
    });
    View tvSelectAll = Utils.findRequiredView(source, R.id.jb, "field 'tvSelectAll' and method 'OnClickEvent'");
    activity.tvSelectAll = Utils.castView(tvSelectAll, R.id.jb, "field 'tvSelectAll'", TextView.class);
    tvSelectAllView = tvSelectAll;
    tvSelectAll.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.OnClickEvent(view);
      }
    });
    activity.editQuery = Utils.findRequiredViewAsType(source, R.id.n0, "field 'editQuery'", ClearEditText.class);
  }

  @Override
  public void unbind() {
    AddressBookActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linEmptyData = null;
    target.viewBottom = null;
    target.fastScroller = null;
    target.recyclerView = null;
    target.tvImport = null;
    target.tvSelectAll = null;
    target.editQuery = null;

    tvImportView.setOnClickListener(null);
    tvImportView = null;
    tvSelectAllView.setOnClickListener(null);
    tvSelectAllView = null;

    // The superclass unbinds last, after this class has released its own views.
    super.unbind();
  }
}
