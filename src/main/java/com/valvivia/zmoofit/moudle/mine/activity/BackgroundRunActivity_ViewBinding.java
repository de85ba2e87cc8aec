/*
 * Butter Knife view binding for BackgroundRunActivity. The constructor looks up the required list
 * view by id M5 and stores it in the activity's listView field. unbind clears that field and then
 * lets the parent binding clear its own views.
 */
package com.valvivia.zmoofit.moudle.mine.activity;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.TitleActivity_ViewBinding;

public class BackgroundRunActivity_ViewBinding extends TitleActivity_ViewBinding {
  public BackgroundRunActivity activity;

  @UiThread
  public BackgroundRunActivity_ViewBinding(BackgroundRunActivity target, View source) {
    super(target, source);

    this.activity = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.M5, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    BackgroundRunActivity activity = this.activity;
    // unbind can run only once, because the first call sets the activity reference to null and any
    // later call finds it null and throws.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.listView = null;

    super.unbind();
  }
}
