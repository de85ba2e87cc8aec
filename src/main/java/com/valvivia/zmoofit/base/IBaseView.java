/*
 * View contract with a single callback that asks the view to refresh itself.
 */
package com.valvivia.zmoofit.base;

public interface IBaseView {
    /**
     * Update View
     */
    void updateView();
}
