/*
 * Holds a search-algorithm name and version; Gson reads the search_algorithm key into
 * searchAlgorithm.
 */
package com.fenribex.ai.module.inspiration.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Track(

    @SerializedName("search_algorithm")
    var searchAlgorithm: String? = null,
    var version: String? = null
) : Serializable
