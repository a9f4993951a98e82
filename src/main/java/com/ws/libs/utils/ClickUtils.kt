/*
 * Debounces clicks with two independent clocks. The no-argument check keeps one global wall-clock
 * timestamp. The id-based checks keep per-id elapsedRealtime timestamps plus the last id seen, so
 * only repeated clicks on the same id are compared.
 */
package com.ws.libs.utils

import android.os.SystemClock
import android.util.SparseArray
import android.view.View
import kotlin.jvm.JvmStatic

object ClickUtils {
    private val quickClickTimeList: SparseArray<Long> = SparseArray()
    private var currClickId = -1
    private var lastClickMenuTime: Long = 0

    /**
     * 判断是否为快速点击
     * @param timeThreshold 判断的时间间隔，默认为500ms，超过这个时间视为正常点击。
     * @return 是不是快速点击
     */
    @JvmStatic
    fun isFastClick(timeThreshold: Long = 500L): Boolean {
        val currentTime = System.currentTimeMillis()
        // The timestamp is updated on both branches, so steady clicks faster than the threshold
        // keep returning true.
        return if ((currentTime - lastClickMenuTime) < timeThreshold) {
            lastClickMenuTime = currentTime
            true
        } else {
            lastClickMenuTime = currentTime
            false
        }
    }

    /**
     * 判断是否为快速点击
     * @param timeThreshold 判断的时间间隔，默认为500ms，超过这个时间视为正常点击。
     * @return 是不是快速点击
     */
    @JvmStatic
    fun isFastClick(view: View, timeThreshold: Long = 500L): Boolean {
        return isFastClick(view.id, timeThreshold)
    }

    /**
     * 判断是否为快速点击
     * @param timeThreshold 判断的时间间隔，默认为500ms，超过这个时间视为正常点击。
     * @return 是不是快速点击
     */
    @JvmStatic
    fun isFastClick(id: Int, timeThreshold: Long = 500L): Boolean {
        val lastTime: Long = quickClickTimeList[id] ?: 0
        // A first click, or a click on an id other than currClickId, is recorded and allowed. A
        // fast repeat does not move the stored time.
        return if (lastTime != 0L && currClickId == id) {
            val elapseTime = SystemClock.elapsedRealtime()
            if (elapseTime - lastTime > timeThreshold) {
                quickClickTimeList.put(id, elapseTime)
                false
            } else {
                true
            }
        } else {
            quickClickTimeList.put(id, SystemClock.elapsedRealtime())
            currClickId = id
            false
        }
    }
}
