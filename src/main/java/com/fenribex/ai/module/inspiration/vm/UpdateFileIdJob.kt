/*
 * Downloads realUrl through Glide, uploads the cached file with CloudHelper and returns the
 * upload's String result.
 */
package com.fenribex.ai.module.inspiration.vm

import com.bumptech.glide.Glide
import com.fenribex.ai.module.common.driver.CloudHelper
import com.fenribex.ai.module.common.extensions.app

import kotlin.jvm.internal.Ref

internal suspend fun VideoListViewModel.updateFileIdJob(realUrl: String, longUrl: Ref.ObjectRef<String>): String {
    // get() blocks the calling thread until the download ends, and throws if it fails.
    val cacheFile = Glide.with(app)
        .downloadOnly()
        .skipMemoryCache(true)
        .load(realUrl)
        .submit()
        .get()

    // The name's suffix comes from longUrl, not realUrl, with jpg used when that lookup gives
    // null.
    return CloudHelper.upload(
        cacheFile.absolutePath,
        CloudHelper.Type.Upload,
        "tomoviee_photo_${System.nanoTime()}.${extractFileNameFromUrl(longUrl.element) ?: "jpg"}"
    )
}
