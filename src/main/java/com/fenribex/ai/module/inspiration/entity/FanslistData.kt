/*
 * Wraps an optional, mutable list of AuthorExtra items read from the "list" key.
 */
package com.fenribex.ai.module.inspiration.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class FanslistData(@SerializedName("list") var list: ArrayList<AuthorExtra>? = null) : Serializable
