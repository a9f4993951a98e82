/*
 * Shows a spinning loading image as the header of a smart refresh layout. Init inflates the view,
 * finds its image and creates one rotation animator that takes 1000 ms per turn and repeats
 * without end. onStateChanged is called by the refresh layout and starts or cancels that one
 * animator, so the animator must exist before the first state change.
 */
package com.fenribex.ai.module.common.widget.refresh

import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import com.fenribex.ai.module.common.R
import com.scwang.smart.refresh.layout.constant.RefreshState

class CustomHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CustomAbstract<CustomHeaderView>(context, attrs, defStyleAttr), RefreshHeader {
    private val TAG = "CustomHeaderView "

    val mLoading: ImageView
    var animator: ObjectAnimator? = null

    init {
        View.inflate(context, R.layout.custom_pull_down_header, this)
        mLoading = findViewById(R.id.iv_loading)
        //创建一个属性动画，使图像绕自身中心顺时针旋转
        animator = ObjectAnimator.ofFloat(mLoading, "rotation", 0f, 360f)
        animator?.duration = 1000
        animator?.repeatCount = ValueAnimator.INFINITE
    }

    override fun onStateChanged(
        refreshLayout: RefreshLayout,
        oldState: RefreshState,
        newState: RefreshState
    ) {
        when (newState) {
            // None ends the spin, and every other state starts it once, since isRunning skips a
            // second start.
            RefreshState.None -> animator?.cancel()
            else -> if (!animator!!.isRunning) animator?.start()
        }
    }

}
