/*
 * Pre-caches video media by passing URLs to ExoPlayerPreloader with the app context. Work items
 * are filtered by TypeUtil so that only items whose output file type maps to VIDEO have their
 * playUrl preloaded. A whole flow page is sent with one shared timestamp as the priority.
 * release() hands cleanup to ExoPlayerPreloader.
 */
package com.fenribex.ai.module.inspiration.preload

import app.log.LogFacade
import com.fenribex.ai.module.common.extensions.app
import com.fenribex.ai.module.inspiration.entity.InpirationFlowDataBean
import com.fenribex.ai.module.inspiration.entity.WorkItem
import com.fenribex.ai.module.inspiration.util.TypeUtil
import com.fenribex.ai.module.inspiration.vm.INSPIRATIONTYPE

object PreloadManager {

    /**
     * 预缓存
     */
    fun checkAndPreload(item: WorkItem?,  priority: Long = 0) {
        item?.let {
            // Any type other than VIDEO is only logged, so image items never reach the preloader.
            when(TypeUtil.getTypeFromOutputFile(item.outFileType)){
                INSPIRATIONTYPE.VIDEO -> {
                    preload(item.playUrl, priority)
                }
                else -> {
                    LogFacade.debug("PreloadManager", "else")
                }

            }

        }
    }

    fun preload(mediaUrl: String?, priority: Long = 0, preloadListener: ((Boolean, String) -> Unit)? = null) {
        // A null URL is skipped; the listener, if given, goes to ExoPlayerPreloader unchanged.
        if (mediaUrl == null) return
        ExoPlayerPreloader.preloadMedia(app, mediaUrl, priority, preloadListener)
    }

    /**
     * 释放资源
     */
    fun release() {
        ExoPlayerPreloader.release()
    }

    fun preload(mediaUrls: List<String>?) {
        if (mediaUrls == null) return
        mediaUrls.forEach {
            preload(it)
        }
    }


    fun preload(inspirationFlowData: InpirationFlowDataBean?) {
        // Taken once before the loop, so every item on this page shares the same priority value.
        val currentTime = System.currentTimeMillis()
        //预缓存
        inspirationFlowData?.list?.forEach { item ->
            checkAndPreload(item, currentTime)

        }
    }
}
