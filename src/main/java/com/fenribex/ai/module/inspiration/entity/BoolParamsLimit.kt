/*
 * Has no SerializedName, so JSON keys must match desc and enum.
 */
package com.fenribex.ai.module.inspiration.entity

data class  BoolParamsLimit(
    val desc: MutableList<String>? = null,
    val enum: MutableList<Boolean>? = null
): java.io.Serializable
