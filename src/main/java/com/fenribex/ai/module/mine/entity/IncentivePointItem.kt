/*
 * One Gson-parsed entry of the points list; each field is null when its key is missing.
 */
package com.fenribex.ai.module.mine.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class IncentivePointItem(

    @SerializedName("out_file_type")
    val outFileType: Int? = null,

    @SerializedName("point")
    val point: Int? = null,

    @SerializedName("used")
    val used: Int? = null

) : Serializable
