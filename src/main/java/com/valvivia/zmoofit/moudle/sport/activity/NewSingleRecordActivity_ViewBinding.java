/*
 * Butter Knife binding for NewSingleRecordActivity. The constructor looks up each required view by
 * id in the source view and assigns it to the activity's field. It also routes clicks on the two
 * delete views to onBindClick. unbind reverses all of this and then lets the base binding clear
 * its own views.
 */
package com.valvivia.zmoofit.moudle.sport.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.TitleActivity_ViewBinding;
import com.valvivia.zmoofit.component.TitleLayout;

public class NewSingleRecordActivity_ViewBinding extends TitleActivity_ViewBinding {
    /**
     * Cleared on unbind, which also marks the binding as finished.
     */
    public NewSingleRecordActivity activity;

    /**
     * These views are kept only so unbind can detach their click listeners.
     */
    public View imgDeleteView;
    public View deleteClickView;

    @UiThread
    public NewSingleRecordActivity_ViewBinding(final NewSingleRecordActivity activity, View source) {
        // The base class binds the title views inherited from the base activity first.
        super(activity, source);
        this.activity = activity;
        // Butter Knife's findRequiredView throws IllegalStateException with this description when
        // the id is not in the layout.
        View view = Utils.findRequiredView(source, R.id.d1, "field 'imgDelete' and method 'onBindClick'");
        activity.imgDelete = Utils.castView(view, R.id.d1, "field 'imgDelete'", ImageView.class);
        imgDeleteView = view;
        // The debouncing listener ignores further clicks until the main thread has handled the
        // current one, so a double tap opens one dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onBindClick(v);
            }
        });
        activity.linTitleBottom = Utils.findRequiredViewAsType(source, R.id.K5, "field 'linTitleBottom'", LinearLayout.class);
        activity.test = Utils.findRequiredViewAsType(source, R.id.d8, "field 'test'", ImageView.class);
        activity.fragment_map = Utils.findRequiredViewAsType(source, R.id.M0, "field 'fragment_map'", FrameLayout.class);
        activity.title_layout = Utils.findRequiredViewAsType(source, R.id.j8, "field 'title_layout'", TitleLayout.class);
        activity.collapsing_toolbar = Utils.findRequiredViewAsType(source, R.id.k0, "field 'collapsing_toolbar'", CollapsingToolbarLayout.class);
        activity.appBar = Utils.findRequiredViewAsType(source, R.id.l, "field 'appBar'", AppBarLayout.class);
        activity.clParent = Utils.findRequiredViewAsType(source, R.id.i0, "field 'clParent'", CoordinatorLayout.class);
        activity.titleLayoutBottom = Utils.findRequiredViewAsType(source, R.id.k8, "field 'titleLayoutBottom'", TitleLayout.class);
        activity.scrollView = Utils.findRequiredViewAsType(source, R.id.o7, "field 'scrollView'", NestedScrollView.class);
        // This id has no field. It is bound only for clicks and shares onBindClick with imgDelete.
        view = Utils.findRequiredView(source, R.id.e1, "method 'onBindClick'");
        deleteClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onBindClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        NewSingleRecordActivity activity = this.activity;
        if (activity == null) {
            // A second unbind throws, because the first one nulled the activity reference.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;
        activity.imgDelete = null;
        activity.linTitleBottom = null;
        activity.test = null;
        activity.fragment_map = null;
        activity.title_layout = null;
        activity.collapsing_toolbar = null;
        activity.appBar = null;
        activity.clParent = null;
        activity.titleLayoutBottom = null;
        activity.scrollView = null;
        // Listeners are detached before the views are dropped, so the views no longer hold a
        // reference to the activity.
        imgDeleteView.setOnClickListener(null);
        imgDeleteView = null;
        deleteClickView.setOnClickListener(null);
        deleteClickView = null;
        super.unbind();
    }
}
