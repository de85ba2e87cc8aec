/*
 * Subclasses Glide's RequestOptions and overrides each shown setter only to cast the inherited
 * result back to GlideOptions, so chained calls keep the subclass type. Every method passes its
 * arguments unchanged to super and adds no logic. The casts hold because the superclass returns
 * either this instance or a clone of it, and cloning keeps the runtime class. All state lives in
 * the inherited fields.
 */
package com.valvivia.zmoofit.glide;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide的外部配置
 */
public final class GlideOptions extends RequestOptions implements Cloneable {

  /**
   * @see RequestOptions#sizeMultiplier(float)
   * @see BaseRequestOptions#sizeMultiplier(float)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideOptions sizeMultiplier(float sizeMultiplier) {
    // Values outside 0 to 1 are rejected with IllegalArgumentException; 0.5 loads at half the
    // target size.
    return (GlideOptions) super.sizeMultiplier(sizeMultiplier);
  }

  /**
   * @see RequestOptions#useUnlimitedSourceGeneratorsPool(boolean)
   * @see BaseRequestOptions#useUnlimitedSourceGeneratorsPool(boolean)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideOptions useUnlimitedSourceGeneratorsPool(boolean flag) {
    // With true, source loads run on an unbounded executor instead of the bounded source pool.
    return (GlideOptions) super.useUnlimitedSourceGeneratorsPool(flag);
  }

  /**
   * @see RequestOptions#useAnimationPool(boolean)
   * @see BaseRequestOptions#useAnimationPool(boolean)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideOptions useAnimationPool(boolean flag) {
    // With true, loads of animated resources run on Glide's separate animation executor.
    return (GlideOptions) super.useAnimationPool(flag);
  }

  /**
   * @see RequestOptions#onlyRetrieveFromCache(boolean)
   * @see BaseRequestOptions#onlyRetrieveFromCache(boolean)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideOptions onlyRetrieveFromCache(boolean flag) {
    // With true, the load fails instead of fetching from the source when no cache holds the
    // resource.
    return (GlideOptions) super.onlyRetrieveFromCache(flag);
  }

  /**
   * @see RequestOptions#disallowHardwareConfig()
   * @see BaseRequestOptions#disallowHardwareConfig()
   */
  @NonNull
  @CheckResult
  @Override
  public GlideOptions disallowHardwareConfig() {
    // Keeps decoded bitmaps off Bitmap.Config.HARDWARE, needed when code must read or draw their
    // pixels in software.
    return (GlideOptions) super.disallowHardwareConfig();
  }

  /**
   * @see RequestOptions#format(DecodeFormat)
   * @see BaseRequestOptions#format(DecodeFormat)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideOptions format(@NonNull DecodeFormat format) {
    // Selects the bitmap config; PREFER_RGB_565 uses 2 bytes per pixel against 4 for ARGB_8888.
    return (GlideOptions) super.format(format);
  }

  /**
   * @see RequestOptions#frame(long)
   * @see BaseRequestOptions#frame(long)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideOptions frame(long value) {
    // Video frame position is given in microseconds, so 2 seconds is 2000000.
    return (GlideOptions) super.frame(value);
  }

  /**
   * @see RequestOptions#downsample(DownsampleStrategy)
   * @see BaseRequestOptions#downsample(DownsampleStrategy)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideOptions downsample(@NonNull DownsampleStrategy strategy) {
    // Decides how the source is scaled while decoding against the requested size, before any
    // transformation runs.
    return (GlideOptions) super.downsample(strategy);
  }

  /**
   * @see RequestOptions#timeout(int)
   * @see BaseRequestOptions#timeout(int)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideOptions timeout(int value) {
    // Timeout in milliseconds for HTTP loads, e.g. 15000 for fifteen seconds.
    return (GlideOptions) super.timeout(value);
  }

  /**
   * @see RequestOptions#encodeQuality(int)
   * @see BaseRequestOptions#encodeQuality(int)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideOptions encodeQuality(int value) {
    // Compression quality from 0 to 100 used when bitmaps are encoded for the disk cache.
    return (GlideOptions) super.encodeQuality(value);
  }

  /**
   * @see RequestOptions#encodeFormat(Bitmap.CompressFormat)
   * @see BaseRequestOptions#encodeFormat(Bitmap.CompressFormat)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideOptions encodeFormat(@NonNull Bitmap.CompressFormat format) {
    // Compression format for encoded bitmaps, e.g. PNG to keep transparency.
    return (GlideOptions) super.encodeFormat(format);
  }

  /**
   * @see RequestOptions#theme(Resources.Theme)
   * @see BaseRequestOptions#theme(Resources.Theme)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideOptions theme(@Nullable Resources.Theme theme) {
    // Theme used to resolve drawable resources that refer to theme attributes.
    return (GlideOptions) super.theme(theme);
  }

  /**
   * @see RequestOptions#skipMemoryCache(boolean)
   * @see BaseRequestOptions#skipMemoryCache(boolean)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideOptions skipMemoryCache(boolean skip) {
    // With true, the memory cache is neither read nor written for this load; disk caching is
    // unaffected.
    return (GlideOptions) super.skipMemoryCache(skip);
  }

  /**
   * @see RequestOptions#diskCacheStrategy(DiskCacheStrategy)
   * @see BaseRequestOptions#diskCacheStrategy(DiskCacheStrategy)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
    // Chooses what is cached on disk; DiskCacheStrategy.NONE turns disk caching off.
    return (GlideOptions) super.diskCacheStrategy(strategy);
  }

  /**
   * @see RequestOptions#priority(Priority)
   * @see BaseRequestOptions#priority(Priority)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideOptions priority(@NonNull Priority priority) {
    // Ordering hint for queued loads: a waiting HIGH load starts before a waiting LOW one.
    return (GlideOptions) super.priority(priority);
  }

  /**
   * @see RequestOptions#placeholder(Drawable)
   * @see BaseRequestOptions#placeholder(Drawable)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideOptions placeholder(@Nullable Drawable drawable) {
    // Setting a Drawable clears any placeholder resource id set earlier.
    return (GlideOptions) super.placeholder(drawable);
  }

  /**
   * @see RequestOptions#placeholder(int)
   * @see BaseRequestOptions#placeholder(int)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideOptions placeholder(@DrawableRes int id) {
    // Clears a placeholder Drawable set earlier, so the later of the two calls wins.
    return (GlideOptions) super.placeholder(id);
  }

  /**
   * @see RequestOptions#fallback(Drawable)
   * @see BaseRequestOptions#fallback(Drawable)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideOptions fallback(@Nullable Drawable drawable) {
    // Shown when the model passed to load is null, instead of the error drawable.
    return (GlideOptions) super.fallback(drawable);
  }

  /**
   * @see RequestOptions#fallback(int)
   * @see BaseRequestOptions#fallback(int)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideOptions fallback(@DrawableRes int id) {
    // The Drawable and id forms of fallback replace each other; the latest call applies.
    return (GlideOptions) super.fallback(id);
  }

  /**
   * @see RequestOptions#error(Drawable)
   * @see BaseRequestOptions#error(Drawable)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideOptions error(@Nullable Drawable drawable) {
    // Shown when a load fails, and also for a null model if no fallback is set.
    return (GlideOptions) super.error(drawable);
  }

  /**
   * @see RequestOptions#error(int)
   * @see BaseRequestOptions#error(int)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideOptions error(@DrawableRes int id) {
    // The Drawable and id forms of error replace each other; the latest call applies.
    return (GlideOptions) super.error(id);
  }

  /**
   * @see RequestOptions#signature(Key)
   * @see BaseRequestOptions#signature(Key)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideOptions signature(@NonNull Key key) {
    // The key joins the cache key, so changing it, e.g. to a new file modification time, forces a
    // fresh load.
    return (GlideOptions) super.signature(key);
  }

  /**
   * @see RequestOptions#override(int, int)
   * @see BaseRequestOptions#override(int, int)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideOptions override(int width, int height) {
    // Loads at this width and height in pixels instead of the target size; Target.SIZE_ORIGINAL
    // keeps the source size.
    return (GlideOptions) super.override(width, height);
  }

  /**
   * @see RequestOptions#override(int)
   * @see BaseRequestOptions#override(int)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideOptions override(int size) {
    // Same as override(size, size); 200 requests a 200 by 200 pixel load.
    return (GlideOptions) super.override(size);
  }

  /**
   * @see RequestOptions#optionalTransform(Transformation)
   * @see BaseRequestOptions#optionalTransform(Transformation)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideOptions optionalTransform(@NonNull Transformation<Bitmap> transformation) {
    // The optional form is skipped for resource types it cannot transform instead of failing the
    // load.
    return (GlideOptions) super.optionalTransform(transformation);
  }

  /**
   * @see RequestOptions#optionalTransform(Class, Transformation)
   * @see BaseRequestOptions#optionalTransform(Class, Transformation)
   */
  @NonNull
  @CheckResult
  @Override
  public <Y> GlideOptions optionalTransform(@NonNull Class<Y> resourceClass,
      @NonNull Transformation<Y> transformation) {
    // Applies only to resources of resourceClass; other resource types load untransformed rather
    // than failing.
    return (GlideOptions) super.optionalTransform(resourceClass, transformation);
  }

  /**
   * @see RequestOptions#transform(Transformation)
   * @see BaseRequestOptions#transform(Transformation)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideOptions transform(@NonNull Transformation<Bitmap> transformation) {
    // Replaces earlier transformations for bitmaps and drawables with this one.
    return (GlideOptions) super.transform(transformation);
  }

  /**
   * @see RequestOptions#optionalCenterCrop()
   * @see BaseRequestOptions#optionalCenterCrop()
   */
  @NonNull
  @CheckResult
  @Override
  public GlideOptions optionalCenterCrop() {
    // Skipped for resource types centerCrop cannot handle instead of failing.
    return (GlideOptions) super.optionalCenterCrop();
  }

  /**
   * @see RequestOptions#centerCrop()
   * @see BaseRequestOptions#centerCrop()
   */
  @NonNull
  @CheckResult
  @Override
  public GlideOptions centerCrop() {
    // Scales until both target dimensions are filled, then crops the overflow around the centre.
    return (GlideOptions) super.centerCrop();
  }

  /**
   * @see RequestOptions#optionalFitCenter()
   * @see BaseRequestOptions#optionalFitCenter()
   */
  @NonNull
  @CheckResult
  @Override
  public GlideOptions optionalFitCenter() {
    // Skipped for resource types fitCenter cannot handle instead of failing.
    return (GlideOptions) super.optionalFitCenter();
  }

  /**
   * @see RequestOptions#fitCenter()
   * @see BaseRequestOptions#fitCenter()
   */
  @NonNull
  @CheckResult
  @Override
  public GlideOptions fitCenter() {
    // Scales up or down, keeping the aspect ratio, so the whole image fits inside the target.
    return (GlideOptions) super.fitCenter();
  }

  /**
   * @see RequestOptions#optionalCenterInside()
   * @see BaseRequestOptions#optionalCenterInside()
   */
  @NonNull
  @CheckResult
  @Override
  public GlideOptions optionalCenterInside() {
    // Skipped for resource types centerInside cannot handle instead of failing.
    return (GlideOptions) super.optionalCenterInside();
  }

  /**
   * @see RequestOptions#centerInside()
   * @see BaseRequestOptions#centerInside()
   */
  @NonNull
  @CheckResult
  @Override
  public GlideOptions centerInside() {
    // Like fitCenter but only scales down; an image already smaller than the target keeps its
    // size.
    return (GlideOptions) super.centerInside();
  }

  /**
   * @see RequestOptions#optionalCircleCrop()
   * @see BaseRequestOptions#optionalCircleCrop()
   */
  @NonNull
  @CheckResult
  @Override
  public GlideOptions optionalCircleCrop() {
    // Skipped for resource types circleCrop cannot handle instead of failing.
    return (GlideOptions) super.optionalCircleCrop();
  }

  /**
   * @see RequestOptions#circleCrop()
   * @see BaseRequestOptions#circleCrop()
   */
  @NonNull
  @CheckResult
  @Override
  public GlideOptions circleCrop() {
    // Crops to a centred square and masks it to a circle with transparent corners.
    return (GlideOptions) super.circleCrop();
  }

  /**
   * @see RequestOptions#transform(Class, Transformation)
   * @see BaseRequestOptions#transform(Class, Transformation)
   */
  @NonNull
  @CheckResult
  @Override
  public <Y> GlideOptions transform(@NonNull Class<Y> resourceClass,
      @NonNull Transformation<Y> transformation) {
    // Required form: a load whose resource type cannot take this transformation fails instead of
    // skipping it.
    return (GlideOptions) super.transform(resourceClass, transformation);
  }

  /**
   * @see RequestOptions#dontTransform()
   * @see BaseRequestOptions#dontTransform()
   */
  @NonNull
  @CheckResult
  @Override
  public GlideOptions dontTransform() {
    // Removes every transformation set so far, including default ones, so resources load as
    // decoded.
    return (GlideOptions) super.dontTransform();
  }

  /**
   * @see RequestOptions#dontAnimate()
   * @see BaseRequestOptions#dontAnimate()
   */
  @NonNull
  @CheckResult
  @Override
  public GlideOptions dontAnimate() {
    // Disables decoders of animated resources, so a GIF loads as one static frame.
    return (GlideOptions) super.dontAnimate();
  }

  /**
   * @see RequestOptions#set(Option, Object)
   * @see BaseRequestOptions#set(Option, Object)
   */
  @NonNull
  @CheckResult
  @Override
  public <Y> GlideOptions set(@NonNull Option<Y> option, @NonNull Y value) {
    // Stores a typed option for decoders and encoders; setting the same option again overwrites
    // the value.
    return (GlideOptions) super.set(option, value);
  }

  /**
   * @see RequestOptions#decode(Class)
   * @see BaseRequestOptions#decode(Class)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideOptions decode(@NonNull Class<?> resourceClass) {
    // Sets the resource class to decode into; it is part of the cache key, so different classes
    // cache separately.
    return (GlideOptions) super.decode(resourceClass);
  }

  /**
   * @see RequestOptions#lock()
   * @see BaseRequestOptions#lock()
   */
  @NonNull
  @Override
  public GlideOptions lock() {
    // After locking, setters throw IllegalStateException unless autoClone is enabled.
    return (GlideOptions) super.lock();
  }

  /**
   * @see RequestOptions#autoClone()
   * @see BaseRequestOptions#autoClone()
   */
  @NonNull
  @CheckResult
  @Override
  public GlideOptions autoClone() {
    // Also locks this instance; afterwards each setter applies its change to a fresh clone and
    // returns that clone.
    return (GlideOptions) super.autoClone();
  }

  /**
   * @see RequestOptions#apply(BaseRequestOptions)
   * @see BaseRequestOptions#apply(BaseRequestOptions)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideOptions apply(@NonNull BaseRequestOptions<?> o) {
    // Copies each option explicitly set in o onto this instance, with o's values replacing
    // existing ones.
    return (GlideOptions) super.apply(o);
  }

  /**
   * @see RequestOptions#transforms(Transformation[])
   * @see BaseRequestOptions#transforms(Transformation[])
   */
  @SafeVarargs
  @NonNull
  @CheckResult
  @Override
  @SuppressWarnings({ "unchecked", "varargs" })
  public final GlideOptions transforms(@NonNull Transformation<Bitmap>... transformations) {
    // Same effect as transform with these arguments: several transformations are combined and run
    // in the given order.
    return (GlideOptions) super.transforms(transformations);
  }

  /**
   * @see RequestOptions#transform(Transformation[])
   * @see BaseRequestOptions#transform(Transformation[])
   */
  @SafeVarargs
  @NonNull
  @CheckResult
  @Override
  @SuppressWarnings({ "unchecked", "varargs" })
  public final GlideOptions transform(@NonNull Transformation<Bitmap>... transformations) {
    // Two or more are combined and run in order, so a crop listed first happens before a later
    // rounding; one is used alone, and an empty array changes nothing.
    return (GlideOptions) super.transform(transformations);
  }

  /**
   * @see RequestOptions#clone()
   */
  @NonNull
  @CheckResult
  @Override
  public GlideOptions clone() {
    // Returns an unlocked copy with its own options and transformation maps, so editing it leaves
    // this instance unchanged.
    return (GlideOptions) super.clone();
  }
}
