/*
 * Extension functions that add and remove progress listeners through CydalinDriveApi, delegating
 * to the shared CloudLister dispatcher.
 */
@file:JvmName("CloudListerKt")

package com.fenribex.ai.module.common.driver

import com.cydalin.drive.CydalinDriveApi
import com.cydalin.drive.callback.ProgressCallback

fun CydalinDriveApi.addProgressCallback(progressCallback: ProgressCallback) {
    CloudLister.addListener(progressCallback)
}

fun CydalinDriveApi.removeProgressCallback(progressCallback: ProgressCallback) {
    CloudLister.removeListener(progressCallback)
}
