/*
 * Carries one cloud transfer's task, file and asset identifiers, with its local path, name and
 * total size.
 */
package com.fenribex.ai.module.common.driver

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * Every field has a default, so CloudInfo() can be built with no arguments.
 */
@Parcelize
data class CloudInfo(
    val taskId: String = "",
    val fileId: String = "",
    val assetId: Long? = null,//上传素材ID
    val filePath: String = "",
    val fileName: String = "",
    val totalSize: Long = 0
) : Serializable, Parcelable
