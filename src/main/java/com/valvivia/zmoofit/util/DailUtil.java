/*
 * Loads images from a Uri or a path string into an ImageView through Glide, resized to the given
 * width and height and shaped to match the connected watch's style. isCircleStyle and
 * isRadiusStyle read the watch style from DataManager's function list on each call and pick a
 * circle crop, a center crop with rounded corners, or a plain center crop; getDefaultPlaceholder
 * picks the matching default image. Path strings ending in ".gif" go through loadGifInto, and
 * loadImage, loadUriImage and loadGif only forward to the matching loader. The load methods do
 * nothing when either size is zero or negative.
 */
package com.valvivia.zmoofit.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.veldetra.sdk.bean.FunctionList;
import com.veldetra.sdk.bean.constans.WatchStyleEnum;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smart.refresh.layout.util.SmartUtil;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.db.DataManager;

import java.util.ArrayList;
import java.util.List;

public class DailUtil {
    /**
     * Also skips a null uri; the rest of the request is set up by applyGlideOptions.
     */
    public static void loadUriInto(Context context, Uri uri, ImageView imageView, int width, int height) {
        if (width > 0 && height > 0 && uri != null) {
            RequestBuilder builder = Glide.with(context)
                    .load(uri);

            applyGlideOptions(builder, imageView, width, height);
        }
    }

    /**
     * Builds the transformation list itself instead of using applyGlideOptions: circle style gets
     * only CircleCrop, and any other style gets CenterCrop, with RoundedCorners appended for
     * radius style. The current drawable stays as placeholder while loading, and a failed load
     * shows the style's default image.
     */
    public static void loadUriStyled(Context context, Uri uri, ImageView imageView,
                                     int width, int height, int radius) {
        if (width > 0 && height > 0 && uri != null) {
            // 创建控件适配的裁剪变换
            List<Transformation<Bitmap>> transformations = new ArrayList<>();
            if (DailUtil.isCircleStyle()) {
                transformations.add(new CircleCrop());
            } else {
                transformations.add(new CenterCrop());
                if (DailUtil.isRadiusStyle()) {
                    transformations.add(new RoundedCorners(getCornerRadius()));
                }
            }

            // 配置Glide请求
            RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(uri)
                    .override(width, height);
            requestBuilder.transform(new MultiTransformation<>(transformations));
            requestBuilder.placeholder(imageView.getDrawable())
                    .error(DailUtil.isCircleStyle() ? R.mipmap.D1 : R.mipmap.C1)
                    .into(imageView);
        }
    }

    /**
     * uri must be non-null, since endsWith is called on it before any check.
     */
    public static void loadPathInto(Context context, String uri, ImageView imageView, int width, int height) {
        if (width > 0 && height > 0) {
            if (uri.endsWith(".gif")) {
                loadGifInto(context, uri, imageView, width, height);
                return;
            }

            RequestBuilder builder = Glide.with(context)
                    .load(uri);
            applyGlideOptions(builder, imageView, width, height);
        }
    }

    // 通用Glide配置
    public static void applyGlideOptions(RequestBuilder builder, ImageView imageView, int width, int height) {
        // Shared by the Uri and path loaders. The view's current drawable is kept as placeholder
        // so the old image stays until the new one arrives, falling back to the style's default
        // image when the view is empty.
        if (width > 0 && height > 0) {
            builder.override(width, height).centerCrop();
        }

        if (imageView.getDrawable() != null) {
            builder.placeholder(imageView.getDrawable());
        } else {
            builder.placeholder(getDefaultPlaceholder());
        }

        // Circle style applies a circle crop, and radius style applies a center crop plus corners
        // of getCornerRadius; any other style keeps the plain center crop set above.
        if (DailUtil.isCircleStyle()) {
            builder.apply(RequestOptions.circleCropTransform());
        } else {
            if (DailUtil.isRadiusStyle()) {
                builder.apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(getCornerRadius()))));
            }
        }

        ((RequestBuilder) builder.dontAnimate()
                .error(getDefaultPlaceholder()))
                .into(imageView);
    }

    /**
     * GIF加载
     */
    public static void loadGifInto(Context context, String uri, ImageView imageView,
                                   int width, int height) {
        // Follows the same steps as applyGlideOptions but requests a GIF, caches both source and
        // decoded data on disk with DiskCacheStrategy.ALL, and leaves out dontAnimate.
        if (width > 0 && height > 0) {
            RequestBuilder builder = Glide.with(context)
                    .asGif()
                    .load(uri);
            if (width > 0 && height > 0) {
                builder.override(width, height).centerCrop();
            }

            if (imageView.getDrawable() != null) {
                builder.placeholder(imageView.getDrawable());
            } else {
                builder.placeholder(getDefaultPlaceholder());
            }

            if (DailUtil.isCircleStyle()) {
                builder.apply(RequestOptions.circleCropTransform());
            } else {
                if (DailUtil.isRadiusStyle()) {
                    builder.apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(getCornerRadius()))));
                }
            }

            ((RequestBuilder) builder.diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(getDefaultPlaceholder()))
                    .into(imageView);
        }
    }

    public static void loadImage(Context context, String uri, ImageView imageView, int width, int height) {
        loadPathInto(context, uri, imageView, width, height);
    }

    public static void loadUriImage(Context context, Uri uri, ImageView imageView, int width, int height) {
        loadUriInto(context, uri, imageView, width, height);
    }

    public static void loadGif(Context context, String uri, ImageView imageView, int width, int height) {
        loadGifInto(context, uri, imageView, width, height);
    }

    /**
     * Converts 10 dp to pixels for the current screen density; every rounded-corner transform here
     * uses it.
     */
    public static int getCornerRadius() {
        return SmartUtil.dp2px(10);
    }

    public static int getDefaultPlaceholder() {
        return DailUtil.isCircleStyle() ? R.mipmap.D1 : R.mipmap.C1;
    }

    // 辅助方法
    public static boolean isCircleStyle() {
        // Reads the function list fresh on each call, so a style change takes effect on the next
        // load; a null list counts as neither circle nor radius.
        FunctionList functionList = DataManager.getFunctionList();
        return functionList != null &&
                functionList.getWatchStyle() == WatchStyleEnum.CIRCLE.getValue();
    }

    public static boolean isRadiusStyle() {
        FunctionList functionList = DataManager.getFunctionList();
        return functionList != null &&
                functionList.getWatchStyle() == WatchStyleEnum.RADIUS.getValue();
    }
}
