/*
 * Opens the creative guide screen for a caller that holds an ActivityResultLauncher. The params
 * travel in the Intent as the ARG_ENTITY extra, so the screen's result comes back to that
 * launcher's callback.
 */
package com.fenribex.ai.module.creative.guide.services

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.alibaba.android.arouter.facade.annotation.Route
import com.fenribex.ai.module.common.entity.CreativeGuideParams
import com.fenribex.ai.module.common.service.CreativeGuideService
import com.fenribex.ai.module.creative.guide.CreativeGuideActivity

/**
 * ARouter registers this class under this path, so other modules can look the service up by path
 * instead of referencing this class.
 */
@Route(path = "/module_creative_guide/creative_guide_service")
class CreativeGuideProvider : CreativeGuideService {

    /**
     * Nothing to set up; the provider has no state of its own.
     */
    override fun init(context: Context?) {

    }

    override fun forwardCreativeGuide(activity: Activity, launcher: ActivityResultLauncher<*>, params: CreativeGuideParams) {
        val intent = Intent(activity, CreativeGuideActivity::class.java)
        // The screen has to read the params back under this same key.
        intent.putExtra("ARG_ENTITY", params)
        // The cast is unchecked, so the caller must have registered the launcher with a contract
        // that takes an Intent.
        @Suppress("UNCHECKED_CAST")
        (launcher as ActivityResultLauncher<Intent>).launch(intent)
    }
}
