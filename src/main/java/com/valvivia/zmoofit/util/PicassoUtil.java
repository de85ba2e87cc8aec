/*
 * Loads images into ImageViews with Glide, reached through one lazily created shared instance.
 * Each loader uses the view's own context. Where a placeholder is set, it is the view's current
 * drawable, so the old picture stays visible until the new one arrives. loadPlaceholder reuses
 * loadImageWithSize with no URL, which then loads the given drawable resource.
 */
package com.valvivia.zmoofit.util;

import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.lzy.imagepicker.R;
import com.scwang.smart.refresh.layout.util.SmartUtil;

public class PicassoUtil {
    public static volatile PicassoUtil instance;

    public PicassoUtil() {

    }

    /**
     * Double-checked locking: the volatile field makes a fully built instance visible to other
     * threads. The second null check inside the lock stops two threads from each creating one.
     */
    public static PicassoUtil getInstance() {
        if (instance == null) {
            synchronized (PicassoUtil.class) {
                if (instance == null) {
                    instance = new PicassoUtil();
                }
            }
        }
        return instance;
    }

    public void loadPlaceholder(ImageView imageView, float width, float height, @DrawableRes int placeholderId) {
        loadImageWithSize(null, imageView, width, height, placeholderId);
    }

    public void loadImage(String url, ImageView mImageView) {
        if(!TextUtils.isEmpty(url) && mImageView != null){
            ((RequestBuilder) ((RequestBuilder) Glide.with(mImageView.getContext()).load(url)
                    .placeholder(mImageView.getDrawable()))
                    .error(R.mipmap.a))
                    .into(mImageView);
        }
    }

    /**
     * width and height are in dp; SmartUtil.dp2px turns them into pixels for override, which fixes
     * the decoded size.
     */
    public void loadImageWithSize(String url, ImageView mImageView, float width, float height, @DrawableRes int placeholderId) {
        if(mImageView == null) return;
        // An empty or null URL loads the placeholder resource itself, so the view still gets an
        // image of the requested size.
        if (TextUtils.isEmpty(url)){
            ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(mImageView.getContext()).load(Integer.valueOf(placeholderId))
                    .override(SmartUtil.dp2px(width), SmartUtil.dp2px(height)))
                    .placeholder(mImageView.getDrawable()))
                    .error(placeholderId))
                    .into(mImageView);
        }else{
            ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(mImageView.getContext()).load(url)
                    .override(SmartUtil.dp2px(width), SmartUtil.dp2px(height)))
                    .placeholder(mImageView.getDrawable()))
                    .error(placeholderId))
                    .into(mImageView);
        }
    }

    public void loadCircleImage(Uri uri, ImageView mImageView, float width) {
        if(uri != null && mImageView != null){
            ((RequestBuilder) ((RequestBuilder) Glide.with(mImageView.getContext()).load(uri)
                    .transform(new CircleCrop()))
                    .error(com.valvivia.zmoofit.R.mipmap.N0))
                    .into(mImageView);
        }

    }
}
