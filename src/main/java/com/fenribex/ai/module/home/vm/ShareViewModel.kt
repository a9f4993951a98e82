/*
 * Runs three share-related requests on viewModelScope via a RetrofitClient-built ShareApi and
 * passes each result to the caller's callback on the Main dispatcher. All start through
 * launchSafely; the report-config and report Jobs also get a handler that prints non-cancellation
 * failures, and are passed to showToastOnNoNetwork.
 */
package com.fenribex.ai.module.home.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenribex.ai.module.common.entity.ReportBody
import com.fenribex.ai.module.common.entity.ReportConfig
import com.fenribex.ai.module.common.extensions.launchSafely
import com.fenribex.ai.module.common.extensions.showToastOnNoNetwork
import com.fenribex.ai.module.common.helper.http.RetrofitClient
import com.fenribex.ai.module.inspiration.api.ShareApi
import com.fenribex.ai.module.inspiration.entity.WorkItem
import com.fenribex.ai.module.inspiration.entity.ShareBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

class ShareViewModel : ViewModel() {

    /**
     * One instance per ViewModel, shared by all three requests.
     */
    private val shareApi: ShareApi = RetrofitClient.create(ShareApi::class.java)

    /**
     * Builds the share request from the item; the link embeds item.id as the sid query value, so
     * id 42 yields ...?sid=42.
     */
    private fun getShareBody(item: WorkItem): ShareBody =
        ShareBody("https://www.share-host.example/?sid=${item.id}", item.id, item.slug, 4)

    fun getReportConfig(callback: (ReportConfig) -> Unit) {
        viewModelScope.launchSafely {
            val config = shareApi.getReportConfig()
            // Callbacks run on the main thread; if the request throws, this block is skipped and
            // the callback is never called.
            withContext(Dispatchers.Main) {
                callback(config)
            }
        }.apply {
            // Log failures other than cancellation
            invokeOnCompletion { e ->
                if (e != null && e !is CancellationException) {
                    e.printStackTrace()
                }
            }
            showToastOnNoNetwork(this)
        }
    }

    fun getShareConfig(item: WorkItem, callback: (String) -> Unit) {
        viewModelScope.launchSafely {
            // No completion handler is attached to this Job, unlike the other two requests.
            val response = shareApi.getShare(getShareBody(item))
            withContext(Dispatchers.Main) {
                callback(response.url)
            }
        }
    }

    fun report(body: ReportBody, callback: (Boolean) -> Unit) {
        viewModelScope.launchSafely {
            val response = shareApi.report(body)
            withContext(Dispatchers.Main) {
                // True only for response code 0; any other code reports false.
                callback(response.code == 0)
            }
        }.apply {
            // Log failures other than cancellation
            invokeOnCompletion { e ->
                if (e != null && e !is CancellationException) {
                    e.printStackTrace()
                }
            }
            showToastOnNoNetwork(this)
            invokeOnCompletion {
            }
        }
    }
}
