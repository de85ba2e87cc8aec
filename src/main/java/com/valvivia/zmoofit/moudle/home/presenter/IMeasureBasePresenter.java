/*
 * Package-private empty interface, visible only inside this presenter package.
 */
package com.valvivia.zmoofit.moudle.home.presenter;

interface IMeasureBasePresenter {

}
