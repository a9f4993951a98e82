/*
 * Sizes a video item to fit the view's measured width without going over a fixed maximum height.
 * It uses the content's aspect ratio when the content size is known, otherwise the ratio pair from
 * SizeCalculator. calculateHeight derives its value from calculateWidth, so the two results stay
 * consistent, and each video takes a whole row.
 */
package com.fenribex.ai.module.task.calculator

import android.view.View
import com.ws.libs.utils.getDp

class VideoSizeCalculator : SizeCalculator() {

    // 优先使用内容宽高比，否则使用 ratio；都无效时返回 0
    private fun resolveAspectRatio(): Float {
        if (contentWidth != 0 && contentHeight != 0) return getAspectRatio()

        val (w, h) = getRatioPair()
        // For example, a ratio pair of 16 and 9 gives about 1.78, while a pair with a zero side
        // gives 0, which the callers treat as "no usable ratio".
        return if (w != 0 && h != 0) w.toFloat() / h else 0f
    }

    override fun calculateWidth(view: View): Int {
        val maxH = MAX_HEIGHT_DP.getDp()
        val vw = view.measuredWidth
        val ar = resolveAspectRatio()

        // 竖版窄一点：宽度策略
        var targetW = if (contentWidth != 0 && contentHeight != 0) {
            // Portrait content gets a fixed narrow width, and landscape or square content takes
            // the full view width; the later cap keeps the narrow width from exceeding the view.
            if (contentWidth < contentHeight) 200.getDp() else vw
        } else {
            val (w, h) = getRatioPair()
            if (w < h) 200.getDp() else vw
        }.coerceAtMost(vw)

        // ✅ 关键：用高度反推宽度，保证不会高超 maxH
        if (ar > 0f) {
            val hAtTargetW = Math.round(targetW / ar)
            // For example, if targetW is 600 and ar is 0.5, the height would be 1200; if maxH is
            // 1000, the width is recomputed as 500.
            if (hAtTargetW > maxH) {
                // 重新用高度锁定宽度
                val hLocked = maxH
                return Math.round(hLocked * ar).coerceAtMost(vw)
            }
        }

        return targetW
    }

    override fun calculateHeight(view: View): Int {
        val maxH = MAX_HEIGHT_DP.getDp()
        val ar = resolveAspectRatio()
        // Without a usable ratio, the item simply gets the maximum height.
        if (ar <= 0f) return maxH
        // 用“最终宽度”反推高度，确保 < 或 = maxH
        val w = calculateWidth(view)
        return Math.round(w / ar).coerceAtMost(maxH)
    }

    // 视频是单列（1 行 1 个），所以 spanCount = 1
    override fun getSpanCount(): Int = 1

    companion object {
        private const val MAX_HEIGHT_DP = 367
    }
}
