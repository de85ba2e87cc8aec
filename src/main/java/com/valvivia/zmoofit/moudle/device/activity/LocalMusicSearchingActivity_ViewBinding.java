/*
 * Connects LocalMusicSearchingActivity to its inflated layout: the constructor looks up the
 * RecyclerView with id R.id.y6 inside source and stores it in rcyLocalMusicList, and unbind clears
 * that field before the parent binding releases its own views.
 */
package com.valvivia.zmoofit.moudle.device.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.TitleActivity_ViewBinding;

public class LocalMusicSearchingActivity_ViewBinding extends TitleActivity_ViewBinding {
  public LocalMusicSearchingActivity target;

  @UiThread
  public LocalMusicSearchingActivity_ViewBinding(LocalMusicSearchingActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rcyLocalMusicList = Utils.findRequiredViewAsType(source, R.id.y6, "field 'rcyLocalMusicList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LocalMusicSearchingActivity target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcyLocalMusicList = null;

    super.unbind();
  }
}
