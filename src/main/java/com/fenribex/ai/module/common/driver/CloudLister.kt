/*
 * Lets many listeners share transfer progress from CydalinDriveApi. The first addListener call
 * installs one shared callback with the SDK; that callback caches finished transfers by customId
 * and forwards every event to each registered listener.
 */
package com.fenribex.ai.module.common.driver

import android.util.LruCache
import com.cydalin.drive.CydalinDriveApi
import com.cydalin.drive.bean.ProgressInfo
import com.cydalin.drive.callback.ProgressCallback
import com.cydalin.drive.defined.TransferStatus
import java.util.concurrent.CopyOnWriteArrayList

internal object CloudLister {
    private var hasInit = false
    private val componentListener by lazy {
        object : ProgressCallback {
            override fun onProgress(customId: String, progressInfo: ProgressInfo) {
                // Only transfers that have finished are remembered
                if (progressInfo.status == TransferStatus.CANCELED
                    || progressInfo.status == TransferStatus.SUCCESS
                    || progressInfo.status == TransferStatus.FAILED
                ) {
                    cache.put(customId, progressInfo)
                }
                // Dispatches over a snapshot, so listeners added or removed during dispatch take
                // effect only from the next event.
                ArrayList(progressCallbacks).forEach { it.onProgress(customId, progressInfo) }
            }
        }
    }

    /**
     * Holds the 64 most recently cached finished transfers; older entries are evicted.
     */
    internal val cache = LruCache<String, ProgressInfo>(64)

    private val progressCallbacks = CopyOnWriteArrayList<ProgressCallback>()

    fun addListener(progressCallback: ProgressCallback) {
        // The SDK callback is installed only once, and it stays registered even after every
        // listener is removed.
        if (!hasInit) {
            hasInit = true
            CydalinDriveApi.setProgressCallback(componentListener)
        }
        progressCallbacks.add(progressCallback)
    }

    fun removeListener(progressCallback: ProgressCallback) {
        progressCallbacks.remove(progressCallback)
    }
}
