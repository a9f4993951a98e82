/*
 * Prices a refer-image-to-image generation from the view model's current reference type and
 * prompt, sending a null prompt as an empty string, and posts the result to the consume-credits
 * LiveData.
 */
package com.fenribex.ai.module.photo.ui.viewmodel

import com.fenribex.ai.module.photo.entity.PhotoQuantity
import com.fenribex.ai.module.photo.entity.Ratio
import com.fenribex.ai.module.photo.entity.ReferImageToImageBody
import com.fenribex.ai.module.photo.entity.Resolution

internal suspend fun CreatePhotoViewModel.calculateImageToImageCreditsRequest(
    ratio: Ratio,
    resolution: Resolution,
    quantity: PhotoQuantity
) {
    val ratioString = ratio.label
    // Reads the LiveData's current value, so a change still pending in postValue is not seen; if
    // it is null, refer URL, mark and strength are sent null and buildOriginArr gets only the view
    // model's originImageUrl.
    val referenceTypeCurrent = _referenceTypeLiveData.value
    val size = getSize(ratio, resolution)
    val result = memberService.calculateCredits(
        "refer_image_to_image",
        ReferImageToImageBody(
            prompt = prompt?.toString().orEmpty(),
            referImageOriginArr = buildOriginArr(
                referenceTypeCurrent?.originImageUrl,
                originImageUrl
            ),
            referImageUri = referenceTypeCurrent?.referImageUrl,
            qty = quantity.quantity,
            width = size.width,
            height = size.height,
            ratio = ratioString,
            radioUi = ratioString,
            mark = referenceTypeCurrent?.mark,
            strength = referenceTypeCurrent?.strength,
            aiModelMark = "seededit_3.0",
            unlimitFree = 0
        )
    )
    _consumeCreditsLiveData.postValue(result)
}
