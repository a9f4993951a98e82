/*
 * Gson maps shareFileIds to the JSON key file_ids; it defaults to null.
 */
package com.fenribex.ai.module.common.entity

import com.google.gson.annotations.SerializedName

data class ShareBatchDownloadReq(

	@field:SerializedName("file_ids")
	val shareFileIds: List<String>? = null
)
