/*
 * Platform Fragment base marked CancelAdapt, so AutoSize skips adapting it.
 */
package com.valvivia.zmoofit.base;

import android.app.Fragment;

import me.jessyan.autosize.internal.CancelAdapt;

class CancelAdaptFragment extends Fragment implements CancelAdapt {
    public CancelAdaptFragment() {
    }
}
