/*
 * Binds SelectQuestionActivity's RecyclerView from the layout with Butter Knife after the base
 * binding has bound the title views, and clears that field before the base unbinds its own.
 * Construction fails if the id is missing, and a second unbind throws.
 */
package com.valvivia.zmoofit.moudle.mine.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.TitleActivity_ViewBinding;

public class SelectQuestionActivity_ViewBinding extends TitleActivity_ViewBinding {
  public SelectQuestionActivity target;

  @UiThread
  public SelectQuestionActivity_ViewBinding(SelectQuestionActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.J6, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectQuestionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    super.unbind();
  }
}
