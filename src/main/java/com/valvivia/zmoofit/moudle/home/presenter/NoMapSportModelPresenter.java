/*
 * Presenter for an INoMapSportModelView that adds nothing to BasePresenter, so all its behavior is
 * inherited.
 */
package com.valvivia.zmoofit.moudle.home.presenter;

import com.valvivia.zmoofit.base.BasePresenter;
import com.valvivia.zmoofit.moudle.home.view.INoMapSportModelView;

public class NoMapSportModelPresenter extends BasePresenter<INoMapSportModelView> {

}
