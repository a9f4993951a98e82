package com.fenribex.ai.module.create.video.ui

import com.fenribex.ai.module.common.base.BaseFragment
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.create.video.databinding.FragmentReferVideoToVideoBinding

/**
 * The video-to-video tab of VideoExtendActivity, written from its callers: its layout and closePanel.
 */
class ReferVideoToVideoFragment : BaseFragment() {

    private val binding: FragmentReferVideoToVideoBinding by ViewBindingProvider(FragmentReferVideoToVideoBinding::class.java).also { setViewProvider(it) }

    fun closePanel(isNeedFinish: Boolean = false) {
        // An open panel is closed first; only with none showing does the request finish the activity.
        binding.panelLayout.getCurrentShowPanelTag()?.let {
            binding.panelLayout.hidePanel(it)
            return
        }
        if (isNeedFinish) requireActivity().finish()
    }
}
