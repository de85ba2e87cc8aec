/*
 * A compound layout that inflates a chart layout, binds its text views and line chart with
 * ButterKnife, and fills them all from one SportChartData2 in setValue. Binding happens once in
 * the constructor. onDetachedFromWindow unbinds, which nulls every bound field. setValue rebinds
 * when the unbinder is gone, so a detached and reused view can still be filled. Chart drawing is
 * passed to an MPChart that is created on first use and reused.
 */
package com.valvivia.zmoofit.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.mikephil.charting.charts.LineChart;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.bean.SportChartData2;
import com.valvivia.zmoofit.util.chart.MPChart;

public class SportChartLayout2 extends LinearLayout {

    @BindView(R.id.oc)
    TextView tvType;
    @BindView(R.id.dc)
    TextView tvTitleOne;
    @BindView(R.id.ec)
    TextView tvTitleOneLabel;
    @BindView(R.id.cc)
    TextView tvTitleDesc;
    @BindView(R.id.ic)
    TextView tvTitleTwo;
    @BindView(R.id.kc)
    TextView tvTitleTwoLabel;
    @BindView(R.id.jc)
    TextView tvTitleTwoDesc;
    @BindView(R.id.fc)
    TextView tvTitleThree;
    @BindView(R.id.hc)
    TextView tvTitleThreeLabel;
    @BindView(R.id.gc)
    TextView tvTitleThreeDesc;
    @BindView(R.id.J7)
    LineChart sportChart;
    @BindView(R.id.ia)
    TextView tvMax;
    @BindView(R.id.p8)
    TextView tvAvg;
    @BindView(R.id.ra)
    TextView tvMin;

    /**
     * Created on the first setValue call and kept across later calls.
     */
    public MPChart mpChart;
    /**
     * Non-null only while the fields are bound; null signals that setValue must bind again.
     */
    public Unbinder unbinder;

    public SportChartLayout2(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SportChartLayout2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bindViews(context, attrs);
    }

    public final void bindViews(Context context, AttributeSet attrs) {
        View view = LayoutInflater.from(context).inflate(R.layout.B1, this);
        // Binding needs the inflated children to exist, so it must come after inflate.
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // After unbind every bound field is null; setValue binds the views again before use.
        if (unbinder != null) {
            unbinder.unbind();
            // Unbinding a second time throws, so clearing the reference keeps a repeated detach
            // from calling unbind again.
            unbinder = null;
        }
    }

    public void setValue(SportChartData2 data) {
        if (unbinder == null) {
            // The layout was inflated into this view, so the view itself is the binding source.
            unbinder = ButterKnife.bind(this, this);
        }
        tvType.setText(data.getTitle());
        tvTitleOne.setText(data.getLeftValue());
        tvTitleTwo.setText(data.getCenterValue());
        tvTitleThree.setText(data.getRightValue());
        tvTitleDesc.setText(data.getLeftTitle());
        tvTitleTwoDesc.setText(data.getCenterTitle());
        tvTitleThreeDesc.setText(data.getRightTitle());
        // All three value labels show the same value title.
        tvTitleOneLabel.setText(data.getValueTitle());
        tvTitleTwoLabel.setText(data.getValueTitle());
        tvTitleThreeLabel.setText(data.getValueTitle());
        // The bottom, centre and top descriptions go to the min, avg and max texts.
        tvMin.setText(data.getBottomDesc());
        tvAvg.setText(data.getCenterDesc());
        tvMax.setText(data.getTopDesc());
        if (mpChart == null) {
            mpChart = new MPChart();
        }

        mpChart.setupChart(sportChart, data.getFillDrawable(), data.getXValueFormatter(), data.getYValueFormatter());
        mpChart.setIncomeData(data.getDataList(), data.getLineColor());
    }

}
