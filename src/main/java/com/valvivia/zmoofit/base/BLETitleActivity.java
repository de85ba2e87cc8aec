/*
 * Adds lifecycle hooks: onCreated runs after the superclass onCreate returns, and onRelease runs
 * after the superclass onDestroy.
 */
package com.valvivia.zmoofit.base;

import android.os.Bundle;

public abstract class BLETitleActivity extends TitleActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreated();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        onRelease();
    }
}
