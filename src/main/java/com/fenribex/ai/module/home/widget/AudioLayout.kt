/*
 * Stacks a round cover image centered over a vinyl record image, with both sizes taken from the
 * screen width. The record drawable is loaded once at construction, and callers then only swap the
 * cover or toggle the record.
 */
package com.fenribex.ai.module.home.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.fenribex.ai.module.common.extensions.loadCircularImage
import com.ws.libs.utils.gone
import com.ws.libs.utils.visible

class AudioLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val ivVinyl by lazy { AppCompatImageView(context) }
    private val ivCover by lazy { AppCompatImageView(context) }

    init {
        addView(
            ivVinyl,
            LayoutParams(
                resources.displayMetrics.widthPixels.div(2.5f).toInt(),
                resources.displayMetrics.widthPixels.div(2.5f).toInt(),
                Gravity.CENTER
            )
        )
        // The cover is added second so it draws over the record. On a 1080 px wide screen the
        // record is 432 px square and the cover 163 px square.
        addView(
            ivCover,
            LayoutParams(
                resources.displayMetrics.widthPixels.div(6.6f).toInt(),
                resources.displayMetrics.widthPixels.div(6.6f).toInt(),
                Gravity.CENTER
            )
        )

        Glide.with(context)
            .load(com.fenribex.ai.module.res.R.drawable.rm_image350_audio02)
            .into(ivVinyl)
    }

    fun setCover(coverUrl: String?) {
        ivCover.loadCircularImage(context, coverUrl, 0)
    }

    /**
     * Only the record is toggled here and in setIvVinylVisible, so the cover stays in place.
     */
    fun setIvVinylGone() {
        ivVinyl.gone()
    }

    fun setIvVinylVisible() {
        ivVinyl.visible()
    }
}
