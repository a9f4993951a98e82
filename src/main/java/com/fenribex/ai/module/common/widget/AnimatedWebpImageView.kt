/*
 * An ImageView that loads a drawable resource through Glide into a custom target and, when the
 * result is an animated WebP, loops it endlessly. Playback happens only while its lifecycle owner
 * is started and the view is visible. Attaching binds the view as a lifecycle observer and loads
 * either the default or the current resource. Detaching unbinds the observer and releases the
 * Glide request. isStarted changes only through lifecycle events, so with no
 * ViewTreeLifecycleOwner the animation never starts.
 */
package com.fenribex.ai.module.common.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewTreeLifecycleOwner

import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition

class AnimatedWebpImageView : AppCompatImageView, LifecycleEventObserver {
    /**
     * 0 means no resource has been requested yet; it is set by loadWebpResource, including when
     * the default resource is loaded.
     */
    private var currentResourceId: Int = 0
    private var currentFilePath: String? = null
    /**
     * Comes from the defaultResource XML attribute; it is 0 when the attribute is absent.
     */
    private var defaultResourceId: Int = 0


    /**
     * Non-null only while the loaded drawable is a WebpDrawable; start and pause calls do nothing
     * while it is null.
     */
    private var animatable: WebpDrawable? = null
    /**
     * The latest Glide target, kept so it can be cleared before a new load and on release.
     */
    private var currentTarget: CustomTarget<Drawable>? = null
    /**
     * Starts false, so no animation plays before the first ON_START arrives.
     */
    private var isStarted = false

    companion object {
        private const val TAG = "AnimatedWebpImageView"
    }


    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            com.fenribex.ai.module.common.R.styleable.AnimatedWebpImageView, 0, 0
        )
        try {
            defaultResourceId =
                typedArray.getResourceId(com.fenribex.ai.module.common.R.styleable.AnimatedWebpImageView_defaultResource, 0)
        } finally {
            // Recycling in finally returns the typed array even if the attribute lookup throws.
            typedArray.recycle()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        bindLifecycle()
        // The default resource loads only when nothing else was requested. On a reattach after
        // detach, where releaseResources nulled the target, the current resource is reloaded
        // instead. Example: load A, detach, reattach, and A is loaded again.
        if (defaultResourceId != 0 && currentResourceId == 0 && currentFilePath == null) {
            loadWebpResource(defaultResourceId)
        } else if (currentResourceId != 0 && currentTarget == null) {
            loadWebpResource(currentResourceId)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        unbindLifecycle()
        releaseResources()
    }

    /**
     * 绑定生命周期观察者
     */
    private fun bindLifecycle() {
        // When the tree has no lifecycle owner, no observer is added and isStarted stays false.
        val lifecycleOwner = ViewTreeLifecycleOwner.get(this)
        lifecycleOwner?.lifecycle?.addObserver(this)
    }

    /**
     * 移除生命周期观察者
     */
    private fun unbindLifecycle() {
        val lifecycleOwner = ViewTreeLifecycleOwner.get(this)
        lifecycleOwner?.lifecycle?.removeObserver(this)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            // An observer added to an already started lifecycle receives ON_START replayed, so
            // attaching in a started screen still sets isStarted.
            Lifecycle.Event.ON_START -> {
                isStarted = true
                startAnimationIfReady()
            }

            Lifecycle.Event.ON_STOP -> {
                isStarted = false
                pauseAnimation()
            }

            // ON_DESTROY releases the request even if the view is still attached.
            Lifecycle.Event.ON_DESTROY -> {
                releaseResources()
                unbindLifecycle()
            }

            else -> {}
        }
    }

    /**
     * visibility refers to changedView, which can be an ancestor; startAnimationIfReady checks
     * this view's own visibility, so it resumes only if this view is VISIBLE itself.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        when (visibility) {
            VISIBLE -> {
                startAnimationIfReady()
            }

            INVISIBLE, GONE -> {
                pauseAnimation()
            }
        }
    }

    /**
     * Order matters: stop and drop the old animation, then clear the old target so Glide frees it,
     * then start the new request. Any exception is only printed.
     */
    fun loadWebpResource(resId: Int) {
        if (resId == 0) return
        try {
            currentResourceId = resId
            currentFilePath = null

            pauseAnimation()
            animatable = null
            currentTarget?.let { Glide.with(this).clear(it) }
            currentTarget = Glide.with(this)
                .load(resId)
                .listener(animationListener)
                .into(object : CustomTarget<Drawable>() {
                    override fun onLoadCleared(placeholder: Drawable?) {
                        setImageDrawable(placeholder)
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        // Non-WebP results are shown statically, and animatable is nulled so the
                        // start and pause calls do nothing.
                        if (resource is WebpDrawable) {
                            setImageDrawable(resource)
                            handleWebpDrawable(resource)
                        } else {
                            setImageDrawable(resource)
                            animatable = null
                        }
                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    private fun handleWebpDrawable(webpDrawable: WebpDrawable) {
        try {
            this.animatable = webpDrawable
            // -1 asks the drawable to loop without end.
            webpDrawable.setLoopCount(-1)

            // If the view is not yet started or visible, the drawable stays stopped until ON_START
            // or a VISIBLE change calls startAnimationIfReady.
            if (isStarted && visibility == VISIBLE) {
                try {
                    // If restarting from the first frame throws, a plain start is tried instead.
                    webpDrawable.startFromFirstFrame()
                } catch (e: Exception) {
                    e.message
                    webpDrawable.start()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Both callbacks return false, so Glide still delivers the result or failure to the target; a
     * failure only clears animatable.
     */
    private val animationListener = object : RequestListener<Drawable> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean
        ): Boolean {
            animatable = null
            return false
        }

        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            return false
        }
    }

    fun startAnimationIfReady() {
        try {
            // Both conditions are required; for example, a visible view whose owner is stopped
            // does not animate.
            if (!isStarted || visibility != VISIBLE) {
                return
            }
            animatable?.let {
                // The running check keeps repeated visibility or start events from restarting the
                // animation at frame one.
                if (!it.isRunning) {
                    try {
                        it.startFromFirstFrame()
                    } catch (e: Exception) {
                        e.message
                        it.start()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun pauseAnimation() {
        animatable?.let {
            if (it.isRunning) {
                it.stop()
            }
        }
    }

    private fun releaseResources() {
        pauseAnimation()
        animatable = null
        // The field is nulled before clearing, so the reattach logic in onAttachedToWindow sees
        // that no request is active.
        val target = currentTarget
        currentTarget = null
        try {
            target?.let { Glide.with(this).clear(it) }
            // This also clears any request Glide tracks directly on the view itself.
            Glide.with(this).clear(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
