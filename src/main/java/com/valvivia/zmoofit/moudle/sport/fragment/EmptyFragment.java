/*
 * Fragment with a fixed layout and no view setup beyond what `BaseFragment` does.
 */
package com.valvivia.zmoofit.moudle.sport.fragment;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.BaseFragment;

public class EmptyFragment extends BaseFragment {

  @Override
  public int getLayoutId() {
    return R.layout.l2;
  }

  @Override
  public void initViews() {

  }
}
