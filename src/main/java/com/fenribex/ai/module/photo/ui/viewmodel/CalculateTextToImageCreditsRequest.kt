/*
 * Prices a text-to-image generation from ratio, resolution, quantity and mode plus the view
 * model's prompt, sent empty when null, and posts the result to the consume-credits LiveData.
 */
package com.fenribex.ai.module.photo.ui.viewmodel

import com.fenribex.ai.module.photo.entity.GenerateMode
import com.fenribex.ai.module.photo.entity.PhotoQuantity
import com.fenribex.ai.module.photo.entity.Ratio
import com.fenribex.ai.module.photo.entity.Resolution
import com.fenribex.ai.module.photo.entity.TextToImageBody

internal suspend fun CreatePhotoViewModel.calculateTextToImageCreditsRequest(
    ratio: Ratio,
    resolution: Resolution,
    quantity: PhotoQuantity,
    generateMode: GenerateMode?
) {
    val ratioString = ratio.label
    val size = getSize(ratio, resolution)
    // genModel is 0 unless the mode's version parses as an integer, e.g. "2" sends 2 but "2.0"
    // sends 0.
    val result = memberService.calculateCredits(
        "text_to_image",
        TextToImageBody(
            prompt = prompt?.toString().orEmpty(),
            width = size.width,
            height = size.height,
            ratio = ratioString,
            radioUi = ratioString,
            genModel = generateMode?.version?.toIntOrNull() ?: 0,
            aiModelMark = "seededit_3.0",
            unlimitFree = 0,
            qty = quantity.quantity
        )
    )
    _consumeCreditsLiveData.postValue(result)
}
