/*
 * Works out the credit cost of a text-to-image request and posts it to _consumeCreditsLiveData. It
 * sizes the output with resolveOutputSize and sends the prompt, ratio label, quantity and the
 * caller's modelVersion to memberService.calculateCredits under the "text_to_image" key.
 */
package com.fenribex.ai.module.photo.ui.viewmodel

import com.fenribex.ai.module.photo.entity.PhotoQuantity
import com.fenribex.ai.module.photo.entity.Ratio
import com.fenribex.ai.module.photo.entity.Resolution
import com.fenribex.ai.module.photo.entity.TextToImageBody

internal suspend fun RmCreatePhotoViewModel.calculateTextToImageCredits(
    ratio: Ratio,
    resolution: Resolution,
    quantity: PhotoQuantity,
    modelVersion: Int
) {
    val ratioLabel = ratio.label
    val bindSize = resolveOutputSize(ratio, resolution)
    // If no model is selected, the "seededit_3.0" mark is sent, the same fallback the reference
    // request uses.
    val selectedModel = _selectedModelLiveData.value
    _consumeCreditsLiveData.postValue(
        memberService.calculateCredits(
            "text_to_image",
            TextToImageBody(
                prompt = promptText,
                width = bindSize.width,
                height = bindSize.height,
                ratio = ratioLabel,
                radioUi = ratioLabel,
                genModel = modelVersion,
                aiModelMark = selectedModel?.mark ?: "seededit_3.0",
                //是否使用无限点数
                unlimitFree = unlimitFreeValue,
                qty = quantity.quantity,
            )
        )
    )
}
