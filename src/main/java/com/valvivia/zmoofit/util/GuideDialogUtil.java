package com.valvivia.zmoofit.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 新手引导弹窗
 * <p>
 * Dims the whole screen except a copy of the anchor view, drawn where the anchor is, with an arrow
 * pointing at it from above or below. Tapping the anchor dismisses the guide and calls the
 * listener; tapping elsewhere only dismisses it.
 */
public class GuideDialogUtil {

    public static final int DIM_COLOR = 0x99000000;
    public static final int ARROW_SIZE_DP = 16;

    public AppCompatActivity activity;
    public Dialog dialog;

    public GuideDialogUtil(AppCompatActivity activity) {
        this.activity = activity;
    }

    /**
     * The arrow stands above the anchor and points down at it.
     */
    public void showAboveView(View anchor, View.OnClickListener listener) {
        show(anchor, listener, true);
    }

    /**
     * The arrow stands below the anchor and points up at it.
     */
    public void showBelowView(View anchor, View.OnClickListener listener) {
        show(anchor, listener, false);
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    private void show(View anchor, View.OnClickListener listener, boolean arrowAbove) {
        if (activity == null || activity.isFinishing() || anchor == null
                || anchor.getWidth() == 0 || anchor.getHeight() == 0) {
            return;
        }
        dismiss();

        FrameLayout root = new FrameLayout(activity);
        root.setBackgroundColor(DIM_COLOR);
        root.setOnClickListener(v -> dismiss());

        // The dialog window covers the whole screen, so screen coordinates place the copy.
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);

        Bitmap snapshot = BitmapUtil.captureView(anchor);
        ImageView copy = new ImageView(activity);
        copy.setImageBitmap(snapshot);
        FrameLayout.LayoutParams copyParams = new FrameLayout.LayoutParams(anchor.getWidth(), anchor.getHeight());
        copyParams.leftMargin = location[0];
        copyParams.topMargin = location[1];
        root.addView(copy, copyParams);
        copy.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onClick(anchor);
            }
        });

        int arrowSize = ViewUtil.dp2px(activity, ARROW_SIZE_DP);
        ArrowView arrow = new ArrowView(activity, arrowAbove);
        FrameLayout.LayoutParams arrowParams = new FrameLayout.LayoutParams(arrowSize, arrowSize);
        arrowParams.leftMargin = location[0] + (anchor.getWidth() - arrowSize) / 2;
        arrowParams.topMargin = arrowAbove ? location[1] - arrowSize : location[1] + anchor.getHeight();
        root.addView(arrow, arrowParams);

        dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialog.setContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
        dialog.setOnDismissListener(d -> snapshot.recycle());
        dialog.show();
    }

    /**
     * A white triangle pointing down (pointDown) or up.
     */
    static class ArrowView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();
        private final boolean pointDown;

        ArrowView(Context context, boolean pointDown) {
            super(context);
            this.pointDown = pointDown;
            paint.setColor(Color.WHITE);
            paint.setStyle(Paint.Style.FILL);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            float w = getWidth();
            float h = getHeight();
            path.reset();
            if (pointDown) {
                path.moveTo(0, 0);
                path.lineTo(w, 0);
                path.lineTo(w / 2f, h);
            } else {
                path.moveTo(w / 2f, 0);
                path.lineTo(w, h);
                path.lineTo(0, h);
            }
            path.close();
            canvas.drawPath(path, paint);
        }
    }
}
