/*
 * A FrameLayout that inflates one ImageView and spins it with an endless linear RotateAnimation.
 * The constructor reads the drawable and size from XML attributes, with a 48dp square by default,
 * then applies them through setDrawable and setSize. setSize rebuilds the animation around the
 * image centre. The spin starts when the view becomes visible, or is attached while visible, and
 * is cleared when it is hidden or detached.
 */
package com.ws.libs.common.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import com.ws.libs.utils.getDp

//经典的菊花加载
class LoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val ivProgress: ImageView
    /**
     * Null until the constructor's setSize call creates it, hence the null-safe starts below.
     */
    private var operatingAnim: RotateAnimation? = null

    init {
        ivProgress = LayoutInflater.from(context)
            .inflate(R.layout.view_common_loading, this, true)
            .findViewById(R.id.ivLoading)

        //init our attrs
        // With no loadingDrawable attribute this stays null, so no background shows until
        // setDrawable is called.
        var drawableLoading: Drawable? = null
        // Defaults that are kept when the XML leaves out the width or height attribute.
        var drawableWidth: Int = getDp(48)
        var drawableHeight: Int = getDp(48)

        val array = context.obtainStyledAttributes(attrs, R.styleable.LoadingView)
        val count: Int = array.indexCount
        // indexCount and getIndex cover only the attributes actually set, so missing ones keep the
        // defaults above.
        for (i in 0 until count) {
            val attr = array.getIndex(i)
            if (attr == R.styleable.LoadingView_setLoadingDrawable) {
                drawableLoading = array.getDrawable(attr)
            } else if (attr == R.styleable.LoadingView_setDrawableWidth) {
                drawableWidth = array.getDimensionPixelSize(attr, 0)
            } else if (attr == R.styleable.LoadingView_setDrawableHeight) {
                drawableHeight = array.getDimensionPixelSize(attr, 0)
            }
        }
        // The TypedArray must be recycled once read and must not be used afterwards.
        array.recycle()

        setDrawable(drawableLoading)
        setSize(drawableWidth, drawableHeight)
    }

    /**
     * Overridden so every visibility change, whether from XML, the property or show and hide,
     * starts or stops the spin.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        when (visibility) {
            VISIBLE -> {
                operatingAnim?.let {
                    ivProgress.startAnimation(it)
                }
            }
            INVISIBLE -> {
                ivProgress.clearAnimation()
            }
            GONE -> {
                ivProgress.clearAnimation()
            }
        }
    }

    /**
     * Setting VISIBLE already starts the spin through the override; startAnimation is then called
     * again with the same animation.
     */
    fun show(){
        visibility = VISIBLE
        operatingAnim?.let {
            ivProgress.startAnimation(it)
        }
    }

    fun hide(){
        visibility = GONE
        ivProgress.clearAnimation()
    }

    /**
     * Restarts the spin on reattach, because detaching cleared it; a view that is not visible at
     * that point stays still.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (visibility == VISIBLE) {
            operatingAnim?.let {
                ivProgress.startAnimation(it)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        ivProgress.clearAnimation()
    }

    fun setDrawable(drawable: Drawable?) {
        ivProgress.background = drawable
    }

    /**
     * The new animation is only built here; it runs once show, a visibility change or an attach
     * starts it.
     */
    fun setSize(width: Int, height: Int) {
        val layoutParams = ivProgress.layoutParams
        if (layoutParams != null) {
            layoutParams.width = width
            layoutParams.height = height
        }
        ivProgress.layoutParams = layoutParams

        // The old animation is cancelled so the new one can use a pivot from the new size.
        if (operatingAnim != null) {
            operatingAnim!!.cancel()
            operatingAnim = null
        }
        // Ends at 359 because 360 draws the same frame as 0. Pivot is (width/2, height/2); for a
        // 96px by 96px size it is (48, 48).
        operatingAnim = RotateAnimation(
            0f, 359f, (width / 2).toFloat(), (height / 2).toFloat()
        ).apply {
            // One full turn per second, repeated forever at constant speed; fillAfter keeps the
            // last angle when it stops.
            duration = 1000
            repeatCount = Animation.INFINITE
            fillAfter = true
            interpolator = LinearInterpolator()
        }

    }
}
