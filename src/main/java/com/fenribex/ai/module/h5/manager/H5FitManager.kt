/*
 * Registers the Act and DaYiBo processors with the H5 invoke service when init is called. If the
 * service lookup returns null, both registrations are skipped.
 */
package com.fenribex.ai.module.h5.manager

import com.fenribex.ai.module.common.service.h5invoke.h5InvokeService
import com.fenribex.ai.module.h5.plugin.ActH5InvokeProcessor
import com.fenribex.ai.module.h5.plugin.DaYiBoH5InvokeProcessor

object H5FitManager {

    fun init() {
        h5InvokeService()?.registerProcessor(ActH5InvokeProcessor())
        h5InvokeService()?.registerProcessor(DaYiBoH5InvokeProcessor())
    }
}
