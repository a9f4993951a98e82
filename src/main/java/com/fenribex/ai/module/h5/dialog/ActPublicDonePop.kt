/*
 * Shows a full-width popup just below the status bar with a rounded cover image, dismisses it
 * after a delay, and routes to the main screen with the ACTON_SWITCH_MINE action when its content
 * is tapped. Its lifetime is tied to the host activity: an observer cancels the coroutine scope
 * and dismisses the popup on destroy. show starts a main-thread job that dismisses after the given
 * duration, and the close button dismisses at once.
 */
package com.fenribex.ai.module.h5.dialog

import ArouterRouterHolder.ArouterRouterHelper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.gyf.immersionbar.ImmersionBar
import com.fenribex.ai.module.common.constants.RouterParams
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.helper.arouter.getMainActivityPath
import com.fenribex.ai.module.h5.databinding.LayoutActPubdoneBinding
import com.ws.libs.utils.getDp
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ActPublicDonePop(val context: AppCompatActivity, val image: String? = null) : PopupWindow() {

    private val binding = LayoutActPubdoneBinding.inflate(LayoutInflater.from(context))
    private var job: Job? = null
    private val scope =  CoroutineScope(Dispatchers.Main)

    init {
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isOutsideTouchable = false
        contentView = binding.root
        animationStyle = 0

        // Set the content view
        contentView = binding.root

        binding.ivClose.onLightClickListener {
            dismiss()
        }

        // The image is center-cropped first and then given 8 dp rounded corners, so the corners
        // are cut from the cropped result.
        Glide.with(context)
            .load(image)
            .transform(CenterCrop(), RoundedCorners(8.getDp()))
            .into(binding.ivCover)

        // Tapping anywhere on the content navigates without dismissing; the extras choose the
        // action and second-level tab index 2.
        binding.root.onLightClickListener {
            ArouterRouterHelper.getInstance()
                .build(getMainActivityPath())
                .withInt("action", RouterParams.ACTON_SWITCH_MINE)
                .withInt("secondLevelPosition", 2)
                .navigation()
        }


        // Cancelling the scope on destroy makes a pending delay throw CancellationException, so
        // the timed dismiss never runs after the activity is gone.
        context.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(
                source: LifecycleOwner,
                event: Lifecycle.Event
            ) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    scope.cancel("LifecycleOwner was destroyed.")
                    dismiss()
                }
            }
        })
    }

    fun show(anchorView: View, duration: Long = 3000L) {
        // Placed at the window's top-start, pushed down by the status bar height so it sits just
        // beneath it.
        showAtLocation(anchorView, Gravity.TOP or Gravity.START, 0, ImmersionBar.getStatusBarHeight(context))

        // Dismisses after the duration, 3000 ms by default; cancellation from the destroyed scope
        // is caught and ignored.
        job = scope.launch {
            try {
                delay(duration) // suspended, non-blocking
                dismiss()
            } catch (e: CancellationException) {
                // 取消时不做处理
            }
        }

    }

}
