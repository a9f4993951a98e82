/*
 * Asks the member service what a photo generation would cost and posts the answer to the view
 * model's consume-credits LiveData. The reference type picks the body: with no local, origin or
 * refer image it is priced as text-to-image. Otherwise it is priced as refer-image-to-image, with
 * mark, strength and an origin array built from the reference and the view model's originImageUrl.
 * Both branches take width and height from getSize and send the ratio label as both ratio fields.
 */
package com.fenribex.ai.module.photo.ui.viewmodel

import com.fenribex.ai.module.photo.entity.GenerateMode
import com.fenribex.ai.module.photo.entity.PhotoQuantity
import com.fenribex.ai.module.photo.entity.Ratio
import com.fenribex.ai.module.photo.entity.ReferImageToImageBody
import com.fenribex.ai.module.photo.entity.ReferenceType
import com.fenribex.ai.module.photo.entity.Resolution
import com.fenribex.ai.module.photo.entity.TextToImageBody

internal suspend fun CreatePhotoViewModel.calculateCreditsRequest(
    ratio: Ratio,
    resolution: Resolution,
    resourceType: ReferenceType,
    quantity: PhotoQuantity,
    generateMode: GenerateMode?,
    prompt: String
) {
        val ratioString = ratio.label
        val size = getSize(ratio, resolution)
        // Without any reference image the cost is that of text-to-image
        if (resourceType.localImagePath.isNullOrEmpty()
            && resourceType.originImageUrl.isNullOrEmpty()
            && resourceType.referImageUrl.isNullOrEmpty()
        ) {
            // genModel falls back to 0 when the mode or its version is null or is not a plain
            // integer, e.g. version "3" sends 3 and "v3" sends 0.
            val result = memberService.calculateCredits(
                "text_to_image",
                TextToImageBody(
                    prompt = prompt,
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
            // postValue may be called off the main thread; if several results are posted before
            // dispatch, observers receive only the last one.
            _consumeCreditsLiveData.postValue(result)
        } else {
            val result = memberService.calculateCredits(
                "refer_image_to_image",
                ReferImageToImageBody(
                    prompt = prompt,
                    referImageOriginArr = buildOriginArr(
                        resourceType.originImageUrl,
                        originImageUrl
                    ),
                    referImageUri = resourceType.referImageUrl,
                    qty = quantity.quantity,
                    width = size.width,
                    height = size.height,
                    ratio = ratioString,
                    radioUi = ratioString,
                    mark = resourceType.mark,
                    strength = resourceType.strength,
                    aiModelMark = "seededit_3.0",
                    unlimitFree = 0
                )
            )
            _consumeCreditsLiveData.postValue(result)
        }
}
