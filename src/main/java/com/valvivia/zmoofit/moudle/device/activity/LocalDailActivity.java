/*
 * Shows a preview of a built-in watch face passed in as a Cover. Tapping sync sends the face's
 * list position to the device as a LocalDail serial through ANTFunctionManager. The syncing flag
 * drives the flow: it blocks repeat taps and back navigation, and it is cleared, with the button
 * text restored, by onComplete, onSuccess or a disconnect. Only onSuccess closes the screen.
 * Previews ending in .gif load through DailUtil at the stored screen size; others are decoded by
 * Glide and scaled.
 */
package com.valvivia.zmoofit.moudle.device.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.veldetra.sdk.bean.CustomDailSizeInfo;
import com.veldetra.sdk.bean.LocalDail;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.BLETitleActivity;
import com.valvivia.zmoofit.bean.Cover;
import com.valvivia.zmoofit.component.ProgressButton;
import com.valvivia.zmoofit.db.DataManager;
import com.valvivia.zmoofit.sdk.HBManager;
import com.valvivia.zmoofit.sdk.callback.CallBackManager;
import com.valvivia.zmoofit.sdk.callback.ConnectCallback;
import com.valvivia.zmoofit.sdk.callback.SetLocalDailCallBack;
import com.valvivia.zmoofit.sdk.manager.ANTFunctionManager;
import com.valvivia.zmoofit.util.DailUtil;
import com.valvivia.zmoofit.util.LogUtil;
import com.valvivia.zmoofit.util.ScreenUtil;
import com.valvivia.zmoofit.util.ui.ToastUtil;

import java.math.BigDecimal;

/**
 * @className LocalDailActivity.java
 * @desc 本地表盘
 */
public class LocalDailActivity extends BLETitleActivity
{
    public Cover cover;

    @BindView(R.id.iv_bg)
    ImageView ivBg;

    @BindView(R.id.iv_background)
    ImageView ivBackground;

    @BindView(R.id.tv_sync)
    ProgressButton tvSync;

    /**
     * True from a sync tap until the dial callback or a disconnect answers it.
     */
    public boolean syncing = false;

    /**
     * The "position" extra later becomes the dial serial sent to the device, and "cover" is read
     * back as a Serializable Cover.
     */
    public static void start(Context context, Cover cover, String title, int position)
    {
        final Intent intent = new Intent(context, LocalDailActivity.class);
        intent.putExtra("cover", cover);
        intent.putExtra("title", title);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_local_dail;
    }

    @Override
    public void initTitle()
    {
        cover = (Cover) getIntent().getSerializableExtra("cover");

        // Without a cover there is nothing to preview, so the screen closes before any view is set
        // up.
        if (cover == null)
        {
            finish();
            return;
        }

        titleLayout.setTextTitle(getIntent().getStringExtra("title"));
        // Routes the title's back arrow through onBackPressed so the syncing guard applies to it
        // too.
        titleLayout.setViewLeftOnClickListener(v -> onBackPressed());

        // A round or square frame is shown first and stays if the preview never loads.
        if (DailUtil.isCircleStyle())
        {
            ivBg.setImageResource(R.mipmap.ic_dail_circle);
        }
        else
        {
            ivBg.setImageResource(R.mipmap.ic_dail_square);
        }

        // The check is a case-sensitive suffix match on the preview URL.
        if (cover.getPreviewUrl().endsWith(".gif"))
        {
            final CustomDailSizeInfo info = DataManager.getCustomDailSizeInfo();
            DailUtil.loadPathInto(ivBg.getContext(), cover.getPreviewUrl(), ivBg, info.getScreenWidth(), info.getScreenHeight());
        }
        else
        {
            // The placeholder and error image use the same round or square frame chosen above.
            Glide.with(ivBg.getContext())
                 .asBitmap()
                 .error(DailUtil.isCircleStyle() ? R.mipmap.ic_dail_circle : R.mipmap.ic_dail_square)
                 .placeholder(DailUtil.isCircleStyle() ? R.mipmap.ic_dail_circle : R.mipmap.ic_dail_square)
                 .load(cover.getPreviewUrl()).into(new CustomTarget<Bitmap>()
            {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition)
                {
                    // The scale is half the screen width divided by the bitmap width, rounded down
                    // to one decimal. For example, half a screen of 540 px over a 454 px bitmap
                    // gives 1.189, which floors to 1.1, so the bitmap is drawn about 499 px wide.
                    final float screenWidth = ScreenUtil.getScreenWidth(LocalDailActivity.this) / 2;
                    final float scale = new BigDecimal(screenWidth / resource.getWidth()).setScale(1, BigDecimal.ROUND_FLOOR).floatValue();
                    final Matrix matrix = new Matrix();
                    matrix.postScale(scale, scale);
                    // The filter flag smooths the scaled pixels.
                    final Bitmap bitmap = Bitmap.createBitmap(resource, 0, 0, resource.getWidth(), resource.getHeight(), matrix, true);
                    ivBg.setImageBitmap(bitmap);
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder)
                {

                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable)
                {
                    super.onLoadFailed(errorDrawable);
                    // Falls back to the error drawable, which is the frame image set in the
                    // request.
                    ivBg.setImageDrawable(errorDrawable);
                }
            });
        }
    }

    @Override
    public void onCreated()
    {
        super.onCreated();
        CallBackManager.getInstance().addSetLocalDailCallBack(setDailCallBack);
        CallBackManager.getInstance().addConnectCallback(connectCallBack);
    }

    @Override
    public void onRelease()
    {
        super.onRelease();
        CallBackManager.getInstance().removeConnectCallback(connectCallBack);
        CallBackManager.getInstance().removeSetLocalDailCallBack(setDailCallBack);
    }

    public final ConnectCallback.ICallBack connectCallBack = new ConnectCallback.ICallBack()
    {
        @Override
        public void onConnecting()
        {

        }

        @Override
        public void onConnected()
        {

        }

        @Override
        public void onDisconnected()
        {
            // A disconnect during a sync counts as a failed sync; outside a sync it is ignored.
            if (syncing)
            {
                syncing = false;
                tvSync.setText(R.string.sync);
                ToastUtil.showToast(getApplicationContext(), R.string.sync_failed);
            }
        }
    };

    public final SetLocalDailCallBack.ICallBack setDailCallBack = new SetLocalDailCallBack.ICallBack()
    {
        // Treated as a failure: the button is reset and a failure toast is shown, but the screen
        // stays open so the user can retry.
        @Override
        public void onComplete()
        {
            LogUtil.debug(logTag + "更新本地表盘失败");
            syncing = false;
            tvSync.setText(R.string.sync);
            ToastUtil.showToast(getApplicationContext(), R.string.sync_failed);
        }

        @Override
        public void onSuccess()
        {
            LogUtil.debug(logTag + "更新本地表盘成功");
            syncing = false;
            tvSync.setText(R.string.sync);
            ToastUtil.showToast(getApplicationContext(), R.string.sync_success);
            // Only a successful sync closes the screen.
            finish();
        }
    };

    @Override
    public void onBackPressed()
    {
        // Leaving is blocked while a sync is in progress, so its result still reaches this screen.
        if (syncing)
        {
            ToastUtil.showToast(this, R.string.syncing_please_wait);
        }
        else
        {
            super.onBackPressed();
        }
    }

    @OnClick(R.id.tv_sync)
    public void sync(View view)
    {
        if (view.getId() == R.id.tv_sync)
        {
            // When the device is not connected, only a toast is shown and syncing stays false.
            if (!HBManager.getInstance().isDeviceConnected())
            {
                ToastUtil.showToast(getApplicationContext(), R.string.device_not_connected);
            }
            else if (!syncing)
            {
                syncing = true;
                // Drops "..." from the syncing label, so a label such as "Syncing..." shows as
                // "Syncing".
                final String tvSyncText = getString(R.string.syncing).replace("...", "");
                tvSync.setText(tvSyncText);
                final LocalDail localDail = new LocalDail();
                // The serial defaults to 0 when no position extra was given.
                localDail.setSerial(getIntent().getIntExtra("position", 0));
                ANTFunctionManager.getInstance().setLocalDail(localDail);
            }
        }
    }
}
