/*
 * Declares a provider contract that opens the creative guide from an activity. The caller supplies
 * the params and its own ActivityResultLauncher.
 */
package com.fenribex.ai.module.common.service

import android.app.Activity
import androidx.activity.result.ActivityResultLauncher
import com.alibaba.android.arouter.facade.template.IProvider
import com.fenribex.ai.module.common.entity.CreativeGuideParams

interface CreativeGuideService : IProvider {
    fun forwardCreativeGuide(
        activity: Activity,
        launcher: ActivityResultLauncher<*>,
        params: CreativeGuideParams
    )
}
