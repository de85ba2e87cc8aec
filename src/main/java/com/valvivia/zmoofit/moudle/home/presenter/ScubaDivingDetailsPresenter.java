/*
 * Presents scuba-diving data for the time the view has selected. bindDetails builds the item and
 * time range from ScubaDivingDetailsModelImpl and hands both to the view. updateBar writes the
 * touched bar's position and value, getTimestamps lists every stored dive time in milliseconds,
 * and setup binds once after the base setup.
 */
package com.valvivia.zmoofit.moudle.home.presenter;

import android.content.res.Resources;

import com.valvivia.zmoofit.bean.page.ScubaDivingItemEntity;
import com.valvivia.zmoofit.component.CustomBarLayout;
import com.valvivia.zmoofit.db.greendao.entity.ScubaDivingEntity;
import com.valvivia.zmoofit.db.manager.ScubaDivingManager;
import com.valvivia.zmoofit.moudle.home.model.ScubaDivingDetailsModelImpl;
import com.valvivia.zmoofit.moudle.home.view.ScubaDetailsView;

import java.util.ArrayList;
import java.util.List;

/**
 * 潜水细节图presenter
 *
 */
public class ScubaDivingDetailsPresenter extends BaseDetailsPresenter<ScubaDivingItemEntity, ScubaDetailsView>
        implements IScubaDivingDetailsPresenter {

    public ScubaDivingDetailsModelImpl detailsModel;

    public ScubaDivingDetailsPresenter() {
        detailsModel = new ScubaDivingDetailsModelImpl();
    }

    @Override
    public void bindDetails(Resources resources) {
        // The selected time is read from the view before the attachment check, so a view must be
        // attached whenever bindDetails runs.
        long timestamp = getView().getSelectedTime();
        ScubaDivingItemEntity itemEntity = detailsModel.buildScubaDivingItem(timestamp);
        List<Long> timestamps = detailsModel.getTimeRange(timestamp);
        // A null item leaves the view untouched; the period type is passed on with the count
        // change.
        if (itemEntity != null && isViewAttached()) {
            getView().setDataItem("", "");
            getView().showData(itemEntity, timestamps);
            getView().onDataCountChanged(periodType);
        }
    }

    @Override
    public void updateBar(boolean isTouchingBar, Resources resources, CustomBarLayout.DataModel dataModel) {
        if (isViewAttached()) {
            // 滑动替换栏文字替换
            String content = "第" + dataModel.getSegment2() + "个数据:" + dataModel.getSegment1();
            getView().setDataItem("", content);
        }
    }

    @Override
    public List getTimestamps() {
        List<ScubaDivingEntity> entities = ScubaDivingManager.getAllData();
        if (entities != null && !entities.isEmpty()) {
            List<Long> intervals = new ArrayList<>();
            for (ScubaDivingEntity entity: entities) {
                // Stored seconds become milliseconds; with no dives the base class list is
                // returned.
                intervals.add(entity.getTimeStamp() * 1000);
            }
            return intervals;
        } else {
            return super.getTimestamps();
        }
    }

    @Override
    public void setup(int type,Resources resources) {
        super.setup(type,resources);
        bindDetails(resources);
    }
}
