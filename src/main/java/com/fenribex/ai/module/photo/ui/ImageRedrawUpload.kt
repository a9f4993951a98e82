/*
 * Uploads the file at path under cloudName and returns the string the helper gives back.
 */
package com.fenribex.ai.module.photo.ui

import com.fenribex.ai.module.common.driver.CloudHelper

internal suspend fun uploadFileId(path: String, cloudName: String): String {
    return CloudHelper.upload(path, CloudHelper.Type.Upload, cloudName)
}
