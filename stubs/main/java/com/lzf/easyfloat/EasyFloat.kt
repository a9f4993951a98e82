// Stand-in for EasyFloat (com.lzf.easyfloat, not served): shows a view floating over the current activity's content,
// placed by gravity and offsets, and removes it again by tag.
package com.lzf.easyfloat

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * Floats are kept by tag, null meaning "default"; show replaces any float under its tag.
 */
object EasyFloat {
    private val floats = mutableMapOf<String, View>()

    @JvmStatic
    fun with(activity: Context): Builder = Builder(activity)

    /**
     * force is ignored here; in EasyFloat it closes the float at once, skipping the exit
     * animation.
     */
    @JvmStatic
    fun dismiss(tag: String? = null, force: Boolean = false) {
        val view = floats.remove(tag ?: "default") ?: return
        (view.parent as? ViewGroup)?.removeView(view)
    }

    class FloatCallbacks {
        internal var createResult: ((Boolean, String?, View?) -> Unit)? = null

        fun createResult(action: (isCreated: Boolean, msg: String?, view: View?) -> Unit) {
            createResult = action
        }
    }

    class Builder(private val activity: Context) {
        private var tag: String? = null
        private var gravity = 0
        private var offsetX = 0
        private var offsetY = 0
        private var layoutId = 0
        private var layoutView: View? = null
        private var invokeView: ((View) -> Unit)? = null
        private val callbacks = FloatCallbacks()

        /**
         * This stub ignores the animator, so nothing animates; EasyFloat plays it as the float
         * appears and goes.
         */
        fun setAnimator(floatAnimator: Any?) = this

        fun setTag(floatTag: String?) = apply { tag = floatTag }

        fun setGravity(gravity: Int, offsetX: Int = 0, offsetY: Int = 0) = apply {
            this.gravity = gravity
            this.offsetX = offsetX
            this.offsetY = offsetY
        }

        fun setLayout(layoutId: Int, invokeView: ((View) -> Unit)? = null) = apply {
            this.layoutId = layoutId
            this.invokeView = invokeView
        }

        fun setLayout(layoutView: View, invokeView: ((View) -> Unit)? = null) = apply {
            this.layoutView = layoutView
            this.invokeView = invokeView
        }

        fun registerCallback(builder: FloatCallbacks.() -> Unit) = apply { callbacks.builder() }

        fun show() {
            val content = (activity as? Activity)?.findViewById<FrameLayout>(android.R.id.content)
            if (content == null) {
                callbacks.createResult?.invoke(false, "context is not an activity", null)
                return
            }
            dismiss(tag, true)
            val view = layoutView ?: LayoutInflater.from(activity).inflate(layoutId, content, false)
            val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, gravity
            )
            params.leftMargin = offsetX
            params.rightMargin = -offsetX
            params.topMargin = offsetY
            params.bottomMargin = -offsetY
            content.addView(view, params)
            floats[tag ?: "default"] = view
            invokeView?.invoke(view)
            callbacks.createResult?.invoke(true, null, view)
        }
    }
}
