/*
 * Applies one bitmap transformation to a Glide request, both for plain bitmaps and, through
 * WebpDrawableTransformation, for animated WebP drawables. Because both are optional, resource
 * types without a matching transformation load without being transformed.
 */
package com.fenribex.ai.module.common.extensions

import android.graphics.Bitmap

import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.Transformation

fun <T> RequestBuilder<T>.optionalWebpTransform(transform: Transformation<Bitmap?>): RequestBuilder<T> =
    this.optionalTransform(transform).optionalTransform(
        WebpDrawable::class.java,
        WebpDrawableTransformation(transform)
    )
