/*
 * Connects H5ProtocolActivity's four annotated fields, including the no-network text, to the
 * layout's views by id, and nulls them on unbind. The superclass binds its own title views before
 * these and unbinds them after. A missing id or a wrong view type makes the lookup fail during
 * construction.
 */
package com.valvivia.zmoofit.moudle.mine.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.TitleActivity_ViewBinding;

public class H5ProtocolActivity_ViewBinding extends TitleActivity_ViewBinding {
  public H5ProtocolActivity target;

  @UiThread
  public H5ProtocolActivity_ViewBinding(H5ProtocolActivity target, View source) {
    super(target, source);

    this.target = target;

    target.parent = Utils.findRequiredViewAsType(source, R.id.rl_config_parent, "field 'parent'", RelativeLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb_config_bar, "field 'progressBar'", ProgressBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.wv_config, "field 'webView'", WebView.class);
    target.tvNoWork = Utils.findRequiredViewAsType(source, R.id.tv_no_work, "field 'tvNoWork'", TextView.class);
  }

  @Override
  public void unbind() {
    H5ProtocolActivity target = this.target;
    // The first unbind clears target, so any later call throws here instead of nulling the fields
    // twice.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.parent = null;
    target.progressBar = null;
    target.webView = null;
    target.tvNoWork = null;

    super.unbind();
  }
}
