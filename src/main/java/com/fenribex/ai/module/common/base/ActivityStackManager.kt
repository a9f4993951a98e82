package com.fenribex.ai.module.common.base

import android.app.Activity
import java.lang.ref.WeakReference

/**
 * The screens created through BaseActivity, oldest first. Destroyed screens drop out on the next
 * add; the references are weak, so a held screen is never kept alive here.
 */
class ActivityStackManager private constructor() {

    private val stack = mutableListOf<WeakReference<Activity>>()

    fun add(activity: Activity) {
        stack.removeAll { it.get()?.isDestroyed != false }
        stack.add(WeakReference(activity))
    }

    companion object {
        private val INSTANCE = ActivityStackManager()

        @JvmStatic
        fun getInstance(): ActivityStackManager = INSTANCE
    }
}
