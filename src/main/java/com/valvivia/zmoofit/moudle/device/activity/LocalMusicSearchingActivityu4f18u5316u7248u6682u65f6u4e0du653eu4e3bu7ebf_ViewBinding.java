/*
 * Binds the RecyclerView with id R.id.y6 from source into rcyLocalMusicList of
 * LocalMusicSearchingActivityu4f18u5316u7248u6682u65f6u4e0du653eu4e3bu7ebf, after the parent
 * binding has bound its own views. unbind reverses this: it drops the reference to the activity,
 * clears the field, then lets the parent unbind.
 */
package com.valvivia.zmoofit.moudle.device.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.TitleActivity_ViewBinding;

public class LocalMusicSearchingActivityu4f18u5316u7248u6682u65f6u4e0du653eu4e3bu7ebf_ViewBinding extends TitleActivity_ViewBinding {
  public LocalMusicSearchingActivityu4f18u5316u7248u6682u65f6u4e0du653eu4e3bu7ebf target;

  @UiThread
  public LocalMusicSearchingActivityu4f18u5316u7248u6682u65f6u4e0du653eu4e3bu7ebf_ViewBinding(LocalMusicSearchingActivityu4f18u5316u7248u6682u65f6u4e0du653eu4e3bu7ebf target,
      View source) {
    super(target, source);

    this.target = target;

    target.rcyLocalMusicList = Utils.findRequiredViewAsType(source, R.id.y6, "field 'rcyLocalMusicList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LocalMusicSearchingActivityu4f18u5316u7248u6682u65f6u4e0du653eu4e3bu7ebf target = this.target;
    // Calling unbind twice throws here, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcyLocalMusicList = null;

    super.unbind();
  }
}
