/*
 * Shows an animated WebP from a raw resource through Glide, loops it forever and ties playback to
 * window attachment. loadWebp clears any earlier target before starting a new request. When the
 * resource is ready, the drawable is stored and started only if the view is attached.
 * onAttachedToWindow and onDetachedFromWindow then start and stop it, and onLoadCleared drops it.
 */
package com.fenribex.ai.module.common.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.annotation.RawRes
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class WebpImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private var webpDrawable: WebpDrawable? = null

    private var webpTarget: CustomTarget<WebpDrawable>? = null

    fun loadWebp(@RawRes resId: Int) {
        // 0 is not a valid resource id, so nothing is loaded.
        if (resId == 0) return
        runCatching {
            // Clearing the previous target cancels its request, so an older load cannot replace
            // the new image later.
            webpTarget?.let { Glide.with(context).clear(it) }
            webpTarget = Glide.with(context)
                .`as`(WebpDrawable::class.java)
                .load(resId)
                .into(object : CustomTarget<WebpDrawable>() {
                    override fun onResourceReady(
                        resource: WebpDrawable,
                        transition: Transition<in WebpDrawable>?
                    ) {
                        runCatching {
                            webpDrawable = resource
                            setImageDrawable(resource)
                            // 无限循环播放
                            resource.setLoopCount(-1)
                            // When detached, starting waits for onAttachedToWindow.
                            if (isAttachedToWindow) {
                                resource.start()
                            }
                        }
                    }

                    // Glide calls this when it releases the resource. Stopping and dropping the
                    // reference keeps startWebp from touching a released drawable.
                    override fun onLoadCleared(placeholder: Drawable?) {
                        stopWebp()
                        webpDrawable = null
                        setImageDrawable(placeholder)
                    }
                })
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startWebp()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopWebp()
    }

    fun startWebp() {
        webpDrawable?.start()
    }

    fun stopWebp() {
        webpDrawable?.stop()
    }
}
