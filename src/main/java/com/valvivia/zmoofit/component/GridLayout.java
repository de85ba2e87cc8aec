/*
 * RelativeLayout subclass whose only constructor passes a null context.
 */
package com.valvivia.zmoofit.component;

import android.widget.RelativeLayout;

public class GridLayout extends RelativeLayout {

    protected GridLayout() {
        super(null);
    }
}
