package com.fenribex.ai.module.common.extensions

import com.fenribex.ai.module.res.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job

/** When the request fails (not cancelled) while the device is offline, the user is told so. */
fun showToastOnNoNetwork(job: Job) {
    job.invokeOnCompletion { cause ->
        if (cause != null && cause !is CancellationException && !hasNetwork()) {
            showToast(getStr(R.string.network_unavailable))
        }
    }
}

@JvmName("showToastOnNoNetworkOf") fun Job.showToastOnNoNetwork() = showToastOnNoNetwork(this)
