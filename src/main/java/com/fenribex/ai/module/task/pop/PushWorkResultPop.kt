/*
 * Shows a full-width popup pinned just under the status bar that previews a finished work's cover,
 * hides itself after a delay, and navigates to the main activity when tapped. The constructor
 * builds the view, loads the cover with a fallback icon chosen from taskType, and ties teardown to
 * the activity lifecycle. show() places the window and starts a timer on the shared
 * Main-dispatcher scope. The close button, the timer and activity destruction all go through the
 * overridden dismiss, which reports a share result to ShareManager.
 */
package com.fenribex.ai.module.task.pop

import ArouterRouterHolder.ArouterRouterHelper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.gyf.immersionbar.ImmersionBar
import com.fenribex.ai.module.common.constants.RouterParams
import com.fenribex.ai.module.common.entity.isAudioType
import com.fenribex.ai.module.common.entity.isVideoType
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.helper.arouter.getMainActivityPath
import com.fenribex.ai.module.res.R
import com.fenribex.ai.module.task.databinding.PopTaskPushWorksBinding
import com.ws.libs.utils.dp
import com.ws.thirds.social.common.share.ShareManager
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PushWorkResultPop(
    val context: AppCompatActivity,
    val image: String? = null,
    val taskType: String
) : PopupWindow() {

    // View Binding
    private val binding = PopTaskPushWorksBinding.inflate(LayoutInflater.from(context))
    /**
     * Set by each show() call; the destroy observer ends it by cancelling the whole scope.
     */
    private var job: Job? = null
    /**
     * Every auto-hide job runs here on the main thread, so the timer's dismiss touches the window
     * on the UI thread; the scope is cancelled only on ON_DESTROY.
     */
    private val scope = CoroutineScope(Dispatchers.Main)


    init {
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // 点击外部不消失
        isOutsideTouchable = false
        contentView = binding.root
        animationStyle = 0
        // 设置 View
        contentView = binding.root
        // 初始化点击事件和生命周期
        binding.ivClose.onLightClickListener { dismiss() }
        // The same drawable serves as placeholder and error image, so a null or failed image still
        // shows an icon matching the task type: audio is checked first, then video, otherwise
        // picture.
        val placeholderType = when {
            taskType.isAudioType() -> R.drawable.rm_bg_clone
            taskType.isVideoType() -> R.drawable.rm_ic56_video
            else -> R.drawable.rm_ic56_pic
        }
        Glide.with(context)
            .load(image)
            .placeholder(placeholderType)
            .error(placeholderType)
            .transform(
                CenterCrop(),
                RoundedCorners(8.dp)
            )
            .into(binding.ivCover)

        // A tap anywhere on the popup starts navigation with fixed action and position extras; the
        // popup itself is not dismissed here.
        binding.root.onLightClickListener {
            ArouterRouterHelper.getInstance()
                .build(getMainActivityPath())
                .withInt("action", RouterParams.ACTON_SWITCH_MINE)
                .withInt("secondLevelPosition", 0)
                .withInt("threeLevelPosition", 1)
                .navigation()
        }

        val owner = context
        // Registered on the activity so that destruction cancels any pending timer and closes the
        // window, so no delayed dismiss runs after the activity is gone.
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                scope.cancel("LifecycleOwner was destroyed.")
                dismiss()
            }
        })
    }

    /**
     * Each close path ends here, so setShareResult(true) is sent after every dismissal, including
     * the timer's.
     */
    override fun dismiss() {
        super.dismiss()
        ShareManager.setShareResult(true)
    }

    /**
     * 显示并设置自动隐藏的定时任务
     * @param anchorView 锚点视图
     * @param duration 自动隐藏的延迟时间(毫秒)
     */
    fun show(anchorView: View, duration: Long = 3000L) {
        try {
            // 防止Activity已经finish或销毁
            if (!context.isFinishing && !context.isDestroyed) {
                // Positioned at the top-start of the window with y equal to the status bar height,
                // so the popup sits just below the status bar; anchorView only supplies the window
                // token.
                showAtLocation(anchorView, Gravity.TOP or Gravity.START, 0, ImmersionBar.getStatusBarHeight(context))

                // 启动自动隐藏任务
                job = scope.launch {
                    try {
                        // delay is cancellable, so cancelling the scope on destroy throws
                        // CancellationException here and the timer's dismiss is skipped.
                        delay(duration)
                        dismiss()
                    } catch (e: CancellationException) {
                        e.printStackTrace()
                    }
                }
            }
        } catch (e: Exception) {
            // 处理可能的异常(如WindowManager$BadTokenException)
            e.printStackTrace()
        }
    }
}
