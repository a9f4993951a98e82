/*
 * Serializable Gson model of one shared file whose snake_case JSON keys map to nullable camelCase
 * properties.
 */
package com.fenribex.ai.module.common.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ShareFile(

	@field:SerializedName("file_id")
	val fileId: String? = null,

	@field:SerializedName("download_url")
	val downloadUrl: String? = null,

	@field:SerializedName("cover")
	val cover: String? = null
): Serializable
