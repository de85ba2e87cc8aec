/*
 * Base for dialogs built on a layout containing a DialogLayout, whose cancel and confirm buttons
 * are wired here. onCreate fixes the order: inflate the subclass layout, bind views, size and
 * place the window, attach listeners, then call the subclass's initData and the optional
 * afterCreate hook. Confirm runs onConfirm and then cancels the dialog.
 */
package com.valvivia.zmoofit.component.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.component.DialogLayout;

public abstract class BaseDialog extends Dialog {

    public Activity activity;

    public Unbinder unbinder;
    @BindView(R.id.m0) DialogLayout dialogLayout;

    public BaseDialog(Activity activity) {
        super(activity, R.style.b);
        this.activity = activity;
    }

    /**
     * Resources come from the owning activity rather than from the dialog's own context.
     */
    public Resources getResources() {
        return activity.getResources();
    }

    public abstract void initData();

    public int getTitleResId() {
        return getTitleRes();
    }

    /**
     * The title under the name some subclasses override instead of getTitleResId. 0 keeps the
     * layout's title.
     */
    public int getTitleRes() {
        return 0;
    }

    public abstract int getLayoutId();

    public abstract void onConfirm();

    public final void setupListeners() {
        // A title is set only for a positive resource id; 0 from the default getTitleRes leaves
        // the layout's title.
        if (getTitleResId() > 0) {
            dialogLayout.setCenterTitle(getResources().getString(getTitleResId()));
        }
        dialogLayout.setCancelOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseDialog.this.cancel();
            }
        });
        dialogLayout.setConfirmOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onConfirm();
                BaseDialog.this.cancel();
            }
        });
    }

    public void afterCreate(){}

    public void adjustWindow() {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int height = dm.heightPixels;

        // The window spans the screen width and wraps its content's height. It is offset
        // vertically by the full display height, for example y = 2340 on a 2340-pixel-tall screen.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.x = 0;
        params.y = height;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        onWindowAttributesChanged(params);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content must be set before binding, since the binder looks up R.id.m0 in the inflated
        // layout.
        setContentView(getLayoutId());
        setCanceledOnTouchOutside(true);

        // Binding happens only once per instance, even if onCreate runs again.
        if (unbinder == null) {
            unbinder = ButterKnife.bind(this);
        }

        adjustWindow();

        // Needs dialogLayout bound above; before binding it would be null.
        setupListeners();

        initData();

        afterCreate();
    }
}
