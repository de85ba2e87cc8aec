/*
 * Declares the two calls a details presenter answers: binding the page and updating a bar's label.
 */
package com.valvivia.zmoofit.moudle.home.presenter;

import android.content.res.Resources;

import com.valvivia.zmoofit.component.CustomBarLayout;

public interface IBaseDetailsPresenter {
    void bindDetails(Resources resources);

    void updateBar(boolean latest, Resources resources, CustomBarLayout.DataModel data);
}
