/*
 * Shows a content-sized scoring guide bubble next to an anchor view, records an exposure event
 * when constructed, and closes itself five seconds after it appears. show() measures the content
 * without constraints, centres it horizontally on the anchor and clamps it to the screen width. It
 * places the bubble above the anchor, or below it when there is no room above, then starts the
 * timer. dismiss cancels that timer and stores the current time through MMKVManager, so every
 * close records when the guide was last dismissed.
 */
package com.fenribex.ai.module.task.pop

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import com.fenribex.ai.module.common.cache.MMKVManager
import com.fenribex.ai.module.common.track.TrackQTManager
import com.fenribex.ai.module.task.databinding.PopScoringGuideBinding
import com.ws.libs.utils.corners
import com.ws.libs.utils.dp
import com.ws.libs.utils.dpf
import com.ws.libs.utils.ScreenUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ScoringGuidePopup(val context: Context) : PopupWindow() {
    private val binding:PopScoringGuideBinding = PopScoringGuideBinding.inflate(LayoutInflater.from(context))
    /**
     * startAutoDismiss cancels the previous job first, so repeated shows keep only the newest
     * countdown.
     */
    private var autoDismissJob: Job? = null
    /**
     * The scope is never cancelled as a whole; jobs are stopped one at a time through
     * autoDismissJob.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main)

    init {
        width = ViewGroup.LayoutParams.WRAP_CONTENT  // 使用内容宽度
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isOutsideTouchable = true
        contentView = binding.root
        animationStyle = 0 // 无动画

        binding.root.corners(12.dpf)
        // 设置内容视图
        contentView = binding.root
        binding.ivBg1.corners(12.dpf)

        // Exposure is tracked at construction, whether or not show() later displays anything.
        TrackQTManager.track(
            "fenribex_toast_expose",
            mapOf(
                "page_name" to "task detail",
                "toast_type" to "guidelinetoast",
            )
        )
    }
    private fun startAutoDismiss() {
        autoDismissJob?.cancel()
        autoDismissJob = coroutineScope.launch {
            try {
                delay(5000) // 5秒后自动消失
                // If the popup is already closed, the timer does nothing.
                if (isShowing) {
                    dismiss()
                }
            } catch (e: Exception) {
                // ignore
            }
        }
    }
    override fun dismiss() {
        autoDismissJob?.cancel() // 取消自动消失任务
        super.dismiss()
        MMKVManager.seScoringGuideLog(System.currentTimeMillis())
    }

    fun show(
        anchorView: View,
        yDiff: Int = -5.dp,
        xDiff: Int = -5.dp
    ) {
        // 检查Activity状态
        if (context is Activity &&
            (context.isFinishing || context.isDestroyed)) {
            return
        }

        // 检查anchor view是否attached
        if (!anchorView.isAttachedToWindow) {
            // Both early returns leave the popup hidden and start no timer; a non-Activity context
            // skips the finishing check.
            return
        }

        // 测量PopUp尺寸
        binding.root.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )

        val popupWidth = binding.root.measuredWidth
        // yDiff is added to the measured height, so it shifts both the fits-above test and the
        // above position. Example: height 100px, yDiff -10px and anchor top 300 give y = 210, so
        // the bubble overlaps the anchor by 10px.
        val popupHeight = binding.root.measuredHeight+yDiff

        // 获取屏幕尺寸
        val screenWidth = ScreenUtils.getScreenWidth(context)

        // 计算位置
        val anchorLocation = IntArray(2)
        anchorView.getLocationOnScreen(anchorLocation)

        // 水平居中对齐
        val xOffset = (anchorLocation[0] + (anchorView.width - popupWidth) / 2).let {
            // Example: anchor x 20, width 40 and popup width 200 give 20 + (-160)/2 = -60, which
            // is clamped to 0. xDiff is added only after this clamp.
            when {
                it < 0 -> 0
                it + popupWidth > screenWidth -> screenWidth - popupWidth
                else -> it
            }
        }

        // 优先显示在上方,如果上方空间不足则显示在下方
        val yOffset = if (anchorLocation[1] - popupHeight >= 0) {
            anchorLocation[1] - popupHeight
        } else {
            // The below position uses the anchor's bottom edge without yDiff.
            anchorLocation[1] + anchorView.height
        }

        // A BadTokenException is swallowed, and because startAutoDismiss follows showAtLocation,
        // no timer starts in that case.
        try {
            // 显示popup
            showAtLocation(anchorView, Gravity.NO_GRAVITY, xOffset+xDiff, yOffset)
            // 启动自动消失计时器
            startAutoDismiss()
        } catch (e: WindowManager.BadTokenException) {
            // 处理可能的WindowManager异常
        }
    }
}
