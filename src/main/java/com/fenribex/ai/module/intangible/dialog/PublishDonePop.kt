/*
 * Shows a full-width banner with a rounded cover image once a work is published, then dismisses it
 * by itself. It is placed at the top edge, offset by the status bar height. Tapping it navigates
 * to the main activity with action ACTON_SWITCH_MINE, and the close icon dismisses it. The timer
 * runs in a main-dispatcher coroutine scope. A lifecycle observer on the host activity cancels
 * that scope on ON_DESTROY and also dismisses the window.
 */
package com.fenribex.ai.module.intangible.dialog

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
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.helper.arouter.getMainActivityPath
import com.fenribex.ai.module.home.databinding.PubTaskPushWorksBinding
import com.ws.libs.utils.getDp

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import java.util.concurrent.CancellationException

class PublishDonePop(val context: AppCompatActivity, val image: String? = null) :
    PopupWindow() {
    private val binding by lazy {
        PubTaskPushWorksBinding.inflate(LayoutInflater.from(context))
    }
    /**
     * The scope is bound to no lifecycle itself; only the ON_DESTROY observer below cancels it.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    private  var job: Job? = null

    init {
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isOutsideTouchable = false
        contentView = binding.root
        // Zero turns off the show and dismiss animation.
        animationStyle = 0


        contentView = binding.root
        binding.ivClose.onLightClickListener {
            dismiss()
        }

        Glide.with(context)
            .load(image)
            .transform(CenterCrop(), RoundedCorners(8.getDp()))
            .into(binding.ivCover)
        // Sends secondLevelPosition 2 with the action; the window stays open after the tap.
        binding.root.onLightClickListener {
            ArouterRouterHelper
                .getInstance().build(getMainActivityPath())
                .withInt("action", RouterParams.ACTON_SWITCH_MINE)
                .withInt("secondLevelPosition", 2)
                .navigation()
        }
        context.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                scope.cancel("LifecycleOwner was destroyed.")
                dismiss()
            }
        })
    }

    /**
     * duration is in milliseconds, so with the default the window dismisses itself three seconds
     * after showing.
     */
    fun show(anchorView: View, duration: Long = 3000L) {
        // Anchored top-start with no x offset. The y offset comes from
        // ImmersionBar.getStatusBarHeight(context).
        showAtLocation(anchorView, Gravity.TOP or Gravity.START, 0, ImmersionBar.getStatusBarHeight(context))
        job = scope.launch {
            try {
                delay(duration)
                this@PublishDonePop.dismiss()
            } catch (e: CancellationException) {
                e.stackTrace
            }
        }
    }

}
