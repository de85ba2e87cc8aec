/*
 * Activity base that gives AutoSize a custom design size of 812 dp measured on screen height,
 * since isBaseOnWidth is false.
 */
package com.valvivia.zmoofit.base;

import androidx.appcompat.app.AppCompatActivity;

import me.jessyan.autosize.internal.CustomAdapt;

public class CustomAdaptActivity extends AppCompatActivity implements CustomAdapt {
    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

    @Override
    public float getSizeInDp() {
        return 812;
    }
}
