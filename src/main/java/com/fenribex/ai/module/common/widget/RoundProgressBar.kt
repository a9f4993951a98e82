/*
 * A circular progress view: a full ring drawn with one paint and, over it, an arc drawn with a
 * second paint. The arc starts at the top and sweeps clockwise in proportion to mProgress /
 * maxProgress. init reads the cap, both stroke widths, max, starting progress and both colors from
 * the RoundProgress attributes into the two paints. onMeasure works out the ring radius and the
 * arc's bounding square, and onDraw relies on them, so drawing needs a prior measure pass.
 */
package com.fenribex.ai.module.common.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.fenribex.ai.module.common.R
import kotlin.math.min

/**
 * The nullable context is asserted non-null before it reaches View. attrs is kept as a property so
 * init can read it after construction.
 */
class RoundProgressBar(context: Context?, private val attrs: AttributeSet?, defStyleAttr: Int) :
    View(context!!, attrs, defStyleAttr) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context) : this(context, null)

    private var mStrokeCap: Int = 0
    private var mStrokeWidth: Float = 0f
    private var mProgressStrokeWidth: Float =0f
    private lateinit var roundPaint: Paint
    private lateinit var progressPaint: Paint
    private var maxProgress: Float = 0f
    private var mProgress: Float = 0f
    private var mRadius: Float = 0f
    private var mWidth: Int = 0
    private var mHeight: Int = 0
    private lateinit var mRect: RectF

    private fun getRealSize(mesureSpec: Int): Int {
        val mode = MeasureSpec.getMode(mesureSpec)
        val size = MeasureSpec.getSize(mesureSpec)
        // Wrap specs take the offered size; unspecified specs fall back to the view's minimum
        // size, or the offered hint when that is larger.
        return if (mode == MeasureSpec.UNSPECIFIED) {
            maxOf(suggestedMinimumWidth, suggestedMinimumHeight, size)
        } else size
    }

    init {
        init()
    }

    @SuppressLint("CustomViewStyleable")
    private fun init() {
        var a = context.obtainStyledAttributes(attrs, R.styleable.RoundProgress)
        mStrokeCap = a.getInteger(R.styleable.RoundProgress_round_stroke_cap, 0)
        mStrokeWidth = a.getDimension(R.styleable.RoundProgress_round_width, 12f)
        mProgressStrokeWidth =
            a.getDimension(R.styleable.RoundProgress_round_progress_width, mStrokeWidth)
        maxProgress = a.getFloat(R.styleable.RoundProgress_round_maxProgress, 100f)
        mProgress = a.getFloat(R.styleable.RoundProgress_round_progress, 10f)
        val mRoundColor = a.getColor(R.styleable.RoundProgress_round_color, 0xff888888.toInt())
        val mProgressColor =
            a.getColor(R.styleable.RoundProgress_round_progress_color, 0xff0000ff.toInt())
        a.recycle()
        roundPaint = Paint()
        roundPaint.apply {
            style = Paint.Style.STROKE
            // A cap value of 0 gives butt ends; any other value gives round ends, for both paints.
            strokeCap = if (mStrokeCap == 0) Paint.Cap.BUTT else Paint.Cap.ROUND
            strokeWidth = mStrokeWidth
            color = mRoundColor
            // set anti alias so it smooths
            isAntiAlias = true
        }

        progressPaint=Paint()
        progressPaint.apply {
            style = Paint.Style.STROKE
            strokeCap = if (mStrokeCap == 0) Paint.Cap.BUTT else Paint.Cap.ROUND
            strokeWidth = mProgressStrokeWidth
            color = mProgressColor
            // set anti alias so it smooths
            isAntiAlias = true
        }

    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // This is the sweep in degrees: progress 25 of max 100 gives 90. It uses float division,
        // so a max of 0 yields an infinite or NaN sweep rather than an exception.
        val degress = mProgress / maxProgress * 360
        val xc=mWidth/2f
        val yc=mHeight/2f
        //draw circle round
        canvas.drawCircle(xc,yc,mRadius, roundPaint)
        // -90 degrees puts the start at 12 o'clock; useCenter false draws only the arc, not a
        // wedge.
        canvas.drawArc(mRect,-90f,degress,false, progressPaint)
    }

    @SuppressLint("DrawAllocation")
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        mWidth = getRealSize(widthMeasureSpec)
        mHeight = getRealSize(heightMeasureSpec)
        val lenght=min(mWidth,mHeight)

        // Ring and arc are inset by a full ring stroke width from the largest centred square. For
        // a 200x100 view with stroke 12, the length is 100 and the radius 38. The arc rect then
        // runs from (62,12) to (138,88), a square of side 76 that matches the ring.
        mRadius=lenght/2f-mStrokeWidth

        // 计算左上角和右下角的坐标，让 mRect 为圆的外接正方形
        val left: Float =(mWidth/2f)-(lenght/2)
        val top: Float =(mHeight/2f)-(lenght/2)
        val right: Float = (mWidth/2f)-(lenght/2)+lenght
        val bottom: Float =(mHeight/2f)-(lenght/2)+lenght
        mRect= RectF(left+mStrokeWidth,top+mStrokeWidth,right-mStrokeWidth,bottom-mStrokeWidth)
        setMeasuredDimension(mWidth, mHeight)
    }

    fun setProgress(progress:Float){
        this.mProgress=progress
        invalidate()
    }

    fun getMax():Float{
        return maxProgress
    }

    fun setProgressStrokeWidth(strokeWidth:Float){
        this.mProgressStrokeWidth=strokeWidth
        progressPaint.strokeWidth=strokeWidth
        invalidate()
    }

    fun setStrokeWidth(strokeWidth: Float){
        this.mStrokeWidth=strokeWidth
        // Radius and arc rect keep the inset from the old width until the next onMeasure.
        roundPaint.strokeWidth=strokeWidth
        invalidate()
    }
    fun setMax(max:Float){
        // No redraw is requested; the new max shows at the next draw.
        this.maxProgress=max
    }
}
