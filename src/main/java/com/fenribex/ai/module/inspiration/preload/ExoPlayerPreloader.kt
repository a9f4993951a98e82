/*
 * Downloads media into the shared ExoPlayer cache ahead of playback, one job at a time, and tracks
 * the progress of each URL. preloadMedia checks the status map and the cache, marks the URL
 * PRELOADING and queues a PriorityTask on a single-thread executor. That task calls run, which
 * streams the URL through a CacheDataSource with a CacheWriter and, for HLS playlists, also caches
 * the first segment. The caller thread and the worker share both maps, and cancelPreload and
 * release use them to stop writers and forget statuses.
 */
package com.fenribex.ai.module.inspiration.preload

import android.content.Context
import android.net.Uri
import app.log.LogFacade
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.CacheWriter
import com.google.android.exoplayer2.util.Util
import com.fenribex.ai.module.common.extensions.app
import com.ws.libs.media.player.source.CacheManager
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.URI
import java.util.concurrent.BlockingQueue
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor
import java.util.concurrent.PriorityBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

object ExoPlayerPreloader {
    enum class PreloadStatus {
        IDLE,      // 未开始
        PRELOADING, // 预加载中
        PRELOADED,  // 预加载完成
        ERROR       // 预加载失败
    }

    /**
     * Used twice: run caches at most this many HLS segments, and isMediaCached treats the first
     * CACHE_CHUNK_LIMIT*10 = 10 bytes as cached content.
     */
    const val CACHE_CHUNK_LIMIT = 1
    val priorityQueue: BlockingQueue<Runnable> = PriorityBlockingQueue<Runnable>()
    /**
     * With one core thread, the first task starts at once and later ones wait in priorityQueue, so
     * only one download runs at a time.
     */
    private val executor: Executor = ThreadPoolExecutor(
        1,  // 核心线程数
        1,  // 最大线程数
        60L,     // 线程空闲时间
        TimeUnit.SECONDS,
        priorityQueue
    )

    /**
     * Keyed by media URL; an absent key behaves like IDLE, which lets preloadMedia start a job.
     */
    private val preloadStatusMap = ConcurrentHashMap<String, PreloadStatus>()
    /**
     * Holds the writer currently running for a URL so it can be cancelled; HLS segment writers
     * replace the playlist writer under the same key.
     */
    private val preloadTaskMap = ConcurrentHashMap<String, CacheWriter>()

    // 获取共享的Cache实例
    private val cache: Cache? by lazy {
        CacheManager.getCache(app)
    }

    // 初始化默认DataSource.Factory
    private fun createDataSourceFactory(context: Context): DataSource.Factory {
        val userAgent = Util.getUserAgent(context, context.packageName)
        val bandwidthMeter = DefaultBandwidthMeter.Builder(context).build()
        val upstreamFactory = DefaultDataSourceFactory(
            context,
            bandwidthMeter,
            DefaultHttpDataSource.Factory()
                .setConnectTimeoutMs(15_000)
                .setReadTimeoutMs(30_000)
                .setTransferListener(null)
                .setUserAgent(userAgent),
        )
        return upstreamFactory
    }

    // 检查URL是否为.ts文件
    private fun isTsName(name: String): Boolean {
        return Uri.parse(name).path?.endsWith("ts") == true
    }

    // 获取完整的M3U8播放列表
    @Throws(IOException::class)
    private fun parseHlsSegments(m3u8Url: String): List<String> {
        val client = OkHttpClient()
        val request = Request.Builder().url(m3u8Url).build()
        val response = client.newCall(request).execute()
        // A missing body yields an empty list; a network failure in execute throws IOException,
        // which run turns into ERROR.
        val lines = response.body?.string()?.lines() ?: return emptyList()
        val list = lines
            .filter { isTsName(it) }
            .map { resolveSegmentUrl(m3u8Url, it) }
        return list
    }

    // 解析分片URL逻辑
    @Throws(UnsupportedEncodingException::class)
    private fun resolveSegmentUrl(baseUrl: String, segmentPath: String): String {
        if (segmentPath.startsWith("http")) return segmentPath

        // Relative lines such as seg1.ts resolve against the playlist's directory; a malformed
        // base URL throws URISyntaxException.
        val domain = URI(baseUrl).resolve(segmentPath)

        // The result keeps the segment's own encoding, so percent escapes and plus signs stay as given.
        return domain.toString()
    }

    // 取消预加载
    fun cancelPreload(mediaUrl: String) {
        // Dropping the status also makes a still-queued task skip its work, because the runnable
        // in preloadMedia only proceeds while the status is PRELOADING.
        preloadTaskMap[mediaUrl]?.cancel()
        preloadTaskMap.remove(mediaUrl)
        preloadStatusMap.remove(mediaUrl)
    }

    fun checkCache(url: String) {
        val dataSpec = DataSpec(Uri.parse(url))
        // A DataSpec built from only a Uri has no custom key, so the key falls back to the URL
        // itself.
        val key = dataSpec.key ?: url
        val cachedSpans = cache?.getCachedSpans(key.toString())

        LogFacade.debug("ExoPlayerPreloader", "Cached spans count: ${cachedSpans?.size}")
        cachedSpans?.forEach { span ->
            val start = span.position
            // end is exclusive: a span at position 0 with length 1024 logs 0-1024.
            val end = start + span.length
            LogFacade.debug("ExoPlayerPreloader", "范围: $start-$end")
        }
    }

    fun isFullyCached(mediaUrl: String): Boolean {
        if (cache == null) return false
        val dataSpec = DataSpec(Uri.parse(mediaUrl))
        val key = dataSpec.key ?: mediaUrl

        // 这个方法会校验缓存文件是否存在
        return cache!!.isCached(key.toString(), 0L, C.LENGTH_UNSET.toLong())
    }

    fun isMediaCached(mediaUrl: String): Boolean {
        if (cache == null) return false
        // Only the first 10 bytes under the raw URL key are checked, so a partly cached file still
        // counts as cached here.
        return cache!!.isCached(mediaUrl, 0L, CACHE_CHUNK_LIMIT * 10L)
    }

    // 获取预加载状态
    fun isPreloaded(mediaUrl: String): Boolean {
        return preloadStatusMap[mediaUrl] == PreloadStatus.PRELOADED
    }

    // 主预加载方法
    fun preloadMedia(
        context: Context,
        mediaUrl: String?,
        priority: Long = 0L,
        preloadListener: ((Boolean, String) -> Unit)? = null,
    ) {
        if (mediaUrl.isNullOrEmpty()) {
            return
        }


        // ERROR does not block a new attempt, so a failed URL is retried on the next call.
        if (preloadStatusMap[mediaUrl] == PreloadStatus.PRELOADING
            || preloadStatusMap[mediaUrl] == PreloadStatus.PRELOADED
        ) {
            LogFacade.debug("ExoPlayerPreloader", "preloadMedia+" + mediaUrl + "+已在缓存/已缓存")
            return
        }

        if (isMediaCached(mediaUrl)) {
            LogFacade.debug("ExoPlayerPreloader", "preloadMedia_isFullyCached+" + mediaUrl + "+已缓存")
            preloadStatusMap[mediaUrl] = PreloadStatus.PRELOADED
            return
        }

        preloadStatusMap[mediaUrl] = PreloadStatus.PRELOADING
        LogFacade.debug("ExoPlayerPreloader", "preloadMedia+$mediaUrl")
        executor.execute(
            PriorityTask(
                priority,
                Runnable {
                    // Checked again on the worker thread because cancelPreload or release may have
                    // cleared the status while the task waited in the queue.
                    if (preloadStatusMap[mediaUrl] == PreloadStatus.PRELOADING) {
                        run(context, mediaUrl, preloadListener)
                    }
                },
            ),
        )
    }


    // 清理资源
    fun release() {
        try {
            preloadTaskMap.values.forEach { it.cancel() }
            preloadTaskMap.clear()
            preloadStatusMap.clear()
            cache?.release()
        } catch (e: Exception) {
        }
    }

    fun run(context: Context, mediaUrl: String, preloadListener: ((Boolean, String) -> Unit)? = null) {
        try {
            LogFacade.debug("ExoPlayerPreloader", "run_preloadMedia+" + mediaUrl)

            val dataSourceFactory = createDataSourceFactory(context)
            // cache!! throws when no cache is available, and the catch below then records ERROR;
            // FLAG_IGNORE_CACHE_ON_ERROR makes reads bypass the cache after a cache error.
            val cacheDataSourceFactory = CacheDataSource.Factory()
                .setCache(cache!!)
                .setUpstreamDataSourceFactory(dataSourceFactory)
                .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
                .createDataSource()

            preloadStatusMap[mediaUrl] = PreloadStatus.PRELOADING
            // 创建DataSpec
            val uri = Uri.parse(mediaUrl)
            val dataSpec = DataSpec(uri)
            // 开始预加载
            val cacheWriter = CacheWriter(cacheDataSourceFactory, dataSpec, null, null)
            preloadTaskMap[mediaUrl] = cacheWriter

            // Blocks the worker until the whole resource is written; cancelling the writer makes
            // this call throw, which the catch records as ERROR.
            cacheWriter.cache()
            // PRELOADED is set before the HLS segment step, so a failure there later overwrites it
            // with ERROR.
            preloadStatusMap[mediaUrl] = PreloadStatus.PRELOADED

            // 如果是HLS流，额外处理分片
            when (Util.inferContentType(uri)) {
                C.TYPE_HLS -> {
                    val segments = parseHlsSegments(mediaUrl)

                    LogFacade.debug("ExoPlayerPreloader", "parseHlsSegments+" + mediaUrl + "+" + segments)

                    val time = System.currentTimeMillis()
                    // The 5-second window is checked only before a segment starts, so a segment
                    // already downloading is never cut short; with a limit of one, the single
                    // segment always starts.
                    segments.take(CACHE_CHUNK_LIMIT).forEach { segmentUrl ->
                        if (System.currentTimeMillis() - time <= 5000) {
                            val segmentDataSpec = DataSpec(Uri.parse(segmentUrl))
                            val writer = CacheWriter(cacheDataSourceFactory, segmentDataSpec, null, null)
                            preloadTaskMap[mediaUrl] = writer
                            writer.cache()

                            // Segment writers are kept under mediaUrl so cancelPreload can reach
                            // them; the entry is dropped once this segment is done.
                            preloadTaskMap.remove(mediaUrl, writer)
                        }
                    }
                }
            }

            LogFacade.debug("ExoPlayerPreloader", "preloadMedia+" + mediaUrl + "+完成")
            // The listener runs on the executor's thread, not on the caller's.
            preloadListener?.invoke(true, mediaUrl)
        } catch (e: Exception) {
            preloadStatusMap[mediaUrl] = PreloadStatus.ERROR
            preloadListener?.invoke(false, mediaUrl)
        } finally {
            // Clears whatever writer is still registered, whether the job finished, failed or was
            // cancelled.
            preloadTaskMap.remove(mediaUrl)
        }
    }
}
