/*
 * A single-method callback passed to CropService.crop to receive an output path.
 */
package com.fenribex.ai.module.common.service

interface OnCropResultListener {
    fun onResult(outPath: String)
}
