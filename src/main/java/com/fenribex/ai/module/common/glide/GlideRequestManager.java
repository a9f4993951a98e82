/*
 * Glide request manager whose builders are GlideRequestBuilder instances and whose stored defaults
 * are GlideRequestOptions, so code starting loads from it needs no casts. Every as, load and
 * download method forwards to the base and casts the result. In Glide those base methods all reach
 * as, which is overridden here to construct a GlideRequestBuilder, so the casts hold. Default
 * options pass through setRequestOptions, which converts foreign option types.
 */
package com.fenribex.ai.module.common.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

/**
 * In Glide the manager pauses, resumes and clears its requests following the given lifecycle.
 */
public class GlideRequestManager extends RequestManager {
    public GlideRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * Merges into the current defaults, whereas setDefaultRequestOptions below replaces them
     * outright.
     */
    @NonNull
    @CheckResult
    @Override
    public synchronized GlideRequestManager applyDefaultRequestOptions(@NonNull RequestOptions requestOptions) {
        return (GlideRequestManager) super.applyDefaultRequestOptions(requestOptions);
    }

    @NonNull
    @Override
    public synchronized GlideRequestManager setDefaultRequestOptions(@NonNull RequestOptions requestOptions) {
        return (GlideRequestManager) super.setDefaultRequestOptions(requestOptions);
    }

    // Options of another type are copied into a GlideRequestOptions before being stored.
    @Override
    public void setRequestOptions(@NonNull RequestOptions toSet) {
        // An instance of the subclass needs no conversion and is handed on unchanged.
        if (toSet instanceof GlideRequestOptions) {
            super.setRequestOptions(toSet);
        } else {
            // apply merges every setting of toSet into a fresh instance. For example, a plain
            // RequestOptions with centerCrop and an override of 100 becomes a GlideRequestOptions
            // with the same two settings.
            super.setRequestOptions(new GlideRequestOptions().apply(toSet));
        }
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequestManager addDefaultRequestListener(RequestListener<Object> requestListener) {
        return (GlideRequestManager) super.addDefaultRequestListener(requestListener);
    }

    @Override
    public @NonNull GlideRequestBuilder asGif() {
        return (GlideRequestBuilder) super.asGif();
    }

    @Override
    public @NonNull GlideRequestBuilder asDrawable() {
        return (GlideRequestBuilder) super.asDrawable();
    }

    /**
     * Each load overload in Glide goes through asDrawable, so it yields a Drawable request.
     */
    @Override
    public @NonNull GlideRequestBuilder load(@Nullable Bitmap bitmap) {
        return (GlideRequestBuilder) super.load(bitmap);
    }

    @Override
    public @NonNull GlideRequestBuilder load(@Nullable Drawable drawable) {
        return (GlideRequestBuilder) super.load(drawable);
    }

    @Override
    public @NonNull GlideRequestBuilder load(@Nullable String string) {
        return (GlideRequestBuilder) super.load(string);
    }

    @Override
    public @NonNull GlideRequestBuilder load(@Nullable Uri uri) {
        return (GlideRequestBuilder) super.load(uri);
    }

    @Override
    public @NonNull GlideRequestBuilder load(@Nullable File file) {
        return (GlideRequestBuilder) super.load(file);
    }

    @Override
    public @NonNull GlideRequestBuilder load(@Nullable Integer integer) {
        return (GlideRequestBuilder) super.load(integer);
    }

    @Override
    public @NonNull GlideRequestBuilder load(@Nullable URL url) {
        return (GlideRequestBuilder) super.load(url);
    }

    @Override
    public @NonNull GlideRequestBuilder load(@Nullable byte[] bytes) {
        return (GlideRequestBuilder) super.load(bytes);
    }

    @Override
    public @NonNull GlideRequestBuilder load(@Nullable Object model) {
        return (GlideRequestBuilder) super.load(model);
    }

    @Override
    public @NonNull GlideRequestBuilder download(@Nullable Object _model) {
        return (GlideRequestBuilder) super.download(_model);
    }

    @Override
    public @NonNull <ResourceType> GlideRequestBuilder as(@NonNull Class<ResourceType> resourceClass) {
        // In Glide, asBitmap, asDrawable, asGif, asFile, downloadOnly and every load and download
        // call build on as. Overriding it here is what makes their casts to GlideRequestBuilder
        // succeed.
        return new GlideRequestBuilder(glide, this, resourceClass, context);
    }

    @Override
    public @NonNull GlideRequestBuilder asBitmap() {
        return (GlideRequestBuilder) super.asBitmap();

    }

    @Override
    public @NonNull GlideRequestBuilder asFile() {
        return (GlideRequestBuilder)super.asFile();
    }

    @Override
    public @NonNull GlideRequestBuilder downloadOnly() {
        return (GlideRequestBuilder) super.downloadOnly();
    }

    @NonNull
    @Override
    public synchronized GlideRequestManager clearOnStop() {
        return (GlideRequestManager) super.clearOnStop();
    }
}
