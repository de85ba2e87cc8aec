/*
 * Binds the music player list view to its activity field and clears it on unbind. unbind may run
 * only once, since target is nulled on the first call.
 */
package com.valvivia.zmoofit.moudle.device.activity;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.TitleActivity_ViewBinding;

public class MusicPlayActivity_ViewBinding extends TitleActivity_ViewBinding {
  public MusicPlayActivity target;

  @UiThread
  public MusicPlayActivity_ViewBinding(MusicPlayActivity target, View source) {
    super(target, source);

    this.target = target;

    // Fails with an error naming 'lvPlay' if the id is missing or the view is not a ListView.
    target.lvPlay = Utils.findRequiredViewAsType(source, R.id.X5, "field 'lvPlay'", ListView.class);
  }

  @Override
  public void unbind() {
    MusicPlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvPlay = null;

    super.unbind();
  }
}
