/*
 * Each build call returns a new CloudStorageModelLoader for CloudStorageUrl models yielding
 * InputStream data; teardown has nothing to release.
 */
package com.fenribex.ai.module.common.glide

import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import java.io.InputStream

class CloudStorageModelLoaderFactory : ModelLoaderFactory<CloudStorageUrl, InputStream> {
    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<CloudStorageUrl, InputStream> {
        return CloudStorageModelLoader()
    }

    override fun teardown() {
    }
}
