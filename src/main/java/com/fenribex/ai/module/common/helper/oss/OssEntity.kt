/*
 * Serializable response wrapper holding optional STS credentials for an upload.
 */
package com.fenribex.ai.module.common.helper.oss

import java.io.Serializable

data class OssEntity(
    val sts: OssStsEntity? = null
) : Serializable
