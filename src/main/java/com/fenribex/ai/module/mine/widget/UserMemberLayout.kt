/*
 * Renders the membership card. A fixed-height bound layout is added at construction, and checkVip
 * later fills the button label, badge, non-member text and tips line from a VipInfo. The three
 * paid tiers follow one pattern and differ only in label and badge drawable. Their tips come from
 * viTipsText, which shows either the next renewal or the expiry time. Until checkVip is called the
 * card shows only the layout's defaults.
 */
package com.fenribex.ai.module.mine.widget

import config.LocaleFlags as RegionFlags

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat

import com.fenribex.ai.module.common.entity.VipInfo
import com.fenribex.ai.module.common.entity.VipType
import com.fenribex.ai.module.common.extensions.formatTimestampWithPattern
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.lang.LanguageInstance
import com.fenribex.ai.module.home.databinding.ViewUserMemberBinding
import com.fenribex.ai.module.res.R
import com.ws.libs.utils.getDp
import com.ws.libs.utils.gone
import com.ws.libs.utils.visible

class UserMemberLayout(context: Context, attributeSet: AttributeSet) :
    LinearLayoutCompat(context, attributeSet) {

    private val bindingMember by lazy {
        ViewUserMemberBinding.inflate(LayoutInflater.from(context))
    }

    init {
        // The card height is fixed at 56 dp converted to pixels, while the width fills the parent.
        addView(bindingMember.root, LayoutParams(LayoutParams.MATCH_PARENT, 56.getDp()))
    }

    /**
     * Writes to tvVipTips whatever textView is passed in, using that view only for its context and
     * resources. renewTime and expiredTime are multiplied by 1000 before formatting, so 1700000000
     * is passed on as 1700000000000.
     */
    private fun viTipsText(textView: TextView, vipInfo: VipInfo) {
        if (vipInfo.isAutoRenewal) {
            bindingMember.tvVipTips.text = textView.context.getString(
                R.string.next_renewal_time,
                (vipInfo.renewTime * 1000).formatTimestampWithPattern()
            )
        } else {
            // The expiry line joins the label and the formatted time with a full-width colon
            // instead of using a format argument.
            bindingMember.tvVipTips.text =
                "${textView.resources.getString(R.string.expiration_time)}：${(vipInfo.expiredTime * 1000).formatTimestampWithPattern()}"
        }
    }

    fun checkVip(vipInfo: VipInfo, clickListener: (View) -> Unit) {
        when (vipInfo.vipType) {
            // Free users see the subscribe label and the non-member text with no badge, and the
            // tips line lists benefits instead of a time.
            VipType.FREE -> {
                bindingMember.tvGetPro.text = getStr(R.string.subscribe_now)
                bindingMember.ivVipIcon.gone()
                bindingMember.tvNotVip.visible()
                bindingMember.tvVipTips.text =
                    resources.getString(R.string.monthly_points) + "  |  " + resources.getString(
                        R.string.quick_generation
                    )
            }

            VipType.BASIC -> {
                bindingMember.tvGetPro.text = getStr(R.string.upgrade_immediately)
                bindingMember.ivVipIcon.visible()
                bindingMember.tvNotVip.gone()
                viTipsText(bindingMember.tvVipTips, vipInfo)
                // Non-overseas builds use the cn badge. Overseas builds pick ja for Japanese and
                // en for any other language.
                if (RegionFlags.isOverseas) {
                    if (LanguageInstance.isJapan()) {
                        bindingMember.ivVipIcon.setImageResource(com.fenribex.ai.module.home.R.drawable.rm_membership_ja_basic)
                    } else {
                        bindingMember.ivVipIcon.setImageResource(com.fenribex.ai.module.home.R.drawable.rm_membership_en_basic)
                    }
                } else {
                    bindingMember.ivVipIcon.setImageResource(com.fenribex.ai.module.home.R.drawable.rm_membership_cn_basic)
                }
            }

            VipType.ADVANCE -> {
                bindingMember.tvGetPro.text = getStr(R.string.upgrade_immediately)
                bindingMember.ivVipIcon.visible()
                bindingMember.tvNotVip.gone()
                viTipsText(bindingMember.tvVipTips, vipInfo)
                if (RegionFlags.isOverseas) {
                    if (LanguageInstance.isJapan()) {
                        bindingMember.ivVipIcon.setImageResource(com.fenribex.ai.module.home.R.drawable.rm_membership_ja_advance)
                    } else {
                        bindingMember.ivVipIcon.setImageResource(com.fenribex.ai.module.home.R.drawable.rm_membership_en_advance)
                    }
                } else {
                    bindingMember.ivVipIcon.setImageResource(com.fenribex.ai.module.home.R.drawable.rm_membership_cn_advance)
                }
            }

            VipType.PREMIUM -> {
                // Only premium shows the view-benefits label, while basic and advance show the
                // upgrade label.
                bindingMember.tvGetPro.text = getStr(R.string.view_member_benefits)
                bindingMember.ivVipIcon.visible()
                bindingMember.tvNotVip.gone()
                viTipsText(bindingMember.tvVipTips, vipInfo)
                if (RegionFlags.isOverseas) {
                    if (LanguageInstance.isJapan()) {
                        bindingMember.ivVipIcon.setImageResource(com.fenribex.ai.module.home.R.drawable.rm_membership_ja_pro)
                    } else {
                        bindingMember.ivVipIcon.setImageResource(com.fenribex.ai.module.home.R.drawable.rm_membership_en_pro)
                    }
                } else {
                    bindingMember.ivVipIcon.setImageResource(com.fenribex.ai.module.home.R.drawable.rm_membership_cn_pro)
                }
            }
        }

        // The listener is set on every call whatever the tier, so clicks anywhere on the card go
        // to the caller's lambda.
        bindingMember.root.onLightClickListener {
            clickListener(it)
        }
    }

}
