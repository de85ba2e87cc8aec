/*
 * Runs a details screen with an all-day chart and a single-measurement chart on top of
 * MvpDetailsMeasureBaseFragment, which supplies barChart, the date tabs and the manual-record
 * views. onBindClick flips isAllDayMode, swaps the visible views and calls presenter.setup with 18
 * or 19, the same types the charts pass to setData. initWidgets colors both charts and builds the
 * expand toggle that initViews and initListeners then use. Toggle taps and bar selection go back
 * to the presenter.
 */
package com.valvivia.zmoofit.moudle.home.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.bean.page.HRVItemEntity;
import com.valvivia.zmoofit.component.CustomBarLayout;
import com.valvivia.zmoofit.component.DateTabLayout;
import com.valvivia.zmoofit.moudle.home.presenter.HrvDetailsPresenter;
import com.valvivia.zmoofit.moudle.home.view.HrvDetailsView;
import com.valvivia.zmoofit.util.ui.UiUtil;

import java.util.List;

/** 心率变异性界面 */
public class HRVMeasurementFragment
    extends MvpDetailsMeasureBaseFragment<HRVItemEntity, HrvDetailsView, HrvDetailsPresenter>
    implements HrvDetailsView {
  /**
   * The binding class also routes these buttons to onBindClick, and the selected one marks the
   * active mode.
   */
  @BindView(R.id.t) protected Button btnAllDay;
  @BindView(R.id.O) protected Button btnSingleMeasure;
  @BindView(R.id.J6) RecyclerView recyclerView;
  @BindView(R.id.yd) View viewTop;
  @BindView(R.id.td) View viewSum;
  @BindView(R.id.pd) View viewSecond;
  @BindView(R.id.n) CustomBarLayout barChartSingle;

  /**
   * Starts true to match btnAllDay being selected in initWidgets, and it is reported to the base
   * class through isAllDayModeActive.
   */
  public boolean isAllDayMode = true;
  public View toggleView;
  public TextView toggleTextView;
  /**
   * When false the toggle shows string J3 and when true it shows K3; each tap flips it and then
   * rebinds.
   */
  public boolean isExpanded;

  @Override
  public int getLayoutId() {
    return R.layout.n2;
  }

  @Override
  public void initViews() {
    super.initViews();
    // Relies on toggleTextView from initWidgets, so initWidgets must run first.
    updateToggleText();
  }

  @Override
  public void initListeners() {
    super.initListeners();
    toggleTextView.setOnClickListener(
        v -> {
          isExpanded = !isExpanded;
          updateToggleText();
          presenter.bindDetails(getResources());
        });
    barChartSingle.setCallBack(
        new CustomBarLayout.CallBack() {
          @Override
          public void onItemSelected(CustomBarLayout.DataModel data) {
            // Each selected bar goes, together with the resources, to the presenter's
            // updateSelectedBar, and the end of a touch needs no action.
            presenter.updateSelectedBar(getResources(), data);
          }

          @Override
          public void onTouchFinished(boolean isTouch) {}
        });
  }

  @Override
  public void initWidgets() {
    super.initWidgets();
    // Both charts get value color W, start color W and end color F, and barChart itself is
    // supplied by the base class.
    barChart.setValueColor(getResources().getColor(R.color.W));
    barChart.setStartColor(getResources().getColor(R.color.W));
    barChart.setEndColor(getResources().getColor(R.color.F));
    if (barChartSingle != null) {
      barChartSingle.setValueColor(getResources().getColor(R.color.W));
      barChartSingle.setStartColor(getResources().getColor(R.color.W));
      barChartSingle.setEndColor(getResources().getColor(R.color.F));
    }
    // With attachToRoot false, recyclerView only lends layout params and the toggle is not added
    // to it here.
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
    // The period is read before setup and reselected afterwards, so the period on screen survives
    // the mode switch. As an index into EventType.values() it must be within range; for example, 0
    // selects the first type.
    int currentPeriod = presenter.getPeriodType();
    // Type 18 is used for all-day and 19 for single, the same values that showChart and
    // showSingleChart pass to setData.
    presenter.setup(isAllDayMode ? 18 : 19, getResources());
    mDateTabLayout.selectType(DateTabLayout.EventType.values()[currentPeriod]);
  }

  @Override
  public void showAllDayMode() {
    // Sets the same five views as showSingleMeasureMode but with opposite values, so the two
    // methods must be kept in step.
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
  public void showChart(HRVItemEntity item, List dates) {
    // Type 18 pairs with the all-day setup. Views are touched through runOnUiThreadSafe. A null
    // item, sent when there is no data, draws an empty axis.
    runOnUiThreadSafe(
        () -> barChart.setData(200, 0, 18, item == null ? null : item.getModels(), dates));
  }

  @Override
  public void showSingleChart(HRVItemEntity item, List dates) {
    // item must be non-null here, since getModels is called on it directly.
    runOnUiThreadSafe(
        () ->
            barChartSingle.setData(200, 0, 19, item.getModels(), dates));
  }

  @Override
  public HrvDetailsPresenter createPresenter() {
    return new HrvDetailsPresenter();
  }

  @Override
  public int getMeasureBackgroundRes() {
    return R.drawable.t;
  }

  @Override
  public int getDescArrayRes() {
    return R.array.e0;
  }

  @Override
  public int getIconArrayRes() {
    return R.array.q0;
  }

  @Override
  public int getTextArrayRes() {
    return R.array.M0;
  }

  @Override
  public int getStatusIconRes() {
    return R.mipmap.q1;
  }

  @Override
  public boolean isAllDayModeActive() {
    return isAllDayMode;
  }

  @Override
  public void onDateTypeChanged(DateTabLayout.EventType eventType) {
    super.onDateTypeChanged(eventType);
    // Runs after the base class has handled the period change, so all-day mode keeps the manual
    // record views hidden for any period.
    if (isAllDayModeActive()) {
      UiUtil.setVisible(layoutManualMeasureRecord, false);
      UiUtil.setVisible(recyclerView2, false);
    }
  }
}
