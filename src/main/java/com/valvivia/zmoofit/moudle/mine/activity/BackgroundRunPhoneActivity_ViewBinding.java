/*
 * Butter Knife view binding for BackgroundRunPhoneActivity. The constructor looks up the heading
 * text view (mb) and the list view (M5) as required views of the stated types and assigns them to
 * the activity. unbind nulls both fields before the parent binding unbinds its own views.
 */
package com.valvivia.zmoofit.moudle.mine.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.TitleActivity_ViewBinding;

public class BackgroundRunPhoneActivity_ViewBinding extends TitleActivity_ViewBinding {
  public BackgroundRunPhoneActivity activity;

  @UiThread
  public BackgroundRunPhoneActivity_ViewBinding(BackgroundRunPhoneActivity target, View source) {
    super(target, source);

    this.activity = target;

    target.tvSetMethod = Utils.findRequiredViewAsType(source, R.id.mb, "field 'tvSetMethod'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.M5, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    BackgroundRunPhoneActivity activity = this.activity;
    // A second unbind throws, because the first call has already cleared the activity reference.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.tvSetMethod = null;
    activity.listView = null;

    super.unbind();
  }
}
