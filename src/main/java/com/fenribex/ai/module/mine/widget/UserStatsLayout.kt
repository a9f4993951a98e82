/*
 * Shows a user's fans, follows, same and likes counts with a follow button, inflating its content
 * once through a binding that init adds as a child. Callers fill the counts from a UserInfoBean
 * with setData, label, style and show or hide the follow button, and register click callbacks for
 * the button and each of the four counters.
 */
package com.fenribex.ai.module.mine.widget

import DrawableLoader.ColorCompat
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import com.fenribex.ai.module.common.extensions.numberConvertToWorK
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.home.databinding.ViewUserStatsBinding
import com.fenribex.ai.module.mine.entity.UserInfoBean
import com.fenribex.ai.module.res.R
import com.ws.libs.utils.dpf

//用户统计
class UserStatsLayout(context: Context, attributeSet: AttributeSet) :
    LinearLayoutCompat(context, attributeSet) {
    /**
     * Inflated without a parent, so the root's own layout params are not applied until init adds
     * it to this layout.
     */
    private val binding by lazy { ViewUserStatsBinding.inflate(LayoutInflater.from(context)) }

    init {
        addView(binding.root)
    }

    fun setFollowText(text: String) {
        binding.tvFollow.text = text
        // Relabelling always reveals the button, so a hidden button becomes visible again whenever
        // setFollowText is called.
        isFollowVisible(View.VISIBLE)
    }

    fun setBtnStyle(status: Int) {
        // Status 1 or 3 gets the fillLight12 fill, while any other value, such as 0 or 2, gets
        // colorAccent; both use 8dp corners, and each call builds a fresh drawable.
        binding.tvFollow.background = if (status == 1 || status == 3) GradientDrawable().apply {
            setColor(ColorCompat.getPlastColor(context, R.color.fillLight12))
            cornerRadius = 8.dpf
        } else GradientDrawable().apply {
            setColor(ColorCompat.getPlastColor(context, R.color.colorAccent))
            cornerRadius = 8.dpf
        }
    }

    fun setData(userInfo: UserInfoBean) {
        // Each count goes through numberConvertToWorK before display; the follow button is left
        // untouched here.
        binding.tvFansCount.text = userInfo.fans.numberConvertToWorK()
        binding.tvlFollowCount.text = userInfo.follows.numberConvertToWorK()
        binding.tvlSameCount.text = userInfo.used.numberConvertToWorK()
        binding.tvLikeCount.text = userInfo.likes.numberConvertToWorK()
    }

    fun actionFollowClick(onClick: ((View) -> Unit)? = null) {
        // With the default null callback the click is still handled but does nothing.
        binding.tvFollow.onLightClickListener { onClick?.invoke(it) }
    }

    fun isFollowVisible(visibility: Int) {
        // Expects a View visibility constant such as View.VISIBLE or View.GONE.
        binding.tvFollow.visibility = visibility
    }

    /**
     * 粉丝
     */
    fun fansClick(onClick: (View) -> Unit) {
        binding.llFansCount.onLightClickListener { onClick(it) }
    }

    /** 关注 */
    fun followClick(onClick: (View) -> Unit) {
        binding.llFollowCount.onLightClickListener { onClick(it) }
    }

    /**
     * 同款
     */
    fun sameClick(onClick: (View) -> Unit) {
        binding.llSameCount.onLightClickListener { onClick(it) }
    }

    /**
     * 喜欢
     */
    fun likeClick(onClick: (View) -> Unit) {
        binding.llLikeCount.onLightClickListener { onClick(it) }
    }
}
