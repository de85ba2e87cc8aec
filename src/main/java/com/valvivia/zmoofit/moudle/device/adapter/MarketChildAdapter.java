/*
 * Binds one cell of a watch-face market grid, giving every cell the same size, scaled from the
 * watch screen dimensions stored in DataManager, and filling it according to the item's class. A
 * CustomDail cell layers a background image under an overlay layout that holds three ImageViews.
 * Those are a time image, placed by the face's time position, and two content images chosen by the
 * face's top and bottom content codes, all tinted when the device supports custom colors. A Cover
 * cell loads its URL as a GIF or a still image depending on the suffix, and an
 * ANTDailMarket.ANTDailItem cell loads its image URL. Image loads go through DailUtil, or through
 * Glide bitmap targets built by bitmapTarget.
 */
package com.valvivia.zmoofit.moudle.device.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veldetra.sdk.bean.CustomDailSizeInfo;
import com.veldetra.sdk.bean.FunctionList;
import com.veldetra.sdk.bean.constans.WatchStyleEnum;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.bean.ANTCustomWatch2;
import com.valvivia.zmoofit.bean.ANTDailMarket;
import com.valvivia.zmoofit.bean.Cover;
import com.valvivia.zmoofit.bean.CustomDail;
import com.valvivia.zmoofit.bean.FaceLayoutParams;
import com.valvivia.zmoofit.db.DataManager;
import com.valvivia.zmoofit.util.DailUtil;

import java.io.File;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class MarketChildAdapter<T> extends BaseChildMarketAdapter<T> {

    /**
     * True only when a function list exists and its watch style equals the CIRCLE value; it is set
     * once, in the constructor.
     */
    public boolean circleStyle = false;
    /**
     * Cell width and height in pixels are fixed at construction and reused by convert and by every
     * image load as the target size.
     */
    public int itemWidth;
    public int itemHeight;

    /**
     * Cell size is the watch screen size scaled to the grid cell width, so the screen's aspect
     * ratio is kept. For example, with a 240x280 screen and calculateItemWidth returning 300, the scale
     * is 1.25 and the cell is 300x350. The scale is capped at 2, so a 100x120 screen becomes
     * 200x240.
     */
    public MarketChildAdapter(@Nullable List<T> data) {
        super(data);
        // getScreenSize reads DataManager.getCustomDailSizeInfo, so that info must be available
        // before this adapter is built.
        int[] screenSize = getScreenSize();
        float widthScale = (float) calculateItemWidth(74, 3) / screenSize[0];
        float scale = Math.min(2, widthScale);
        this.itemWidth = (int) (screenSize[0] * scale);
        this.itemHeight = (int) (screenSize[1] * scale);

        FunctionList functionList = DataManager.getFunctionList();
        this.circleStyle = functionList != null && functionList.getWatchStyle() == WatchStyleEnum.CIRCLE.getValue();

    }

    @Override
    public void convert(BaseViewHolder helper, final T item) {
        final GifImageView mWatch = helper.getView(R.id.a5);
        helper.getView(R.id.E5).setBackground(null);

        //update item's width and height
        ViewGroup.LayoutParams layoutParams = mWatch.getLayoutParams();
        // Layout params are written only when they differ, which avoids a new layout request each
        // time a recycled cell is rebound.
        if (layoutParams.width != itemWidth || layoutParams.height != itemHeight) {
            layoutParams.width = itemWidth;
            layoutParams.height = itemHeight;
            mWatch.setLayoutParams(layoutParams);
        }

        final RelativeLayout mClockLayout = helper.getView(R.id.A5);
        // The overlay is hidden first and shown again only for CustomDail items, so a recycled
        // cell that held a custom face does not keep its overlay over a Cover or market image.
        mClockLayout.setVisibility(View.GONE);

        if (item instanceof CustomDail) {
            mClockLayout.setVisibility(View.VISIBLE);
            //update item's width and height
            ViewGroup.LayoutParams clockLayoutParams = mClockLayout.getLayoutParams();
            if (clockLayoutParams.width != itemWidth || clockLayoutParams.height != itemHeight) {
                clockLayoutParams.width = itemWidth;
                clockLayoutParams.height = itemHeight;
                mClockLayout.setLayoutParams(clockLayoutParams);
            }

            // With no stored custom watch, a fresh ANTCustomWatch2 is used with its text color set
            // to FaceLayoutParams.COLOR_WHITE, so the rest of this branch never works with null.
            ANTCustomWatch2 antCustomWatch = DataManager.getAntCustomWatch();
            if (antCustomWatch == null) {
                antCustomWatch = new ANTCustomWatch2();
                FaceLayoutParams faceLayoutParams = antCustomWatch.getFaceLayoutParams();
                faceLayoutParams.setTxcolor(FaceLayoutParams.COLOR_WHITE);
            }

            FaceLayoutParams params = antCustomWatch.getFaceLayoutParams();
            // getTxcolor holds a color resource id, which is resolved here into the actual color
            // value used for tinting.
            int txcolor = getContext().getResources().getColor(params.getTxcolor());

            ImageView time1 = helper.getView(R.id.x1);
            ImageView time2 = helper.getView(R.id.z1);
            ImageView time3 = helper.getView(R.id.y1);
            // The tint is applied only when the function list exists and reports custom-color
            // support; otherwise the three images keep whatever color filter they already carry.
            if (DataManager.getFunctionList() != null && DataManager.getFunctionList().isSupportCustomColor()) {
                time1.setColorFilter(txcolor);
                time2.setColorFilter(txcolor);
                time3.setColorFilter(txcolor);
            }

            CustomDail customDail = (CustomDail) item;
            loadBackground(customDail, mWatch, antCustomWatch);

            // Gravity is set on the overlay layout itself, so it positions the overlay's children
            // as a group within the cell.
            applyTimeGravity(params, mClockLayout);
            loadTimeImage(customDail, time1);
            // The top and bottom content codes index into the same URL array, so both slots show
            // the same image when their codes match.
            loadContentImage(customDail, params.getTopContent(), time2);
            loadContentImage(customDail, params.getBottomContent(), time3);
        } else if (item instanceof Cover) {
            Cover cover = (Cover) item;
            // Only a URL ending exactly in ".gif" goes to loadGif; the check is case-sensitive, so
            // a ".GIF" URL is loaded as a still image.
            if (cover.getUrl().endsWith(".gif")) {
                DailUtil.loadGif(getContext(), cover.getUrl(), mWatch, this.itemWidth, this.itemHeight);
            } else {
                DailUtil.loadImage(getContext(), cover.getUrl(), mWatch, this.itemWidth, this.itemHeight);
            }
        } else if (item instanceof ANTDailMarket.ANTDailItem) {
            ANTDailMarket.ANTDailItem marketItem = (ANTDailMarket.ANTDailItem) item;
            DailUtil.loadImage(getContext(), marketItem.getImageUrl(), mWatch, this.itemWidth, this.itemHeight);
        }
    }

    public final int[] getScreenSize() {
        int[] screenSize = new int[2];
        // Width goes in index 0 and height in index 1, an order the constructor relies on when
        // scaling.
        CustomDailSizeInfo customDailSizeInfo = DataManager.getCustomDailSizeInfo();
        screenSize[0] = customDailSizeInfo.getScreenWidth();
        screenSize[1] = customDailSizeInfo.getScreenHeight();

        return screenSize;
    }

    /**
     * The source depends on the custom watch's image path. An empty or null path loads the dial's
     * background URL, while any other path is loaded as a file URI, so a locally chosen picture
     * takes priority over the market background. Both are sized to the cell.
     */
    public final void loadBackground(CustomDail customDail, ImageView backgroundView, ANTCustomWatch2 antCustomWatch) {
        if (TextUtils.isEmpty(antCustomWatch.getImagePath())) {
            DailUtil.loadImage(getContext(),
                    customDail.getBackGroundImage(), backgroundView, this.itemWidth, this.itemHeight);
        } else {
            DailUtil.loadUriImage(getContext(), Uri.fromFile(new File(antCustomWatch.getImagePath())), backgroundView, this.itemWidth, this.itemHeight);
        }
    }

    /**
     * An empty or null URL clears the view so a reused cell does not show the previous time image.
     */
    public final void loadTimeImage(CustomDail customDail, ImageView backgroundView) {
        String url = customDail.getTimeImage();
        if (TextUtils.isEmpty(url)) {
            Glide.with(backgroundView.getContext()).clear(bitmapTarget(backgroundView));
            backgroundView.setImageDrawable(null);
            return;
        }

        // Loading as a bitmap into a custom target lets the target's callbacks set the bitmap on
        // the ImageView directly, which leaves the color filter applied in convert in place.
        Glide.with(backgroundView.getContext())
                .asBitmap()
                .load(url)
                .into(bitmapTarget(backgroundView));
    }

    /**
     * Builds a new Glide target for the view on each call. A ready bitmap is set on the view, and
     * a failed load leaves the view as it was. When Glide clears the resource, the placeholder,
     * which may be null, replaces it so the view stops showing a bitmap that Glide may reuse.
     */
    private static CustomViewTarget<ImageView, Bitmap> bitmapTarget(ImageView imageView) {
        return new CustomViewTarget<ImageView, Bitmap>(imageView) {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                getView().setImageBitmap(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
            }

            @Override
            protected void onResourceCleared(@Nullable Drawable placeholder) {
                getView().setImageDrawable(placeholder);
            }
        };
    }

    public final void applyTimeGravity(FaceLayoutParams params, RelativeLayout mClockLayout) {
        //时间位置：0-左上 1-左中 2-左下 3-右上 4-右中 5-右下 6-顶部居中 7-中间居中 8-底部居中
        int timePosition = params.getTimePosition();
        // Codes outside 0 to 8 match no case and leave the layout's previous gravity in place,
        // which on a recycled cell comes from an earlier item.
        switch (timePosition) {
            case 0: {
                mClockLayout.setGravity(Gravity.LEFT | Gravity.TOP);
                break;
            }
            case 1: {
                mClockLayout.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                break;
            }
            case 2: {
                mClockLayout.setGravity(Gravity.LEFT | Gravity.BOTTOM);
                break;
            }
            case 3: {
                mClockLayout.setGravity(Gravity.RIGHT | Gravity.TOP);
                break;
            }
            case 4: {
                mClockLayout.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                break;
            }
            case 5: {
                mClockLayout.setGravity(Gravity.RIGHT | Gravity.BOTTOM);
                break;
            }
            case 6: {
                mClockLayout.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                break;
            }
            case 7: {
                mClockLayout.setGravity(Gravity.CENTER);
                break;
            }
            case 8: {
                mClockLayout.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                break;
            }
        }
    }

    /**
     * Rebuilt on every loadContentImage call, so it holds only the URLs of the dial bound most
     * recently.
     */
    public String[] imageUrls;

    /**
     * Picks a content image by code. Code 0 is an empty entry that takes the clear path, and codes
     * 1 to 4 select the date, sleep, getHrImage and step URLs in that order; for example, code 3
     * loads customDail.getHrImage(). Any code outside 0 to 4 throws
     * ArrayIndexOutOfBoundsException.
     */
    public final void loadContentImage(CustomDail customDail, int contentType, final ImageView contentImage) {

        imageUrls = new String[]{
                "",
                customDail.getDateImage(),
                customDail.getSleepImage(),
                customDail.getHrImage(),
                customDail.getStepImage()};

        String url = imageUrls[contentType];
        // Clears the view the same way loadTimeImage does, so a recycled slot whose new code has
        // no URL shows nothing rather than an older image.
        if (TextUtils.isEmpty(url)) {
            Glide.with(contentImage.getContext()).clear(bitmapTarget(contentImage));
            contentImage.setImageDrawable(null);
            return;
        }

        Glide.with(contentImage.getContext())
                .asBitmap()
                .load(url)
                .into(bitmapTarget(contentImage));
    }
}
