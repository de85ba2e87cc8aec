/*
 * AndroidX Fragment base with the same AutoSize settings as CustomAdaptActivity: an 812 dp design
 * size based on height.
 */
package com.valvivia.zmoofit.base;

import androidx.fragment.app.Fragment;

import me.jessyan.autosize.internal.CustomAdapt;

class CustomAdaptFragment extends Fragment implements CustomAdapt {
    public CustomAdaptFragment() {
    }

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

    @Override
    public float getSizeInDp() {
        return 812;
    }
}
