/*
 * Hosts a row of credit, gift, message and setting controls inside a LinearLayoutCompat. Its
 * binding is inflated and the default click actions for setting and credit are installed at
 * construction. Each click method takes an optional lambda: when it is null the built-in action
 * runs, otherwise the lambda receives the clicked view. Gift and message get no listener until
 * their methods are called.
 */
package com.fenribex.ai.module.mine.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import androidx.appcompat.widget.LinearLayoutCompat

import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.helper.arouter.forwardBuyCredits
import com.fenribex.ai.module.common.helper.arouter.forwardSetting
import com.fenribex.ai.module.home.R
import com.fenribex.ai.module.home.databinding.ViewUserBaseFeatureBinding
import com.fenribex.ai.module.mine.track.MineTrackManager
import com.ws.thirds.pay.common.PayTrackData

class UserBaseFeatureLayout(context: Context, attributeSet: AttributeSet) :
    LinearLayoutCompat(context, attributeSet) {

    /**
     * The binding is inflated without a parent, so init must add its root itself, and that is
     * where the lazy value is first read.
     */
    private val binding by lazy {
        ViewUserBaseFeatureBinding.inflate(LayoutInflater.from(context))
    }

    init {
        addView(binding.root, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))

        settingClick()
        creditClick()
    }

    /**
     * The default action records a credits click, then opens the buy-credits screen tagged with a
     * fixed source string.
     */
    fun creditClick(onClick: ((View) -> Unit)? = null) {
        binding.tvCredit.onLightClickListener {
            if (onClick == null) {
                MineTrackManager.creditsClick()
                forwardBuyCredits(PayTrackData("fenribex_my_credits_android"))
            } else {
                onClick(it)
            }
        }
    }

    fun getGiftView(): ImageView {
        return binding.ivGift
    }

    fun giftClick(block: (View) -> Unit) {
        binding.ivGift.onLightClickListener { block(it) }
    }

    fun messageClick(onClick: ((View) -> Unit)? = null) {
        binding.ivMessage.onLightClickListener {
            if (onClick == null) {
                MineTrackManager.messageClick()
            } else {
                onClick(it)
            }
        }
    }

    fun setCreditTotal(creditTotal: Int) {
        binding.tvCredit.text = "$creditTotal"
    }

    /**
     * Always makes the message icon visible, using the tips drawable when unread and the normal
     * one otherwise.
     */
    fun setUnreadState(unread: Boolean) {
        binding.ivMessage.visibility = View.VISIBLE
        binding.ivMessage.setImageResource(if (unread) R.drawable.rm_ic24_mine_message_tips else R.drawable.rm_mine_normal)
    }

    fun settingClick(onClick: ((View) -> Unit)? = null) {
        binding.ivSetting.onLightClickListener {
            if (onClick == null) {
                forwardSetting()
            } else {
                onClick(it)
            }
        }
    }
}
