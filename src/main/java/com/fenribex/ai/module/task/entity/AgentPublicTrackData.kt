/*
 * Gson model of shared tracking fields; version_code maps to a String versionCode, and every field
 * defaults to null when absent.
 */
package com.fenribex.ai.module.task.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AgentPublicTrackData(
    @SerializedName("did")
    val did: String? = null,  //设备 id
    @SerializedName("pid")
    val pid: Long? = null,
    @SerializedName("uid")
    val uid: Long? = null,    //用户ID
    @SerializedName("plang")
    val plang: String? = null,     //语言
    @SerializedName("version_code")
    val versionCode: String? = null,//版本号
): Serializable
