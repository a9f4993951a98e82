/*
 * Mirrors the basic fragment, but the introduction image comes from the config's pro avatar URL.
 * Each config emission reloads that image. The compare dialog reports to the host activity when it
 * is shown, and dismissing it closes that activity. The customize button forwards a fixed value to
 * the activity's handler.
 */
package com.fenribex.ai.module.customize_avatar

import android.content.DialogInterface
import android.annotation.SuppressLint
import com.bumptech.glide.Glide
import com.fenribex.ai.module.common.base.BaseFragment
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.customize_avatar.databinding.FragmentCustomizeProVersionBinding
import com.fenribex.ai.module.res.R
import com.ws.libs.utils.corners
import com.ws.libs.utils.dpf

@SuppressLint("CheckResult")
class CustomizeAvatarProFragment : BaseFragment() {
    private val provider = ViewBindingProvider(FragmentCustomizeProVersionBinding::class.java)
    private val binding by provider
    init {
        setViewProvider(provider)
    }

    override fun initObserve() {
        // Calls the base implementation first, which the basic fragment does not do.
        super.initObserve()
        CustomizeConfigUtils.customizeConfigLiveData.observe(this){
            // rm_ic24 serves as both placeholder and error image, so a failed load keeps showing
            // the loading icon.
            Glide.with(this).load(it.proAvatarUrl).error(R.drawable.rm_ic24_common_loading).placeholder(R.drawable.rm_ic24_common_loading).into(binding.ivProIntroduce)
        }
    }

    override fun initView() {
        binding.tvCompare.setOnClickListener {
            QuicklyVersionCompareDialog().also {
                // Casts context rather than activity, so the callbacks fire only while the
                // fragment is attached to a CustomizeAvatarActivity.
                it.onShowListener = DialogInterface.OnShowListener {
                    (context as? CustomizeAvatarActivity)?.onQuicklyVersionCompareDialogShow()
                }
                // Any dismissal of the dialog ends the whole activity.
                it.onDismissListener = DialogInterface.OnDismissListener {
                    (context as? CustomizeAvatarActivity)?.finish()
                }
            }.show(childFragmentManager,"CustomizeAvatarProFragment")
        }
        binding.ivProIntroduce.corners(12.dpf)
        binding.tvCustom.corners()

        // Passes 2, the value that distinguishes this screen from the basic one, which passes 5.
        binding.tvCustom.setOnClickListener {
            (activity as? CustomizeAvatarActivity)?.onCustomizeNowBtnClick(2)
        }
    }
}
