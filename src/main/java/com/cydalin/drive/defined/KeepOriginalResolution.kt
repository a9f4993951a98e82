/*
 * A source-only annotation whose companion holds two codes, running as 0 and finished as 1.
 */
package com.cydalin.drive.defined

/**
 * 是否保留原画
 *
 */

@Target(AnnotationTarget.TYPE)
@Retention(AnnotationRetention.SOURCE)
annotation class KeepOriginalResolution {
    companion object {
        val running = 0
        val finished = 1
    }
}
