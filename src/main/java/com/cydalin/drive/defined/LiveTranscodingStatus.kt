/*
 * Names three live transcoding states as lowercase strings that match their own property names.
 */
package com.cydalin.drive.defined

/**
 * 实时转码状态
 *
 */
@Target(AnnotationTarget.TYPE)
@Retention(AnnotationRetention.SOURCE)
annotation class LiveTranscodingStatus {
    companion object {
        val finished = "finished"
        val running = "running"
        val failed = "failed"
    }
}
