package com.yalantis.ucrop

/**
 * What the crop fragments report to their screen: the image is loading, or a crop finished.
 */
interface UCropFragmentCallback {

    fun loadingProgress(showLoader: Boolean)

    fun onCropFinish(result: UCropFragment.UCropResult)
}
