/*
 * Holds the list of bar chart models shared by every page entity that extends it; the list is
 * stored by reference and stays null until set.
 */
package com.valvivia.zmoofit.bean.page;

import com.valvivia.zmoofit.component.CustomBarLayout;

import java.util.List;

public class BarItemEntity {

    private List<CustomBarLayout.DataModel> models;

    public List<CustomBarLayout.DataModel> getModels() {
        return models;
    }

    public void setModels(List<CustomBarLayout.DataModel> models) {
        this.models = models;
    }
}
