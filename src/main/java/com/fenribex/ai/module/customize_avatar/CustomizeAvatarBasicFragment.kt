/*
 * Shows an introduction screen whose image comes from the lite avatar URL of the shared customize
 * config. The image reloads whenever that LiveData emits. A compare button opens a dialog that
 * notifies the host activity when shown and closes it when dismissed. The customize button hands
 * control back to the activity.
 */
package com.fenribex.ai.module.customize_avatar

import android.content.DialogInterface
import android.annotation.SuppressLint
import com.bumptech.glide.Glide
import com.fenribex.ai.module.common.base.BaseFragment
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.customize_avatar.databinding.FragmentCustomizeBasicVersionBinding
import com.fenribex.ai.module.res.R
import com.ws.libs.utils.corners
import com.ws.libs.utils.dpf

@SuppressLint("CheckResult")
class CustomizeAvatarBasicFragment : BaseFragment() {
    private val provider = ViewBindingProvider(FragmentCustomizeBasicVersionBinding::class.java)
    private val binding by provider
    init {
        // Hands the provider to BaseFragment at construction, before any lifecycle callback reads
        // binding.
        setViewProvider(provider)
    }

    override fun initObserve() {
        // Each emission reloads the image. A failed load shows ani_loading, and a pending load
        // shows the rm_ic20 loading icon.
        CustomizeConfigUtils.customizeConfigLiveData.observe(this){
            Glide.with(this).load(it.liteAvatarUrl).error(R.drawable.ani_loading).placeholder(R.drawable.rm_ic20_common_loading).into(binding.ivBasicIntroduce)
        }
    }

    override fun initView() {
        binding.tvCompare.setOnClickListener {
            QuicklyVersionCompareDialog().also {
                // Both listeners reach the activity only when the context is a
                // CustomizeAvatarActivity. In any other host the safe cast gives null and nothing
                // happens.
                it.onShowListener = DialogInterface.OnShowListener {
                    (context as? CustomizeAvatarActivity)?.onQuicklyVersionCompareDialogShow()
                }
                // Dismissing the compare dialog finishes the host activity rather than returning
                // to this screen.
                it.onDismissListener = DialogInterface.OnDismissListener {
                    (context as? CustomizeAvatarActivity)?.finish()
                }
            }.show(childFragmentManager,"CustomizeAvatarBasicFragment")
        }
        // The image corners use a 12 dp radius converted to pixels, while tvCustom uses the
        // helper's default radius.
        binding.ivBasicIntroduce.corners(12.dpf)
        binding.tvCustom.corners()

        // Passes 5 to the activity, where the pro fragment passes 2 from the same button.
        binding.tvCustom.setOnClickListener {
            (activity as? CustomizeAvatarActivity)?.onCustomizeNowBtnClick(5)
        }
    }
}
