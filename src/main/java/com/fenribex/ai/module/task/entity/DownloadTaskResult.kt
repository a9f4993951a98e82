/*
 * Response object Gson fills from JSON, carrying the download_url value as downloadUrl.
 */
package com.fenribex.ai.module.task.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DownloadTaskResult(
    @SerializedName("download_url")
    val downloadUrl: String): Serializable
