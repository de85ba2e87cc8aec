/*
 * Butter Knife binding for NoMapActivity. It looks up the required s1 ImageView as imgSportBg,
 * throwing if the layout lacks it, and unbind clears it again.
 */
package com.valvivia.zmoofit.moudle.sport.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvivia.zmoofit.R;

public class NoMapActivity_ViewBinding implements Unbinder {
    public NoMapActivity target;

    @UiThread
    public NoMapActivity_ViewBinding(NoMapActivity target, View source) {
        this.target = target;

        target.imgSportBg = Utils.findRequiredViewAsType(source, R.id.s1, "field 'imgSportBg'", ImageView.class);
    }

    @Override
    public void unbind() {
        NoMapActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the target first makes a second unbind throw.
        this.target = null;

        target.imgSportBg = null;
    }
}
