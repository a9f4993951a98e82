/*
 * Glide request options subclass that keeps its own type through a chain of setter calls, so
 * options built by callers or held by GlideRequestManager can be chained without casts. Each
 * override calls the base method and casts the result. In Glide that result is this object or a
 * clone, and clone keeps the runtime class. The class holds no state of its own, so every setting
 * lives in the base options.
 */
package com.fenribex.ai.module.common.glide;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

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
 * GlideRequestManager.setRequestOptions tests for this exact class to decide whether default
 * options need copying. Being final, it cannot be subclassed.
 */
public final class GlideRequestOptions extends RequestOptions implements Cloneable{
    /**
     * Settings present in o overwrite those here while the rest are kept. For example, an override
     * of 50 here and 100 in o leaves 100.
     */
    @Override
    public @NonNull GlideRequestOptions apply(@NonNull BaseRequestOptions<?> o) {
        return (GlideRequestOptions) super.apply(o);
    }

    /**
     * Keeps Glide from decoding into hardware bitmaps, whose pixels software code cannot read.
     */
    @Override
    public @NonNull GlideRequestOptions disallowHardwareConfig() {
        return (GlideRequestOptions) super.disallowHardwareConfig();
    }

    @Override
    public @NonNull GlideRequestOptions downsample(@NonNull DownsampleStrategy strategy) {
        return (GlideRequestOptions) super.downsample(strategy);
    }

    @Override
    public @NonNull GlideRequestOptions encodeQuality(int quality) {
        return (GlideRequestOptions) super.encodeQuality(quality);
    }

    /**
     * In Glide the copy gets its own unlocked option and transformation maps, so later changes to
     * it leave this object untouched.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions clone() {
        return (GlideRequestOptions) super.clone();
    }

    @Override
    public @NonNull GlideRequestOptions centerInside() {
        return (GlideRequestOptions) super.centerInside();
    }

    @Override
    public @NonNull GlideRequestOptions encodeFormat(@NonNull Bitmap.CompressFormat format) {
        return (GlideRequestOptions) super.encodeFormat(format);
    }

    /**
     * Locks the options and from then on makes every setter return a modified clone, leaving this
     * instance unchanged.
     */
    @Override
    public @NonNull GlideRequestOptions autoClone() {
        return (GlideRequestOptions) super.autoClone();
    }

    @Override
    public @NonNull GlideRequestOptions centerCrop() {
        return (GlideRequestOptions) super.centerCrop();
    }

    @Override
    public @NonNull GlideRequestOptions circleCrop() {
        return (GlideRequestOptions) super.circleCrop();
    }

    @Override
    public @NonNull GlideRequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return (GlideRequestOptions) super.diskCacheStrategy(strategy);
    }

    /**
     * Clears every transformation set so far, including those added by centerCrop or fitCenter.
     */
    @Override
    public @NonNull GlideRequestOptions dontTransform() {
        return (GlideRequestOptions) super.dontTransform();
    }

    @Override
    public @NonNull GlideRequestOptions decode(@NonNull Class<?> aClass) {
        return (GlideRequestOptions) super.decode(aClass);
    }

    @Override
    public @NonNull GlideRequestOptions dontAnimate() {
        return (GlideRequestOptions) super.dontAnimate();
    }

    /**
     * Fixed decode size in pixels, used in place of the target view's measured size.
     */
    @Override
    public @NonNull GlideRequestOptions override(int width, int height) {
        return (GlideRequestOptions) super.override(width, height);
    }

    @Override
    public @NonNull GlideRequestOptions timeout(int timeout) {
        return (GlideRequestOptions) super.timeout(timeout);
    }

    @SafeVarargs
    @NonNull
    @CheckResult
    @Override
    public final GlideRequestOptions transforms(@NonNull Transformation... transformations) {
        return (GlideRequestOptions) super.transforms(transformations);
    }

    @Override
    public @NonNull GlideRequestOptions useUnlimitedSourceGeneratorsPool(boolean flag) {
        return (GlideRequestOptions) super.useUnlimitedSourceGeneratorsPool(flag);
    }

    /**
     * Glide rejects factors outside 0 to 1. For example, 0.25 decodes an 800-pixel-wide target at
     * 200 pixels.
     */
    @Override
    public @NonNull GlideRequestOptions sizeMultiplier(float sizeMultiplier) {
        return (GlideRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public @NonNull <T> GlideRequestOptions set(@NonNull Option<T> option, @NonNull T value) {
        return (GlideRequestOptions) super.set(option, value);
    }

    @Override
    public @NonNull GlideRequestOptions useAnimationPool(boolean flag) {
        return (GlideRequestOptions) super.useAnimationPool(flag);
    }

    @Override
    public @NonNull GlideRequestOptions skipMemoryCache(boolean skip) {
        return (GlideRequestOptions) super.skipMemoryCache(skip);
    }

    @Override
    public @NonNull GlideRequestOptions placeholder(Drawable drawable) {
        return (GlideRequestOptions) super.placeholder(drawable);
    }

    @Override
    public @NonNull GlideRequestOptions priority(@NonNull Priority priority) {
        return (GlideRequestOptions) super.priority(priority);
    }

    @Override
    public @NonNull GlideRequestOptions signature(@NonNull Key signature) {
        return (GlideRequestOptions) super.signature(signature);
    }

    /**
     * Marks the transformation as required, so in Glide it also covers drawables and GIFs built
     * from bitmaps, and a resource type it cannot handle fails the load.
     */
    @Override
    public @NonNull GlideRequestOptions transform(@NonNull Transformation<Bitmap> transformation) {
        return (GlideRequestOptions) super.transform(transformation);
    }

    @SafeVarargs
    @NonNull
    @CheckResult
    @Override
    public final GlideRequestOptions transform(@NonNull Transformation<Bitmap>... transformations) {
        return (GlideRequestOptions) super.transform(transformations);
    }

    @Override
    public @NonNull GlideRequestOptions theme(Resources.Theme theme) {
        return (GlideRequestOptions) super.theme(theme);
    }

    @Override
    public @NonNull GlideRequestOptions placeholder(int resourceId) {
        return (GlideRequestOptions) super.placeholder(resourceId);
    }

    @Override
    public @NonNull <T> GlideRequestOptions transform(@NonNull Class<T> resourceClass, @NonNull Transformation<T> transformation) {
        return (GlideRequestOptions) super.transform(resourceClass, transformation);
    }

    @Override
    public @NonNull GlideRequestOptions error(int resourceId) {
        return (GlideRequestOptions) super.error(resourceId);
    }

    @Override
    public @NonNull GlideRequestOptions optionalCenterCrop() {
        return (GlideRequestOptions) super.optionalCenterCrop();
    }

    /**
     * Same targets as transform but optional: resource types without a matching transformation
     * load untransformed instead of failing.
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequestOptions optionalTransform(@NonNull Transformation<Bitmap> transformation) {
        return (GlideRequestOptions) super.optionalTransform(transformation);
    }

    /**
     * Square shorthand, so override(64) equals override(64, 64).
     */
    @Override
    public @NonNull GlideRequestOptions override(int size) {
        return (GlideRequestOptions) super.override(size);
    }

    /**
     * The frame time is in microseconds, so 1.5 seconds is 1500000.
     */
    @Override
    public @NonNull GlideRequestOptions frame(long frameTimeMicros) {
        return (GlideRequestOptions) super.frame(frameTimeMicros);
    }

    @Override
    public @NonNull GlideRequestOptions fitCenter() {
        return (GlideRequestOptions) super.fitCenter();
    }

    @Override
    public @NonNull <T> GlideRequestOptions optionalTransform(@NonNull Class<T> resourceClass, @NonNull Transformation<T> transformation) {
        return (GlideRequestOptions) super.optionalTransform(resourceClass, transformation);
    }

    /**
     * After locking, setters throw IllegalStateException unless autoClone is on. clone still
     * returns an unlocked copy.
     */
    @Override
    public @NonNull GlideRequestOptions lock() {
        return (GlideRequestOptions) super.lock();
    }

    /**
     * Shown for a null model. When no fallback is set, the error drawable is used instead.
     */
    @Override
    public @NonNull GlideRequestOptions fallback(int resourceId) {
        return (GlideRequestOptions) super.fallback(resourceId);
    }

    @Override
    public @NonNull GlideRequestOptions fallback(Drawable drawable) {
        return (GlideRequestOptions) super.fallback(drawable);
    }

    @Override
    public @NonNull GlideRequestOptions format(@NonNull DecodeFormat format) {
        return (GlideRequestOptions) super.format(format);
    }

    @Override
    public @NonNull GlideRequestOptions optionalCenterInside() {
        return (GlideRequestOptions) super.optionalCenterInside();
    }

    @Override
    public @NonNull GlideRequestOptions optionalFitCenter() {
        return (GlideRequestOptions) super.optionalFitCenter();
    }

    @Override
    public @NonNull GlideRequestOptions onlyRetrieveFromCache(boolean flag) {
        // With true, a resource missing from both caches makes the load fail instead of fetching
        // the source.
        return (GlideRequestOptions) super.onlyRetrieveFromCache(flag);
    }

    @Override
    public @NonNull GlideRequestOptions error(Drawable drawable) {
        return (GlideRequestOptions) super.error(drawable);
    }

    @Override
    public @NonNull GlideRequestOptions optionalCircleCrop() {
        return (GlideRequestOptions) super.optionalCircleCrop();
    }
}
