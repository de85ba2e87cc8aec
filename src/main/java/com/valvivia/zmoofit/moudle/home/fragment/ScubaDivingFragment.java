/*
 * Shows scuba diving details as a bar chart whose time can be picked from a popup list.
 * showCalendarDialog toggles a popup of the presenter's timestamps. Picking one stores it in
 * selectedTime and reruns presenter.setup, which reads the value back through getSelectedTime.
 * showData sets the chart ceiling from the entity's max value.
 */
package com.valvivia.zmoofit.moudle.home.fragment;

import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.bean.page.ScubaDivingItemEntity;
import com.valvivia.zmoofit.moudle.home.activity.DetailsActivity;
import com.valvivia.zmoofit.moudle.home.adapter.ScubaTimeAdapter;
import com.valvivia.zmoofit.moudle.home.presenter.ScubaDivingDetailsPresenter;
import com.valvivia.zmoofit.moudle.home.view.ScubaDetailsView;
import com.valvivia.zmoofit.util.DialogUtil;

import java.util.List;

public class ScubaDivingFragment extends MvpDetailsBaseFragment<ScubaDivingItemEntity, ScubaDetailsView, ScubaDivingDetailsPresenter>
    implements ScubaDetailsView {

    /**
     * Created on the first showCalendarDialog call and then reused, so its timestamp list comes
     * from presenter.getTimestamps at that first call.
     */
    public PopupWindow timePopup;
    /**
     * Holds the picked timestamp divided by 1000; it stays 0 until a popup item is chosen.
     */
    public long selectedTime;

    @Override
    public int getLayoutId() {
        return R.layout.F2;
    }

    @Override
    public ScubaDivingDetailsPresenter createPresenter() {
        return new ScubaDivingDetailsPresenter();
    }

    @Override
    public void showCalendarDialog() {
        if (null == timePopup) {
            timePopup = DialogUtil.showPopupList(getActivity(), presenter.getTimestamps(), new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    ScubaTimeAdapter timeAdapter = (ScubaTimeAdapter) adapter;
                    // Divides the item by 1000 with long arithmetic, so 5000 becomes 5, before the
                    // presenter rebuilds the page with it.
                    selectedTime = timeAdapter.getItem(position) / 1000L;
                    presenter.setup(getPageType(), getResources());
                    timePopup.dismiss();
                }
            });
        }
        if (timePopup.isShowing()) {
            timePopup.dismiss();
        } else {
            // The host activity must be a DetailsActivity, or this cast throws; the popup drops
            // down from its title layout.
            DetailsActivity activity = (DetailsActivity) getActivity();
            timePopup.showAsDropDown(activity.titleLayout, 0, 0, Gravity.RIGHT | Gravity.TOP);
        }
    }

    @Override
    public long getSelectedTime() {
        return selectedTime;
    }

    @Override
    public void showData(ScubaDivingItemEntity data, List items) {
        // Integer division rounds max down to a multiple of 1000 and then adds 1000, so 2350 gives
        // 3000 and an exact 2000 also gives 3000; the ceiling is above any non-negative max.
        int max = data.getMax() / 1000 * 1000 + 1000;
        barChart.setDataWithMax(max, 13, data.getModels(), items);
    }

    @Override
    public void onDataCountChanged(int count) {

    }
}
