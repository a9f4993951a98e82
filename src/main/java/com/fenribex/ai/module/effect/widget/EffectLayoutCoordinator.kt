package com.fenribex.ai.module.effect.widget

import com.fenribex.ai.module.common.widget.LayoutCoordinator
import com.fenribex.ai.module.effect.databinding.ActivityAiEffectNewBinding

/**
 * Lifts the effect screen above the keyboard and redraws the upload slots, whose captions and
 * buttons hide while the keyboard shows.
 */
class EffectLayoutCoordinator(private val binding: ActivityAiEffectNewBinding) : LayoutCoordinator(binding.root) {

    override fun onShowing() {
        binding.uploadImagesLayout.notifyDataChanged(false)
    }

    override fun onHidden() {
        binding.uploadImagesLayout.notifyDataChanged(false)
    }
}
