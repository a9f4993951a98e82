/*
 * Drives the retry and loading views from the results of a Glide drawable request. A failed load
 * shows the retry view and stores the target's request so the retry button can restart it. A
 * successful load hides both views, drops the stored request and passes the drawable to onReady.
 */
package com.fenribex.ai.module.common.glide

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.Request
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.fenribex.ai.module.common.extensions.onLightClickListener

/**
 * 监听错误与成功事件，显示/隐藏错误、加载视图
 *
 * @param retryView 重试视图
 * @param retryButtonView 重试按钮
 * @param loadingView 加载视图
 */
class RequestReloadingButtonListener constructor(
    private val retryView: View,
    retryButtonView: View,
    private val loadingView: View,
    val onReady: (Drawable) -> Unit,
) :
    RequestListener<Drawable> {

    /**
     * 这个是传递过来的请求，在加载失败时暂存，用于重试
     */
    private var mRequest: Request? = null

    /**
     * The retry only acts when a failed request is stored and is not running: with mRequest null,
     * `null == false` is false, so clicks before any failure or after a success do nothing.
     * clear() resets the request before begin() so it can start again.
     */
    init {
        retryButtonView.onLightClickListener {
            if (mRequest?.isRunning == false) {// 重试
                retryView.visibility = View.GONE
                loadingView.visibility = View.VISIBLE
                mRequest?.clear()
                mRequest?.begin()
            }
        }
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: com.bumptech.glide.request.target.Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        // target.request is the request that just failed; it is kept so the retry button can
        // restart it.
        mRequest = target.request
        retryView.visibility = View.VISIBLE
        loadingView.visibility = View.GONE
        // Returning false lets Glide go on to notify the target of the failure.
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        // Dropping the request stops a later click from restarting a load that has already
        // succeeded.
        mRequest = null
        loadingView.visibility = View.GONE
        retryView.visibility = View.GONE
        onReady.invoke(resource)
        return false
    }

}
