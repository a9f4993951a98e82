/*
 * Declares the provider contract for cropping the image at path into outPath and reporting back
 * through OnCropResultListener.
 */
package com.fenribex.ai.module.common.service

import android.app.Activity
import com.alibaba.android.arouter.facade.template.IProvider

interface CropService : IProvider {

    /**
     * cropStyle defaults to null and isCropFreeStyle to false; because listener comes after them,
     * callers that skip those defaults pass listener by name.
     */
    fun crop(
        context: Activity,
        path: String,
        outPath: String,
        cropStyle: Pair<Float, Float>? = null,
        isCropFreeStyle : Boolean = false,
        listener : OnCropResultListener
    )
}
