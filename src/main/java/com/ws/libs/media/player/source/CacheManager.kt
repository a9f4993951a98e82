/*
 * Holds one process-wide ExoPlayer disk cache. getCache lazily builds a SimpleCache in the
 * videoCache folder under the app's files dir, evicting least-recently-used data beyond 512 MB
 * (536,870,912 bytes). release frees it so the next getCache builds a new one.
 */
package com.ws.libs.media.player.source

import android.content.Context
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.ws.libs.app.base.BaseApplication
import com.ws.libs.utils.FileUtils
import java.io.File

/**
 * 播放器缓存管理器
 */
object CacheManager {
    /**
     * Volatile, together with the synchronized recheck in getCache, ensures only one SimpleCache
     * is built even when threads race on the first call.
     */
    @Volatile
    private var cache: Cache? = null

    /**
     * 缓存大小：512MB
     */
    const val cacheSize = 512L * 1024 * 1024

    private fun getCacheDir(folderName: String = "videoCache"): String {
        val path = BaseApplication.getInstance().filesDir.toString() + File.separator + folderName
        FileUtils.createDir(path)
        return path
    }

    fun getCache(context: Context): Cache {
        if (cache == null) {
            synchronized(this) {
                if (cache == null) {
                    val databaseProvider = StandaloneDatabaseProvider(context.applicationContext)
                    val cacheFile = File(getCacheDir())
                    val evictor = LeastRecentlyUsedCacheEvictor(cacheSize)
                    cache = SimpleCache(cacheFile, evictor, databaseProvider)
                }
            }
        }
        return cache!!
    }

    fun release() {
        cache?.release()
        cache = null
    }

}
