/*
 * Shows an animated WebP through Glide and plays it only while the view is attached, shown and its
 * view-tree lifecycle owner is at least RESUMED. Attach, visibility and lifecycle events all route
 * to startWebp or stopWebp. startWebp re-checks canPlayWebp on every call, so it can be called
 * freely and does nothing when a condition fails or the drawable is not a WebpDrawable. ON_DESTROY
 * clears the Glide request and unregisters the observer.
 */
package com.fenribex.ai.module.home.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewTreeLifecycleOwner
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target

class AiEffectWebp @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr),
    LifecycleEventObserver {

    private val TAG: String? = AiEffectWebp::class.simpleName

    /**
     * With no lifecycle owner found, nothing is registered, and canPlayWebp also returns false, so
     * the animation never starts.
     */
    private fun bindLifecycle() {
        val lifecycleOwner = ViewTreeLifecycleOwner.get(this)
        lifecycleOwner?.lifecycle?.addObserver(this)
    }

    private fun canPlayWebp(): Boolean {
        val lifecycleOwner = ViewTreeLifecycleOwner.get(this)
        val lifecycleState = lifecycleOwner?.lifecycle?.currentState
        return isAttachedToWindow && isShown && lifecycleState != null && lifecycleState.isAtLeast(
            Lifecycle.State.RESUMED
        )
    }

    private fun unbindLifecycle() {
        val lifecycleOwner = ViewTreeLifecycleOwner.get(this)
        lifecycleOwner?.lifecycle?.removeObserver(this)
    }

    fun loadWebp(res: Any, thumbnail: String?) {
        runCatching {
            // The thumbnail request decodes at one tenth of the target size and is shown until the
            // main image is ready.
            val rO = RequestOptions().sizeMultiplier(0.1f)
            val thumb = Glide.with(context).load(thumbnail).apply(rO)

            // The main request asks for the original size with AT_MOST downsampling, and any
            // exception thrown while building it is swallowed by runCatching.
            Glide.with(this).load(res).override(Target.SIZE_ORIGINAL) //设置Gif宽高
                .downsample(DownsampleStrategy.AT_MOST) //降采样策略
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC) //缓存策略
                .thumbnail(thumb)

                .into(this)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The start is posted so it runs after attachment completes. A newly added observer is
        // replayed the owner's current state, so an owner that is already RESUMED also triggers
        // startWebp through ON_RESUME.
        post { startWebp() }
        bindLifecycle()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopWebp()
        unbindLifecycle()
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_PAUSE -> {
                stopWebp()
            }

            Lifecycle.Event.ON_RESUME -> {
                startWebp()
            }

            Lifecycle.Event.ON_DESTROY -> {
                // Clearing and then removing the observer means this view gets no further events
                // from that owner.
                releaseResources()
                unbindLifecycle()
            }

            Lifecycle.Event.ON_STOP -> {
                stopWebp()
            }

            else -> {}
        }
    }

	override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // changedView may be an ancestor. startWebp still checks isShown, so becoming VISIBLE
        // under a hidden parent does not start playback.
        if (visibility == View.VISIBLE) {
            startWebp()
        } else {
            stopWebp()
        }
    }

    public fun releaseResources() {
        stopWebp()
        try {
            Glide.with(this).clear(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    public fun startWebp() {
        runCatching {
            if (canPlayWebp()) {
                val gifDrawable = drawable
                if (gifDrawable is WebpDrawable) {
                    // The loop count is reset to forever before each start, overriding any earlier
                    // count.
                    gifDrawable.loopCount = WebpDrawable.LOOP_FOREVER
                    if (!gifDrawable.isRunning) {
                        gifDrawable.start()
                    }
                }
            }
        }
    }

    fun stopWebp() {
        runCatching {
            val gifDrawable = drawable
            if (gifDrawable is WebpDrawable) {
                gifDrawable.stop()
            }
        }
    }
}
