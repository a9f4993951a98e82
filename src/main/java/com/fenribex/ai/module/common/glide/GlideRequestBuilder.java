/*
 * Wraps Glide's request builder so that each chained call returns this subclass instead of a plain
 * RequestBuilder, letting callers keep one builder type across options, models, thumbnails and
 * error requests. Each override forwards to the base method and casts the result. The cast holds
 * because in Glide the base returns either this builder or a copy made through clone, and clone
 * keeps the runtime class. GlideRequestManager creates instances through the four-argument
 * constructor from its as method. getDownloadOnlyRequest derives a File-typed instance from an
 * existing builder, and all settings live in the base builder.
 */
package com.fenribex.ai.module.common.glide;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;
import java.net.URL;
import java.util.List;

/**
 * Extends the raw RequestBuilder, so this one class serves bitmaps, drawables, GIFs and files
 * alike. As a result, resource and transformation type arguments are not checked at compile time.
 */
public class GlideRequestBuilder extends RequestBuilder implements Cloneable{
    /**
     * Used by getDownloadOnlyRequest to start a builder for another resource class from an
     * existing one. The base constructor takes its Glide instance, manager and context from that
     * builder.
     */
    public GlideRequestBuilder(Class clazz, RequestBuilder baseRequest) {
        super(clazz, baseRequest);
    }

    @Override
    public @NonNull GlideRequestBuilder addListener(@Nullable RequestListener requestListener) {
        return (GlideRequestBuilder) super.addListener(requestListener);
    }

    @Override
    public @NonNull GlideRequestBuilder decode(@NonNull Class aClass) {
        return (GlideRequestBuilder) super.decode(aClass);
    }

    @Override
    public @NonNull GlideRequestBuilder dontTransform() {
        return (GlideRequestBuilder) super.dontTransform();
    }

    @Override
    public @NonNull GlideRequestBuilder encodeFormat(@NonNull Bitmap.CompressFormat compressFormat) {
        return (GlideRequestBuilder) super.encodeFormat(compressFormat);
    }

    @Override
    public @NonNull GlideRequestBuilder circleCrop() {
        return (GlideRequestBuilder) super.circleCrop();
    }

    @Override
    public @NonNull GlideRequestBuilder centerCrop() {
        return (GlideRequestBuilder) super.centerCrop();
    }

    @Override
    public @NonNull GlideRequestBuilder downsample(@NonNull DownsampleStrategy downsampleStrategy) {
        return (GlideRequestBuilder) super.downsample(downsampleStrategy);
    }

    /**
     * Merges the given options into this builder, and values set in them win. For example,
     * applying an override of 100 after one of 50 leaves 100.
     */
    @Override
    public @NonNull GlideRequestBuilder apply(@NonNull BaseRequestOptions requestOptions) {
        return (GlideRequestBuilder) super.apply(requestOptions);
    }

    /**
     * In Glide this locks the builder and makes each later option call work on a fresh copy.
     * Callers must therefore keep using the returned builder, not the original.
     */
    @Override
    public @NonNull GlideRequestBuilder autoClone() {
        return (GlideRequestBuilder) super.autoClone();
    }

    @Override
    public @NonNull GlideRequestBuilder centerInside() {
        return (GlideRequestBuilder) super.centerInside();
    }

    @Override
    public @NonNull GlideRequestBuilder disallowHardwareConfig() {
        return (GlideRequestBuilder) super.disallowHardwareConfig();
    }

    @Override
    public @NonNull GlideRequestBuilder dontAnimate() {
        return (GlideRequestBuilder) super.dontAnimate();
    }

    /**
     * The copy is still a GlideRequestBuilder because Object.clone copies the exact runtime class,
     * which is what lets this cast and the others succeed.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder clone() {
        return (GlideRequestBuilder) super.clone();
    }

    @Override
    public @NonNull GlideRequestBuilder diskCacheStrategy(@NonNull DiskCacheStrategy diskCacheStrategy) {
        return (GlideRequestBuilder) super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    public @NonNull GlideRequestBuilder transition(@NonNull TransitionOptions transitionOptions) {
        return (GlideRequestBuilder) super.transition(transitionOptions);
    }

    @Override
    public @NonNull GlideRequestBuilder useUnlimitedSourceGeneratorsPool(boolean flag) {
        return (GlideRequestBuilder) super.useUnlimitedSourceGeneratorsPool(flag);
    }

    @Override
    public @NonNull GlideRequestBuilder useAnimationPool(boolean flag) {
        return (GlideRequestBuilder) super.useAnimationPool(flag);
    }

    @Override
    public @NonNull GlideRequestBuilder load(@Nullable Integer integer) {
        return (GlideRequestBuilder) super.load(integer);
    }

    @Override
    public @NonNull GlideRequestBuilder optionalCircleCrop() {
        return (GlideRequestBuilder) super.optionalCircleCrop();
    }

    /**
     * Square shorthand for override(size, size), so 200 requests a 200 by 200 pixel decode.
     */
    @Override
    public @NonNull GlideRequestBuilder override(int size) {
        return (GlideRequestBuilder) super.override(size);
    }

    @Override
    public @NonNull GlideRequestBuilder placeholder(int resourceId) {
        return (GlideRequestBuilder) super.placeholder(resourceId);
    }

    /**
     * With true, the load fails instead of fetching from the source when neither the memory nor
     * the disk cache holds the resource.
     */
    @Override
    public @NonNull GlideRequestBuilder onlyRetrieveFromCache(boolean flag) {
        return (GlideRequestBuilder) super.onlyRetrieveFromCache(flag);
    }

    @Override
    public @NonNull GlideRequestBuilder load(@Nullable byte[] bytes) {
        return (GlideRequestBuilder) super.load(bytes);
    }

    @Override
    public @NonNull GlideRequestBuilder override(int width, int height) {
        return (GlideRequestBuilder) super.override(width, height);
    }

    @Override
    public @NonNull GlideRequestBuilder optionalCenterCrop() {
        return (GlideRequestBuilder) super.optionalCenterCrop();
    }

    @Override
    public @NonNull GlideRequestBuilder load(@Nullable String string) {
        return (GlideRequestBuilder) super.load(string);
    }

    @Override
    public @NonNull GlideRequestBuilder load(@Nullable URL url) {
        return (GlideRequestBuilder) super.load(url);
    }

    /**
     * Once locked, Glide rejects further option changes with an IllegalStateException unless
     * autoClone is also enabled.
     */
    @Override
    public @NonNull GlideRequestBuilder lock() {
        return (GlideRequestBuilder) super.lock();
    }

    @Override
    public @NonNull GlideRequestBuilder optionalFitCenter() {
        return (GlideRequestBuilder) super.optionalFitCenter();
    }

    /**
     * Unlike transform, an optional transformation is skipped rather than failing the load when
     * the decoded resource is not of the given class.
     */
    @Override
    public @NonNull GlideRequestBuilder optionalTransform(@NonNull Class resourceClass, @NonNull Transformation transformation) {
        return (GlideRequestBuilder) super.optionalTransform(resourceClass, transformation);
    }

    @Override
    public @NonNull GlideRequestBuilder optionalCenterInside() {
        return (GlideRequestBuilder) super.optionalCenterInside();
    }

    /**
     * A null model makes Glide show the fallback drawable, or the error drawable when no fallback
     * is set.
     */
    @Override
    public @NonNull GlideRequestBuilder load(@Nullable Object model) {
        return (GlideRequestBuilder) super.load(model);
    }

    @Override
    public @NonNull GlideRequestBuilder optionalTransform(@NonNull Transformation transformation) {
        return (GlideRequestBuilder) super.optionalTransform(transformation);
    }

    @Override
    public @NonNull GlideRequestBuilder placeholder(@Nullable Drawable drawable) {
        return (GlideRequestBuilder) super.placeholder(drawable);
    }

    /**
     * A null or empty list removes any thumbnail request set before.
     */
    @Override
    public @NonNull GlideRequestBuilder thumbnail(@Nullable List list) {
        return (GlideRequestBuilder) super.thumbnail(list);
    }

    @Override
    public @NonNull GlideRequestBuilder transform(@NonNull Class resourceClass, @NonNull Transformation transformation) {
        return (GlideRequestBuilder) super.transform(resourceClass, transformation);
    }

    @Override
    public @NonNull GlideRequestBuilder transforms(@NonNull Transformation... transformations) {
        return (GlideRequestBuilder) super.transforms(transformations);
    }

    @Override
    public @NonNull GlideRequestBuilder theme(@Nullable Resources.Theme theme) {
        return (GlideRequestBuilder) super.theme(theme);
    }

    /**
     * Glide requires a factor between 0 and 1 and throws otherwise. For example, 0.5 on a 400 by
     * 300 target decodes at 200 by 150.
     */
    @Override
    public @NonNull GlideRequestBuilder sizeMultiplier(float sizeMultiplier) {
        return (GlideRequestBuilder) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public @NonNull GlideRequestBuilder transform(@NonNull Transformation... transformations) {
        return (GlideRequestBuilder) super.transform(transformations);
    }

    /**
     * Loads the same model at this fraction of the target size as a preview until the full image
     * arrives. For example, 0.1 on a 1000-pixel view loads a 100-pixel thumbnail.
     */
    @Override
    public @NonNull GlideRequestBuilder thumbnail(float sizeMultiplier) {
        return (GlideRequestBuilder) super.thumbnail(sizeMultiplier);
    }

    @Override
    public @NonNull GlideRequestBuilder set(@NonNull Option option, @NonNull Object value) {
        return (GlideRequestBuilder) super.set(option, value);
    }

    @Override
    public @NonNull GlideRequestBuilder signature(@NonNull Key key) {
        return (GlideRequestBuilder) super.signature(key);
    }

    @Override
    public @NonNull GlideRequestBuilder skipMemoryCache(boolean skip) {
        return (GlideRequestBuilder) super.skipMemoryCache(skip);
    }

    @Override
    @SafeVarargs
    public final @NonNull GlideRequestBuilder thumbnail(@Nullable RequestBuilder... requestBuilders) {
        return (GlideRequestBuilder) super.thumbnail(requestBuilders);
    }

    @Override
    public @NonNull GlideRequestBuilder transform(@NonNull Transformation transformation) {
        return (GlideRequestBuilder) super.transform(transformation);
    }

    @Override
    public @NonNull GlideRequestBuilder thumbnail(@Nullable RequestBuilder requestBuilder) {
        return (GlideRequestBuilder) super.thumbnail(requestBuilder);
    }

    @Override
    public @NonNull GlideRequestBuilder priority(@NonNull Priority priority) {
        return (GlideRequestBuilder) super.priority(priority);
    }

    /**
     * Timeout in milliseconds used by Glide's default HTTP loader when fetching network models.
     */
    @Override
    public @NonNull GlideRequestBuilder timeout(int timeout) {
        return (GlideRequestBuilder) super.timeout(timeout);
    }

    /**
     * Compression quality that Glide uses, together with encodeFormat, when writing bitmaps to the
     * disk cache. Bitmap.compress expects a value from 0 to 100.
     */
    @Override
    public @NonNull GlideRequestBuilder encodeQuality(int quality) {
        return (GlideRequestBuilder) super.encodeQuality(quality);
    }

    /**
     * The time is in microseconds, so the frame at two seconds is 2000000.
     */
    @Override
    public @NonNull GlideRequestBuilder frame(long frameTimeMicros) {
        return (GlideRequestBuilder) super.frame(frameTimeMicros);
    }

    @Override
    public @NonNull GlideRequestBuilder load(@Nullable Drawable drawable) {
        return (GlideRequestBuilder) super.load(drawable);
    }

    @Override
    public @NonNull GlideRequestBuilder load(@Nullable File file) {
        return (GlideRequestBuilder) super.load(file);
    }

    /**
     * Shown when the model is null, as opposed to error, which covers failed loads.
     */
    @Override
    public @NonNull GlideRequestBuilder fallback(@Nullable Drawable drawable) {
        return (GlideRequestBuilder) super.fallback(drawable);
    }

    /**
     * Loads the given model as a replacement only when the main request fails.
     */
    @Override
    public @NonNull GlideRequestBuilder error(@Nullable Object model) {
        return (GlideRequestBuilder) super.error(model);
    }

    @Override
    public @NonNull GlideRequestBuilder load(@Nullable Uri uri) {
        return (GlideRequestBuilder) super.load(uri);
    }

    @Override
    public @NonNull GlideRequestBuilder fitCenter() {
        return (GlideRequestBuilder) super.fitCenter();
    }

    @Override
    public @NonNull GlideRequestBuilder error(@Nullable Drawable drawable) {
        return (GlideRequestBuilder) super.error(drawable);
    }

    /**
     * The given request runs only after the primary one fails, and a null argument clears any
     * error request set before.
     */
    @Override
    public @NonNull GlideRequestBuilder error(@Nullable RequestBuilder requestBuilder) {
        return (GlideRequestBuilder) super.error(requestBuilder);
    }

    @Override
    public @NonNull GlideRequestBuilder fallback(int resourceId) {
        return (GlideRequestBuilder) super.fallback(resourceId);
    }

    /**
     * Overridden rather than just cast because the base creates a plain RequestBuilder here. It
     * builds a File-typed GlideRequestBuilder from this one, with Glide's download-only options
     * applied, so download-only paths keep the subclass too.
     */
    @Override
    public @NonNull GlideRequestBuilder getDownloadOnlyRequest() {
        return new GlideRequestBuilder(File.class, this)
                .apply(DOWNLOAD_ONLY_OPTIONS);
    }

    /**
     * Glide turns off disk caching for a Bitmap model because it is already in memory.
     */
    @Override
    public @NonNull GlideRequestBuilder load(@Nullable Bitmap bitmap) {
        return (GlideRequestBuilder) super.load(bitmap);
    }

    @Override
    public @NonNull GlideRequestBuilder format(@NonNull DecodeFormat decodeFormat) {
        return (GlideRequestBuilder) super.format(decodeFormat);
    }

    @Override
    public @NonNull GlideRequestBuilder error(int resourceId) {
        return (GlideRequestBuilder) super.error(resourceId);
    }

    @Override
    public @NonNull GlideRequestBuilder listener(@Nullable RequestListener requestListener) {
        return (GlideRequestBuilder) super.listener(requestListener);
    }

    /**
     * Called from GlideRequestManager.as, so every builder the manager hands out starts here.
     */
    public GlideRequestBuilder(Glide glide, RequestManager requestManager, Class clazz, Context context) {
        super(glide, requestManager, clazz, context);
    }
}
