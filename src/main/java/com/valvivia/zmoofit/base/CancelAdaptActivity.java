/*
 * Activity base marked with AutoSize's CancelAdapt, so no density adaptation is applied to it.
 */
package com.valvivia.zmoofit.base;

import androidx.appcompat.app.AppCompatActivity;

import me.jessyan.autosize.internal.CancelAdapt;

class CancelAdaptActivity extends AppCompatActivity implements CancelAdapt {
}
