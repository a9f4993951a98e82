package com.ws.libs.media.player.source

import android.content.Context
import android.net.Uri
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource

/**
 * 媒体源：网络数据经 CacheManager 的缓存读取
 */
class MediaSourceDelegate(private val context: Context) {

    private val factory by lazy {
        val upstream = DefaultDataSource.Factory(context, DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true))
        val cacheFactory = CacheDataSource.Factory()
            .setCache(CacheManager.getCache(context))
            .setUpstreamDataSourceFactory(upstream)
            .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
        DefaultMediaSourceFactory(cacheFactory)
    }

    fun create(url: String): MediaSource = create(Uri.parse(url))

    fun create(uri: Uri): MediaSource = factory.createMediaSource(MediaItem.fromUri(uri))
}
