/*
 * Shows a non-cancellable dialog that switches between a spinner and a result icon with message
 * text. init must run first: it reads resources and builds the dialog and its three views, which
 * update and updateText then use directly. dismiss drops the dialog, so init has to run again
 * before the next show. Calls made in between change the old views but show nothing.
 */
package com.valvivia.zmoofit.util;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valvivia.zmoofit.R;

public class ProgressDialogUtil {
    public Resources resources;
    public Dialog dialog;
    public TextView textView;
    public ImageView imageView;
    public ProgressBar progressBar;

    public void dismiss() {
        dismissIfShowing();
        dialog = null;
    }

    public void release() {
        dismiss();
    }
    public void dismissIfShowing() {
        Dialog d = dialog;
        if (d != null && d.isShowing()) {
            d.dismiss();
        }
    }

    public CharSequence getText(int id) {
        // Id 0 means no message, so showError with errorId 0 ends with the text view hidden.
        if (id == 0) {
            return null;
        }
        return resources.getString(id);
    }

    public void init(Context context) {
        this.resources = context.getResources();

        // The dialog is built once; while one exists, later init calls only refresh resources,
        // even when a different context is passed.
        if (dialog == null){
            dialog = new Dialog(context, R.style.c);
            View view = LayoutInflater.from(context).inflate(R.layout.W1, null);
            dialog.setContentView(view);
            // With both settings off, neither a back press nor an outside touch closes it; only
            // dismiss does.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);

            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(android.R.color.transparent);
            }
            progressBar = (ProgressBar) dialog.findViewById(R.id.l6);
            imageView = (ImageView) dialog.findViewById(R.id.O4);
            textView = (TextView) dialog.findViewById(R.id.Sb);
        }
    }

    public void show(){
        update(true, 0, null);
    }

    public void showMessage(int id) {
        update(true, 0, getText(id) );
    }

    public void showError(int succeedId, int errorId) {
        update(false, succeedId, getText(errorId));
    }

    public void update(boolean processing, int succeedId, CharSequence message) {
        if (processing) {
            progressBar.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
            textView.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.GONE);
            // A zero succeedId leaves the image view's visibility as it was, so an icon from an
            // earlier call can stay visible.
            if (succeedId != 0) {
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(succeedId);
            }
            if (message != null) {
                LogUtil.debug("显示弹窗 = " + message);

                textView.setVisibility(View.VISIBLE);
                textView.setText(message);
            } else {
                textView.setVisibility(View.GONE);
            }
        }

        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Unlike update, this only turns views on and never hides them, so the spinner and text keep
     * whatever visibility earlier calls gave them.
     */
    public void updateText(boolean processing, boolean show, String text){
        if (processing){
            progressBar.setVisibility(View.VISIBLE);
        }
        if (show) {
            textView.setVisibility(View.VISIBLE);
        }
        textView.setText(text);
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }
}
