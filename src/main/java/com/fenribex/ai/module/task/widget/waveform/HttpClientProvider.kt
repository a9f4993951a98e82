/*
 * One OkHttpClient with defaults, created on first access, shared.
 */
package com.fenribex.ai.module.task.widget.waveform

import okhttp3.OkHttpClient

object HttpClientProvider {
    val client: OkHttpClient by lazy { OkHttpClient() }
}
