/*
 * Binds the setting screen's views by id into the activity's fields. Each of the three type labels
 * gets a debouncing click listener that calls onBindClick. The labels are also kept in fields of
 * this class, so unbind can remove their listeners after the activity's fields are cleared. unbind
 * can run only once.
 */
package com.valvivia.zmoofit.moudle.device.activity;

import android.view.View;
import android.widget.Switch;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.TitleActivity_ViewBinding;
import com.valvivia.zmoofit.component.AutoSizeTextView;

public class LaserTreatmentSettingActivity_ViewBinding extends TitleActivity_ViewBinding {
  public LaserTreatmentSettingActivity target;

  /**
   * These keep the clickable labels so unbind can detach their listeners even after the activity's
   * fields are set to null.
   */
  public View jiangzhiView;
  public View jiangyaView;
  public View jiangtangView;

  @UiThread
  public LaserTreatmentSettingActivity_ViewBinding(LaserTreatmentSettingActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.rcyStatus = Utils.findRequiredViewAsType(source, R.id.G6, "field 'rcyStatus'", RecyclerView.class);
    View view;
    // One lookup gives both the field and the click target; castView then checks that the view is
    // an AutoSizeTextView.
    view = Utils.findRequiredView(source, R.id.R9, "field 'tvJiangzhi' and method 'onBindClick'");
    target.tvJiangzhi = Utils.castView(view, R.id.R9, "field 'tvJiangzhi'", AutoSizeTextView.class);
    jiangzhiView = view;
    // Butter Knife's debouncing listener ignores taps that arrive while an earlier click is still
    // being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.Q9, "field 'tvJiangya' and method 'onBindClick'");
    target.tvJiangya = Utils.castView(view, R.id.Q9, "field 'tvJiangya'", AutoSizeTextView.class);
    jiangyaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.P9, "field 'tvJiangtang' and method 'onBindClick'");
    target.tvJiangtang = Utils.castView(view, R.id.P9, "field 'tvJiangtang'", AutoSizeTextView.class);
    jiangtangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
    target.rcyDesc = Utils.findRequiredViewAsType(source, R.id.w6, "field 'rcyDesc'", RecyclerView.class);
    target.swSelector = Utils.findRequiredViewAsType(source, R.id.V7, "field 'swSelector'", Switch.class);
  }

  @Override
  public void unbind() {
    LaserTreatmentSettingActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcyStatus = null;
    target.tvJiangzhi = null;
    target.tvJiangya = null;
    target.tvJiangtang = null;
    target.rcyDesc = null;
    target.swSelector = null;

    // Removing the listeners drops the link from each view back to the activity.
    jiangzhiView.setOnClickListener(null);
    jiangzhiView = null;
    jiangyaView.setOnClickListener(null);
    jiangyaView = null;
    jiangtangView.setOnClickListener(null);
    jiangtangView = null;

    super.unbind();
  }
}
