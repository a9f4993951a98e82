package com.fenribex.ai.module.common.glide

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.signature.ObjectKey
import java.io.InputStream

/**
 * Glide loader for cloud drive files: the key is the file identity (not the callback), the data
 * comes from CloudStorageDataFetcher.
 */
class CloudStorageModelLoader : ModelLoader<CloudStorageUrl, InputStream> {

    override fun buildLoadData(
        model: CloudStorageUrl,
        width: Int,
        height: Int,
        options: Options
    ): ModelLoader.LoadData<InputStream> {
        val key = ObjectKey("${model.fieldId}|${model.isAsset}|${model.isVideo}|${model.shareId}")
        return ModelLoader.LoadData(key, CloudStorageDataFetcher(model))
    }

    override fun handles(model: CloudStorageUrl): Boolean = !model.fieldId.isNullOrEmpty()
}
