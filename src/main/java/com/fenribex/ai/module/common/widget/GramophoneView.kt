/*
 * Builds a record player from five image views stacked in one FrameLayout and animates it. play()
 * swings the tonearm onto the record and then spins the vinyl without end, and stop() cancels that
 * and swings the arm back out. Each start rebuilds its animators and keeps them in fields, so
 * play() and stop() can check isRunning and ignore repeated calls, and the subclass can reuse
 * them. The playing flag is kept when the view is detached: detaching cancels the spin and
 * reattaching starts it again.
 */
package com.fenribex.ai.module.common.widget

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import app.log.LogFacade
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.fenribex.ai.module.common.extensions.loadCircularImage
import com.fenribex.ai.module.common.glide.CloudStorageUrl
import com.fenribex.ai.module.res.R
import com.ws.libs.utils.getDp
import com.ws.libs.utils.getDpf

/**
 * 老式唱片机形，转动唱片
 *
 */
open class GramophoneView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val ivGramophoneBg: ImageView
    internal val ivVinyl: ImageView

    /** 唱片机摇臂  */
    internal val ivTonearm: ImageView

    /** 唱片封面  */
    internal val ivCover: ImageView

    /** 播放暂停按钮  */
    private val ivPlay: ImageView
    /**
     * Set true by play() and false by stop() and reset(). playOrStop() flips it without touching
     * any animator, and onAttachedToWindow() reads it.
     */
    var playing: Boolean = false
        private set
    /**
     * While the endless spin inside this set runs, isRunning stays true, and that is what makes
     * play() return early.
     */
    internal var playAnimator: AnimatorSet? = null
    internal var playOffsetAnimator: ObjectAnimator? = null
    internal var rotateAnimator: ObjectAnimator? = null
    /**
     * Built by the stopAnimator getter. stop() does nothing while this is running.
     */
    private var stopOffsetAnimator: ObjectAnimator? = null

    /** 默认的宽度以及高度  */
    private var defaultSize = getDp(DEFAULT_SIZE)
    /**
     * Removes listeners before cancelling so no cancel or end callbacks fire, then builds a new
     * set. The arm turns to 0 degrees in 600 ms, then the vinyl turns 360 degrees every 5000 ms at
     * constant speed, forever. Both start from the current angles, so a vinyl cancelled at 90
     * degrees resumes turning from 90 to 450.
     */
    open fun getPlayAnimator(): AnimatorSet {
        playAnimator?.apply {
            // 先取消上一次的动画，防止两个动画冲突
            removeAllListeners()
            cancel()

            playOffsetAnimator?.removeAllListeners()
            playOffsetAnimator?.cancel()

            rotateAnimator?.removeAllListeners()
            rotateAnimator?.cancel()
        }
        playAnimator = AnimatorSet()
        playOffsetAnimator =
            ObjectAnimator.ofFloat(ivTonearm, "rotation", ivTonearm.rotation, 0f)
                .apply { setDuration(600) }
        // 属性动画
        rotateAnimator =
            ObjectAnimator.ofFloat(ivVinyl, "rotation", ivVinyl.rotation, ivVinyl.rotation + 360f)
                .apply { setDuration(5000) }.apply { repeatCount = -1 }.apply { interpolator =
                LinearInterpolator()
            }

        // playSequentially holds the spin back until the arm has landed.
        playAnimator?.playSequentially(playOffsetAnimator, rotateAnimator)

        return playAnimator!!
    }

    /**
     * Each read cancels the previous arm-out animator and builds a new one from the arm's current
     * angle to 30 degrees, the resting angle set in init.
     */
    val stopAnimator: ObjectAnimator
        /** 停止动画  */
        get() {
            stopOffsetAnimator?.removeAllListeners()
            stopOffsetAnimator?.cancel()

            stopOffsetAnimator =
                ObjectAnimator.ofFloat(ivTonearm, "rotation", ivTonearm.rotation, 30f)
                    .apply { setDuration(600) }

            return stopOffsetAnimator!!
        }

    /**
     * 定义唱片机view
     *
     * @param context [Context]
     * @param attrs [AttributeSet]
     * @param defStyleAttr int
     */
    init {
        // 获取xml中配置的宽度以及高度
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(
                attrs, com.fenribex.ai.module.common.R.styleable.GramophoneView, 0, 0
            )
            // Reads the defaultSize attribute as a pixel dimension. If it is absent, the same
            // getDp(DEFAULT_SIZE) as the field initializer is used.
            defaultSize = typedArray.getDimensionPixelSize(
                com.fenribex.ai.module.common.R.styleable.GramophoneView_defaultSize, getDp(DEFAULT_SIZE)
            )

            // 回收typedArray
            typedArray.recycle()
        }

        // 初始化唱片机相关控件
        ivGramophoneBg = AppCompatImageView(context)
        ivVinyl = AppCompatImageView(context)
        ivTonearm = AppCompatImageView(context)
        ivCover = AppCompatImageView(context)
        ivPlay = AppCompatImageView(context)

        // 设置 摇臂 锚点
        ivTonearm.apply {
            // An explicit pivot makes the arm swing about that point instead of its center. The
            // starting 30 degrees matches the angle that stop() returns to.
            pivotX = getDpf(52)
            pivotY = getDpf(71)
            rotation = 30f
        }

        var layoutParams:LayoutParams

        // 唱片机背景
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT).also {
            it.gravity = Gravity.CENTER
        }
        // Children are drawn in the order they are added, so the tonearm, added last, is drawn
        // over the cover and the play button.
        addView(ivGramophoneBg, layoutParams)

        // 唱片
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT).also {
            it.gravity = Gravity.CENTER
        }
        addView(ivVinyl, layoutParams)

        // 唱片封面
        layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).also {
            it.gravity = Gravity.CENTER
            // These are fixed fractions of defaultSize as it is when init runs. With 1000 px, the
            // cover is 370 px square and the button 160 px square. setDefaultSize() does not
            // recompute them.
            it.height = (defaultSize * 0.37f).toInt()
            it.width = (defaultSize * 0.37f).toInt()
        }
        addView(ivCover, layoutParams)

        // 暂停播放按钮
        layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).also {
            it.gravity = Gravity.CENTER
            it.height = (defaultSize * 0.16f).toInt()
            it.width = (defaultSize * 0.16f).toInt()
        }
        addView(ivPlay, layoutParams)
        // 摇臂
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT).also {
            it.gravity = Gravity.CENTER
        }
        addView(ivTonearm, layoutParams)

        ivPlay.setImageResource(R.drawable.rm_ic48_play)
        // The button stays hidden until stop() or showPlayIcon(true) shows it.
        ivPlay.visibility = GONE

        Glide.with(context).load(R.drawable.rm_image350_audio03).into(ivGramophoneBg)
        Glide.with(context).load(R.drawable.rm_image350_audio02).into(ivVinyl)
        Glide.with(context).load(R.drawable.rm_ic360_audio).transform(CircleCrop()).into(ivCover)
        Glide.with(context).load(R.drawable.rm_image350_audio01).into(ivTonearm)
    }

    override fun onMeasure(
        widthMeasureSpec: Int, heightMeasureSpec: Int
    ) {
        // 宽高的测量模式
        val widthSpeMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightSpeMode = MeasureSpec.getMode(heightMeasureSpec)

        // 宽高值大小
        var widthSize = MeasureSpec.getSize(widthMeasureSpec)
        var heightSize = MeasureSpec.getSize(heightMeasureSpec)

        // Only AT_MOST (wrap_content) sides become defaultSize, even when that exceeds the
        // parent's limit. EXACTLY and UNSPECIFIED sides keep the spec size. For example, a width
        // of match_parent at 1080 px and a height of wrap_content measure 1080 by defaultSize.
        when {
            widthSpeMode == MeasureSpec.AT_MOST && heightSpeMode == MeasureSpec.AT_MOST -> {
                // wrap_content模式，使用自定义的默认宽高
                widthSize = defaultSize
                heightSize = defaultSize
            }

            widthSpeMode == MeasureSpec.AT_MOST -> {
                widthSize = defaultSize
            }

            heightSpeMode == MeasureSpec.AT_MOST -> {
                heightSize = defaultSize
            }
        }

        // The final sizes are passed to FrameLayout as EXACTLY specs, so the children are measured
        // against exactly this size.
        setMeasuredDimension(widthSize, heightSize)

        // 调用父类onMeasure方法给widthSize和getHeightSize赋予最新值
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY)
        )
    }

    override fun onVisibilityChanged(
        changedView: View, visibility: Int
    ) {
        super.onVisibilityChanged(changedView, visibility)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Playback was on when the view was detached, so the rotation starts again.
        if (playing && playAnimator?.isRunning != true) {
            getPlayAnimator().start()
        }
    }

    override fun onDetachedFromWindow() {
        // Only the set is cancelled. playing stays true, so a later reattach builds and starts a
        // new set.
        playAnimator?.cancel()
        super.onDetachedFromWindow()
    }

    /**
     * 播放
     */
    fun play() {
        LogFacade.debug("AudioPlayer", "play-")
        if (playAnimator != null && playAnimator!!.isRunning) {
            return
        }

        LogFacade.debug("AudioPlayer", "play--")

        // A half-finished arm-out is cancelled so the new arm-in starts from wherever the arm
        // stopped.
        if (stopOffsetAnimator != null && stopOffsetAnimator!!.isRunning) {
            stopOffsetAnimator?.cancel()
        }

        getPlayAnimator().start()
        ivPlay.visibility = GONE
        playing = true
    }

    /**
     * 播放或者停止
     */
    fun playOrStop() {
        playing = !playing
    }

    /**
     * 重置唱片机到初始状态
     */
    fun reset() {
        ivPlay.visibility = GONE
        playing = false
    }

    /**
     * 设置封面
     */
    fun setCover(coverUrl: String?, placeholderResId: Int = R.drawable.rm_bg_tts46) {
        ivCover.loadCircularImage(context, coverUrl, placeholderResId)
    }

    /**
     * 设置默认宽高
     */
    fun setDefaultSize(size: Int) {
        // Converts the value with getDp, the same as DEFAULT_SIZE. requestLayout makes onMeasure
        // pick up the new size.
        this.defaultSize = getDp(size)
        this.requestLayout()
    }

    /**
     * 展示播放按钮，区分状态
     */
    fun showPlayIcon(isShow: Boolean = false) {
        ivPlay.visibility = if (isShow) VISIBLE else GONE
    }

    /**
     * 停止播放
     */
    fun stop() {
        LogFacade.debug("AudioPlayer", "stop-")
        // While the arm is already moving out, repeated calls return here.
        if (stopOffsetAnimator != null && stopOffsetAnimator!!.isRunning) {
            return
        }

        LogFacade.debug("AudioPlayer", "stop--")
        if (playAnimator != null && playAnimator!!.isRunning) {
            // Cancelling leaves the vinyl at its current angle, and the next play() resumes from
            // that angle.
            playAnimator?.cancel()
        }

        stopAnimator.start()
        ivPlay.visibility = VISIBLE

        playing = false
    }

    fun setCover(coverUrl: CloudStorageUrl) {
        // Shows the default cover drawable while loading and on failure. The loaded image is
        // cropped to a circle.
        Glide.with(context).load(coverUrl).placeholder(R.drawable.rm_ic360_audio)
            .error(R.drawable.rm_ic360_audio).transform(CircleCrop()).into(ivCover)
    }

    companion object {
        /**
         * 默认唱片机控件宽高为 350
         */
        private const val DEFAULT_SIZE = 350
    }
}
