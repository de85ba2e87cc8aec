/*
 * Butter Knife binding for FeedbackActivity. The constructor assigns the eight view fields and
 * routes clicks from the photo view (X0), the question selector (F5) and the submit button (y) to
 * the activity's OnclickEvent, each through a debouncing listener. It keeps those three clickable
 * views so unbind can remove their listeners after nulling the activity's fields.
 */
package com.valvivia.zmoofit.moudle.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.TitleActivity_ViewBinding;

public class FeedbackActivity_ViewBinding extends TitleActivity_ViewBinding {
  public FeedbackActivity activity;

  public View imagePhotoView;

  public View selectQuestionView;

  public View submitView;

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    super(target, source);

    this.activity = target;

    View view;
    // One lookup serves both the imagePhoto field and its click listener, so the photo view is
    // cast to ImageView and also kept in imagePhotoView.
    view = Utils.findRequiredView(source, R.id.X0, "field 'imagePhoto' and method 'OnclickEvent'");
    target.imagePhoto = Utils.castView(view, R.id.X0, "field 'imagePhoto'", ImageView.class);
    imagePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnclickEvent(p0);
      }
    });
    target.etContent = Utils.findRequiredViewAsType(source, R.id.w0, "field 'etContent'", EditText.class);
    target.tvInputHint = Utils.findRequiredViewAsType(source, R.id.N9, "field 'tvInputHint'", TextView.class);
    target.etContact = Utils.findRequiredViewAsType(source, R.id.v0, "field 'etContact'", EditText.class);
    target.tvSelectQuestion = Utils.findRequiredViewAsType(source, R.id.kb, "field 'tvSelectQuestion'", TextView.class);
    target.tvSelectQuestionContent = Utils.findRequiredViewAsType(source, R.id.lb, "field 'tvSelectQuestionContent'", TextView.class);
    target.tvContentHint = Utils.findRequiredViewAsType(source, R.id.P8, "field 'tvContentHint'", TextView.class);
    target.tvContactHint = Utils.findRequiredViewAsType(source, R.id.N8, "field 'tvContactHint'", TextView.class);
    // F5 and y are not fields on the activity; their views are kept here only so their listeners
    // can be removed in unbind.
    view = Utils.findRequiredView(source, R.id.F5, "method 'OnclickEvent'");
    selectQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnclickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.y, "method 'OnclickEvent'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnclickEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    // The fields are nulled first and the listeners detached afterwards, and a second unbind
    // throws before either step because the activity reference is already null.
    activity.imagePhoto = null;
    activity.etContent = null;
    activity.tvInputHint = null;
    activity.etContact = null;
    activity.tvSelectQuestion = null;
    activity.tvSelectQuestionContent = null;
    activity.tvContentHint = null;
    activity.tvContactHint = null;

    // Clearing each listener drops that view's reference back to the activity through the
    // anonymous listener.
    imagePhotoView.setOnClickListener(null);
    imagePhotoView = null;
    selectQuestionView.setOnClickListener(null);
    selectQuestionView = null;
    submitView.setOnClickListener(null);
    submitView = null;

    super.unbind();
  }
}
