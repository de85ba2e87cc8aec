/*
 * Connects RankActivity to its layout with Butter Knife. The constructor finds the list and the
 * two rank tabs under the given root view and stores them in the activity's fields. Clicks on both
 * tabs go to the activity's single OnClickEvent handler, which must tell them apart by the view it
 * receives. The base binding handles the title views, so its constructor runs first and its unbind
 * runs last.
 */
package com.valvivia.zmoofit.moudle.mine.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.TitleActivity_ViewBinding;

public class RankActivity_ViewBinding extends TitleActivity_ViewBinding {
  public RankActivity target;

  public View localRankView;

  public View globalRankView;

  @UiThread
  public RankActivity_ViewBinding(final RankActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.listView = Utils.findRequiredViewAsType(source, R.id.M5, "field 'listView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.ba, "field 'tvLocalRank' and method 'OnClickEvent'");
    target.tvLocalRank = Utils.castView(view, R.id.ba, "field 'tvLocalRank'", TextView.class);
    localRankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.D9, "field 'tvGlobalRank' and method 'OnClickEvent'");
    target.tvGlobalRank = Utils.castView(view, R.id.D9, "field 'tvGlobalRank'", TextView.class);
    globalRankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickEvent(v);
      }
    });
  }

  @Override
  public void unbind() {
    RankActivity target = this.target;
    // target doubles as the bound flag: it is nulled on the first call, so a second unbind throws
    // here instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.tvLocalRank = null;
    target.tvGlobalRank = null;

    localRankView.setOnClickListener(null);
    localRankView = null;
    globalRankView.setOnClickListener(null);
    globalRankView = null;

    super.unbind();
  }
}
