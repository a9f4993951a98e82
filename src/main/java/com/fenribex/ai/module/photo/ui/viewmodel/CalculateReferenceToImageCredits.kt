/*
 * Works out the credit cost of a reference-image generation request and publishes it. It gathers
 * the ratio, the output size from resolveOutputSize, the current reference and the selected model.
 * It sends them to memberService.calculateCredits under the "refer_image_to_image" key, then posts
 * the result to _consumeCreditsLiveData.
 */
package com.fenribex.ai.module.photo.ui.viewmodel

import com.fenribex.ai.module.photo.entity.PhotoQuantity
import com.fenribex.ai.module.photo.entity.Ratio
import com.fenribex.ai.module.photo.entity.ReferImageToImageBody
import com.fenribex.ai.module.photo.entity.Resolution

internal suspend fun RmCreatePhotoViewModel.calculateReferenceToImageCredits(
    ratio: Ratio,
    resolution: Resolution,
    quantity: PhotoQuantity
) {
    val ratioLabel = ratio.label
    // This may be null when no reference is set, and then the image URL, mark and strength are
    // sent as null.
    val referImageType = referenceTypeLiveData.value
    val bindSize = resolveOutputSize(ratio, resolution)
    // With no model selected, the request falls back to the "seededit_3.0" mark.
    val selectedModel = _selectedModelLiveData.value
    // postValue allows this suspend function to finish on a background thread.
    _consumeCreditsLiveData.postValue(
        memberService.calculateCredits(
            "refer_image_to_image",
            ReferImageToImageBody(
                prompt = promptText,
                referImageOriginArr = getReferenceOriginImages(),
                referImageUri = referImageType?.referImageUrl,
                qty = quantity.quantity,
                width = bindSize.width,
                height = bindSize.height,
                ratio = ratioLabel,
                radioUi = ratioLabel,
                mark = referImageType?.mark,
                strength = referImageType?.strength,
                aiModelMark = selectedModel?.mark ?: "seededit_3.0",
                //是否使用无限点数
                unlimitFree = unlimitFreeValue
            )
        )
    )
}
