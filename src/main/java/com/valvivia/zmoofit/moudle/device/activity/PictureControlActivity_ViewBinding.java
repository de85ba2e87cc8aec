/*
 * Binds PictureControlActivity's preview image and camera view, routes clicks on the preview,
 * shutter and camera-switch buttons to OnClickEvent, and undoes all of it in unbind.
 */
package com.valvivia.zmoofit.moudle.device.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.otaliastudios.cameraview.CameraView;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.TitleActivity_ViewBinding;

public class PictureControlActivity_ViewBinding extends TitleActivity_ViewBinding {
  public PictureControlActivity target;

  public View viewPreview;

  public View viewCapture;

  public View viewSwitchCamera;

  @UiThread
  public PictureControlActivity_ViewBinding(final PictureControlActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.d5, "field 'ivPreview' and method 'OnClickEvent'");
    target.ivPreview = Utils.castView(view, R.id.d5, "field 'ivPreview'", ImageView.class);
    viewPreview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    // The camera view is bound as a field only and gets no click listener.
    target.cameraView = Utils.findRequiredViewAsType(source, R.id.R, "field 'cameraView'", CameraView.class);
    // The shutter and switch buttons are looked up only for their listeners, and their views are
    // kept only so unbind can detach them.
    view = Utils.findRequiredView(source, R.id.Lc, "method 'OnClickEvent'");
    viewCapture = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.x4, "method 'OnClickEvent'");
    viewSwitchCamera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PictureControlActivity target = this.target;
    // Calling unbind again after the target is cleared throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    this.target = null;

    target.ivPreview = null;
    target.cameraView = null;

    viewPreview.setOnClickListener(null);
    viewPreview = null;
    viewCapture.setOnClickListener(null);
    viewCapture = null;
    viewSwitchCamera.setOnClickListener(null);
    viewSwitchCamera = null;

    // The base bindings are released after this class's own.
    super.unbind();
  }
}
