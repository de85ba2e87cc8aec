/*
 * Holds the measuring flag and the detail rows shared by measuring detail presenters. Subclasses
 * set the flag when they start a measurement, clear it from device callbacks, and replace the rows
 * on each bind; each subclass supplies its own toggleMeasure.
 */
package com.valvivia.zmoofit.moudle.home.presenter;

import com.valvivia.zmoofit.bean.page.DetailsItemEntity;
import com.valvivia.zmoofit.moudle.home.view.BaseMeasureView;

import java.util.ArrayList;
import java.util.List;

public abstract class DetailsMeasureBasePresenter<T, V extends BaseMeasureView<T>> extends BaseDetailsPresenter<T, V>
        implements IMeasureBasePresenter {

    public boolean measuring;

    public List<DetailsItemEntity> items = new ArrayList<>();

    public boolean isMeasuring() {
        return measuring;
    }

    public List<DetailsItemEntity> getItems() {
        return items;
    }

    public void setMeasuring(boolean measuring) {
        this.measuring = measuring;
    }

    /**
     * Replaces the reference with the given list.
     */
    public void setItems(List<DetailsItemEntity> items) {
        this.items = items;
    }

    public abstract void toggleMeasure();
}
