/*
 * Shows a switch for personalized recommendations and keeps it in step with a value that
 * RecommendedSettingsViewModel loads and stores as 1 for on and 0 for off. A stored value flows
 * from the view model's LiveData into the switch. A user toggle flows back out to both the view
 * model and HomeServiceProxy. The applyingStoredValue flag lets the switch listener tell these two
 * paths apart. The description text ends in a coloured, clickable learn-more link that opens the
 * privacy policy page.
 */
package com.fenribex.ai.module.mine.ui

import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.fenribex.ai.module.common.agent.home.HomeServiceProxy
import com.fenribex.ai.module.common.base.BaseActivity
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.common.extensions.offsetStatusBarPadding
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.extensions.toImmersive
import com.fenribex.ai.module.common.helper.http.UrlInstance
import com.fenribex.ai.module.common.web.WebViewActivity
import com.fenribex.ai.module.mine.databinding.ActivityRecommendedSettingsBinding
import com.fenribex.ai.module.home.entity.UserBehaviorBean as PersonalizedRecommendBody
import com.fenribex.ai.module.mine.wm.RecommendedSettingsViewModel
import com.fenribex.ai.module.res.R

@Route(path = "/module_mine/recommended_settings_activity")
class RecommendedSettingsActivity : BaseActivity() {
    private val binding by ViewBindingProvider(ActivityRecommendedSettingsBinding::class.java).also {
        setViewProvider(it)
    }
    private val viewModel by viewModels<RecommendedSettingsViewModel>()
    /**
     * Set to true only while the observer writes isChecked, so the switch listener can ignore
     * changes that did not come from the user.
     */
    private var applyingStoredValue = false

    /**
     * 富文本  设置
     */
    private fun richTextView() {
        val text = getStr(R.string.rec_preference_desc)
        val wholeText = text + getStr(R.string.learn_more)
        val spannable = SpannableString(wholeText)
        // The span covers only the appended learn-more text. For example, a 20-character
        // description plus a 4-character link gives a span from 20 to 24.
        val start = text.length
        val end = wholeText.length
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebViewActivity.start(
                    this@RecommendedSettingsActivity,
                    UrlInstance.PRIVACY_POLICY,
                    getStr(R.string.privacy_policy)
                )
            }

            // Keeps the default link drawing but uses the brand colour and drops the underline.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = getColor(R.color.brandActive)
                ds.isUnderlineText = false
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)


        binding.tvDesc.text = spannable
        // Without LinkMovementMethod, the ClickableSpan never receives taps.
        binding.tvDesc.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun initView() {
        super.initView()
        toImmersive()
        binding.offsetStatusBarPadding()
        viewModel.getUserBehavior()
        // Maps 1 to checked and any other value, including 0, to unchecked.
        viewModel.personalizedRecommendValue.observe(this) {
            applyingStoredValue = true
            // Setting isChecked fires the checked-change listener. The flag around this line stops
            // a loaded value from being sent back as if the user had changed it.
            binding.swSwitchRecommend.isChecked = (it == 1)
            applyingStoredValue = false
        }
        binding.swSwitchRecommend.setOnCheckedChangeListener { v, isChecked ->
            if (applyingStoredValue) return@setOnCheckedChangeListener
            viewModel.setUserBehavior(
                PersonalizedRecommendBody(if (isChecked) 1 else 0)
            )
            // Uses the same 1/0 encoding as the view model call, so both receivers get the same
            // value.
            HomeServiceProxy.updateIndividuationData(if (isChecked) 1 else 0)
        }
        binding.ivBack.onLightClickListener {
            finish()
        }
        richTextView()
    }

}
