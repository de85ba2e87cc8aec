/*
 * Wires a LocalMusicSettingActivity to its inflated layout. The constructor finds five views by
 * id, stores them in the activity's fields and sends clicks on two of them to onBindClick. unbind
 * undoes all of this. The base binding runs first, so the title views it handles are set before
 * these. unbind clears this class's references before handing over to the base.
 */
package com.valvivia.zmoofit.moudle.device.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.TitleActivity_ViewBinding;
import com.valvivia.zmoofit.component.AutoSizeTextView;
import com.valvivia.zmoofit.component.ImageProgressView;
import com.valvivia.zmoofit.component.TitleLayout;

public class LocalMusicSettingActivity_ViewBinding extends TitleActivity_ViewBinding {
  public LocalMusicSettingActivity target;

  /**
   * Held only so unbind can detach the click listener. The activity's own field is cleared
   * separately.
   */
  public View btnFirmwareUpdateView;

  public View tvChooseHintView;

  @UiThread
  public LocalMusicSettingActivity_ViewBinding(LocalMusicSettingActivity target, View source) {
    // Must come first so the base class binds its views against the same source before this
    // class's lookups.
    super(target, source);

    this.target = target;

    View view;
    target.progressView = Utils.findRequiredViewAsType(source, R.id.t6, "field 'progressView'", ImageProgressView.class);
    // findRequiredView throws if the id is absent, naming both the field and the handler in the
    // message. The view is fetched once and cast separately because it serves as a field and as a
    // click source.
    view = Utils.findRequiredView(source, R.id.C, "field 'btnFirmwareUpdate' and method 'onBindClick'");
    target.btnFirmwareUpdate = Utils.castView(view, R.id.C, "field 'btnFirmwareUpdate'", AutoSizeTextView.class);
    btnFirmwareUpdateView = view;
    // Clicks that arrive before the main thread has handled the previous one are ignored, so a
    // double tap calls onBindClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBindClick(clicked);
      }
    });
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.j8, "field 'titleLayout'", TitleLayout.class);
    view = Utils.findRequiredView(source, R.id.H8, "field 'tvChooseHint' and method 'onBindClick'");
    target.tvChooseHint = Utils.castView(view, R.id.H8, "field 'tvChooseHint'", TextView.class);
    tvChooseHintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBindClick(clicked);
      }
    });
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.Pa, "field 'tvProgress'", TextView.class);
  }

  /**
   * Works only once. A second call throws because target is already null. Listeners are detached
   * so the views stop referring to the activity.
   */
  @Override
  public void unbind() {
    LocalMusicSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressView = null;
    target.btnFirmwareUpdate = null;
    target.titleLayout = null;
    target.tvChooseHint = null;
    target.tvProgress = null;

    // Both view fields are set in the constructor and only cleared here, so they are non-null
    // whenever target was non-null above.
    btnFirmwareUpdateView.setOnClickListener(null);
    btnFirmwareUpdateView = null;
    tvChooseHintView.setOnClickListener(null);
    tvChooseHintView = null;

    super.unbind();
  }
}
