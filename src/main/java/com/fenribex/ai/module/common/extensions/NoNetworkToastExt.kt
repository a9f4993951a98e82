package com.fenribex.ai.module.common.extensions

import com.fenribex.ai.module.res.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job

/** A job that fails (not cancelled) while the phone has no network tells the user the network is unavailable. */
fun Job.showToastOnNoNetwork() {
    invokeOnCompletion { cause ->
        if (cause != null && cause !is CancellationException && !hasNetwork()) showToast(getStr(R.string.network_unavailable))
    }
}

@JvmName("showToastOnNoNetworkOf")
fun showToastOnNoNetwork(job: Job) = job.showToastOnNoNetwork()
