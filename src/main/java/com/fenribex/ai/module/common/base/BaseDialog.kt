/*
 * Makes a Dialog that skips show and dismiss while its host Activity, found by unwrapping the
 * context, is finishing or destroyed. Content comes from a ViewProvider set before the first show,
 * when onCreate inflates it, makes the window transparent, marks the dialog created and runs
 * initView and initObserve. Every dismiss clears the posts on baseHandler.
 */
package com.fenribex.ai.module.common.base

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.fenribex.ai.module.common.base.view.ViewProvider
import com.fenribex.ai.module.res.R

open class BaseDialog : Dialog {

    private var viewProvider: ViewProvider? = null

    /**
     * Null when no Activity is found behind the context. The finishing and destroyed checks are then
     * skipped.
     */
    private val activity: Activity? = findActivity(context)

    /**
     * Follows baseContext through the wrapper chain and returns the first Activity it meets; a
     * context that is not a wrapper gives null.
     */
    private fun findActivity(context: Context): Activity? {
        var c: Context? = context
        while (c is ContextWrapper) {
            if (c is Activity) return c
            c = c.baseContext
        }
        return null
    }

    /**
     * Set in onCreate and never reset in this class.
     */
    private var isCreated: Boolean = false

    val baseHandler by lazy(LazyThreadSafetyMode.NONE) { Handler(Looper.getMainLooper()) }

    constructor(context: Context) : this(context, 0)
    constructor(context: Context, themeResId: Int) : super(context, themeResId)

    open fun initView() {}

    open fun initObserve() {}

    override fun dismiss() {
        // Cleared before the host check, so pending posts are dropped even when the dismiss itself
        // is skipped.
        baseHandler.removeCallbacksAndMessages(null)
        if (activity?.isFinishing == true || activity?.isDestroyed == true) return
        // Exceptions from the platform dismiss are logged and swallowed.
        try {
            super.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun show() {
        if (activity?.isFinishing == true || activity?.isDestroyed == true) return
        super.show()
    }

    fun setViewProvider(viewProvider: ViewProvider?) {
        this.viewProvider = viewProvider
    }

    private var onBackPress: (() -> Unit)? = null

    fun onBackPress(block: (() -> Unit)?) {
        onBackPress = block
    }

    /**
     * The callback runs after default handling, which cancels the dialog only when it is
     * cancelable.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        onBackPress?.invoke()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewProvider?.let {
            setContentView(it.get(layoutInflater, null, false))
            viewProvider = null
        }
        window?.setBackgroundDrawableResource(R.color.transparent)
        isCreated = true
        initView()
        initObserve()
    }

    fun isCreated() = isCreated
}
