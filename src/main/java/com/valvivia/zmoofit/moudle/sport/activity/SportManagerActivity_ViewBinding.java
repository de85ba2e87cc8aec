/*
 * Butter Knife binding that assigns SportManagerActivity's rcy_sport_manager from the view tree
 * and nulls it on unbind. The parent binding covers the title views.
 */
package com.valvivia.zmoofit.moudle.sport.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.TitleActivity_ViewBinding;

public class SportManagerActivity_ViewBinding extends TitleActivity_ViewBinding {

    public SportManagerActivity target;

    @UiThread
    public SportManagerActivity_ViewBinding(SportManagerActivity target, View source) {
        super(target, source);

        this.target = target;

        // If view F6 is missing or is not a RecyclerView, this throws, and the quoted field name
        // appears in the error.
        target.rcy_sport_manager = Utils.findRequiredViewAsType(
                source, R.id.F6, "field 'rcy_sport_manager'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SportManagerActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {

            // Target is cleared before the field, so calling unbind twice throws instead of
            // silently succeeding.
            this.target = null;

            target.rcy_sport_manager = null;

            super.unbind();
        }
    }
}
