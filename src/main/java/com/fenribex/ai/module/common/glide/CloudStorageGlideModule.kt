package com.fenribex.ai.module.common.glide

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.module.GlideModule
import java.io.InputStream

/**
 * Named in the manifest (meta-data value "GlideModule"), so Glide registers the cloud drive loader
 * when it starts: a CloudStorageUrl model loads the drive file by its id.
 */
@Suppress("DEPRECATION")
class CloudStorageGlideModule : GlideModule {
    override fun applyOptions(context: Context, builder: GlideBuilder) {
    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        registry.prepend(CloudStorageUrl::class.java, InputStream::class.java, CloudStorageModelLoaderFactory())
    }
}
