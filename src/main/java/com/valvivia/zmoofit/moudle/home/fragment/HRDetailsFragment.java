/*
 * Shows measurement details in an all-day mode and a single-measurement mode on top of
 * MvpDetailsMeasureBaseFragment, which supplies barChart, the date tabs and the manual-record
 * views. onBindClick flips isAllDayMode, swaps the visible views and calls presenter.setup with
 * type 2 or 3, the same types the two charts pass to setData. The expand toggle, bar selection,
 * resume and unhide each hand work back to the presenter.
 */
package com.valvivia.zmoofit.moudle.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.bean.page.HRItemEntity;
import com.valvivia.zmoofit.component.CustomBarLayout;
import com.valvivia.zmoofit.component.DateTabLayout;
import com.valvivia.zmoofit.moudle.home.presenter.HRDetailsPresenter;
import com.valvivia.zmoofit.moudle.home.view.HRDetailsView;
import com.valvivia.zmoofit.util.ui.UiUtil;

import java.util.List;

public class HRDetailsFragment extends MvpDetailsMeasureBaseFragment<HRItemEntity, HRDetailsView, HRDetailsPresenter>
    implements HRDetailsView {
  /**
   * The binding class also wires these buttons to onBindClick, and the selected one of the pair
   * marks the active mode.
   */
  @BindView(R.id.t) protected Button btnAllDay;
  @BindView(R.id.O) protected Button btnSingleMeasure;
  @BindView(R.id.J6) RecyclerView recyclerView;
  @BindView(R.id.yd) View viewTop;
  @BindView(R.id.td) View viewSum;
  @BindView(R.id.pd) View viewSecond;
  @BindView(R.id.n) CustomBarLayout barChartSingle;

  /**
   * Starts true to match btnAllDay being selected in initWidgets, and the base class reads it
   * through isAllDayModeActive.
   */
  public boolean isAllDayMode = true;
  public View toggleView;
  public TextView toggleTextView;
  public boolean isExpanded;

  public static HRDetailsFragment newInstance(int type) {
    HRDetailsFragment fragment = new HRDetailsFragment();
    Bundle args = new Bundle();
    args.putInt("key_type", type);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public int getLayoutId() {
    return R.layout.g2;
  }

  @Override
  public void initViews() {
    super.initViews();
    // toggleTextView is only assigned in initWidgets, so that method must already have run before
    // this one.
    updateToggleText();
  }

  @Override
  public void initListeners() {
    super.initListeners();
    toggleTextView.setOnClickListener(
        v -> {
          // The flag is flipped first so that the label and the presenter's rebind both see the
          // new state.
          isExpanded = !isExpanded;
          updateToggleText();
          presenter.bindDetails(getResources());
        });
    barChartSingle.setCallBack(
        new CustomBarLayout.CallBack() {
          @Override
          public void onItemSelected(CustomBarLayout.DataModel data) {
            // Each bar the user selects goes to the presenter to relabel the chart, and the end of
            // a touch needs no action.
            presenter.updateChartLabel(getResources(), data);
          }

          @Override
          public void onTouchFinished(boolean isTouch) {}
        });
  }

  @Override
  public void initWidgets() {
    super.initWidgets();
    // With attachToRoot false, recyclerView only supplies layout params and the toggle view is not
    // added to it here.
    toggleView = LayoutInflater.from(getAppContext()).inflate(R.layout.j3, recyclerView, false);
    toggleTextView = toggleView.findViewById(R.id.A9);
    btnAllDay.setSelected(true);
  }

  public void updateToggleText() {
    UiUtil.setTextResource(toggleTextView, !isExpanded ? R.string.J3 : R.string.K3);
  }

  @OnClick({R.id.t, R.id.O})
  public void onBindClick(View view) {
    if (view.getId() == R.id.t) {
      isAllDayMode = true;
      showAllDayMode();
    } else if (view.getId() == R.id.O) {
      isAllDayMode = false;
      showSingleMeasureMode();
    }
    // The period is read before setup and its tab is reselected afterwards, so switching mode
    // keeps the period that was shown. Because it indexes EventType.values(), it must lie between
    // 0 and length-1; for example, 1 selects the second type.
    int currentPeriod = presenter.getPeriodType();
    // Type 2 is used for all-day and 3 for single, matching the types that showChart and
    // showSingleChart pass to setData.
    presenter.setup(isAllDayMode ? 2 : 3, getResources());
    mDateTabLayout.selectType(DateTabLayout.EventType.values()[currentPeriod]);
  }

  @Override
  public void showAllDayMode() {
    // Sets the same five views as showSingleMeasureMode but with opposite values, so the two
    // methods must stay mirrors of each other.
    UiUtil.setVisible(viewTop, true);
    UiUtil.setVisible(tvMeasure, false);
    UiUtil.setVisible(layoutManualMeasureRecord, false);
    UiUtil.setVisible(recyclerView2, false);
    UiUtil.setVisible(viewSecond, false);
    btnAllDay.setSelected(true);
    btnSingleMeasure.setSelected(false);
  }

  @Override
  public void showSingleMeasureMode() {
    UiUtil.setVisible(viewSecond, true);
    UiUtil.setVisible(tvMeasure, true);
    UiUtil.setVisible(viewTop, false);
    UiUtil.setVisible(layoutManualMeasureRecord, true);
    UiUtil.setVisible(recyclerView2, true);
    btnSingleMeasure.setSelected(true);
    btnAllDay.setSelected(false);
  }

  @Override
  public void showChart(HRItemEntity item, List dates) {
    // runOnUiThreadSafe moves the drawing to the UI thread, and item must be non-null because
    // getModels is called on it.
    runOnUiThreadSafe(
        () -> barChart.setData(200, 0, 2, item.getModels(), dates));
  }

  @Override
  public void showSingleChart(HRItemEntity item, List dates) {
    runOnUiThreadSafe(
        () ->
            barChartSingle.setData(
                200, 0, 3, item.getModels(), dates));
  }

  @Override
  public HRDetailsPresenter createPresenter() {
    return new HRDetailsPresenter();
  }

  @Override
  public int getMeasureBackgroundRes() {
    return R.drawable.s;
  }

  @Override
  public int getDescArrayRes() {
    return R.array.d0;
  }

  @Override
  public int getIconArrayRes() {
    return R.array.p0;
  }

  @Override
  public int getTextArrayRes() {
    return R.array.L0;
  }

  @Override
  public int getStatusIconRes() {
    return R.mipmap.o1;
  }

  @Override
  public boolean isAllDayModeActive() {
    return isAllDayMode;
  }

  @Override
  public void onDateTypeChanged(DateTabLayout.EventType eventType) {
    super.onDateTypeChanged(eventType);
    // Runs after the base class has handled the new period, so in all-day mode the manual record
    // views stay hidden for any period.
    if (isAllDayModeActive()) {
      UiUtil.setVisible(layoutManualMeasureRecord, false);
      UiUtil.setVisible(recyclerView2, false);
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Skips the rebind until both the presenter and the date tabs exist.
    if (presenter != null && mDateTabLayout != null) {
      presenter.bindDetails(getResources());
    }
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    // A fragment shown again through show/hide gets no onResume, so unhiding triggers the same
    // rebind here.
    if (!hidden && presenter != null && mDateTabLayout != null) {
      presenter.bindDetails(getResources());
    }
  }
}
