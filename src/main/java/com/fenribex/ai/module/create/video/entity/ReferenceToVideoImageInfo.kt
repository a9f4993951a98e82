/*
 * Holds one entry of ReferenceToVideoBody.images; uri is mutable, unlike the other fields.
 */
package com.fenribex.ai.module.create.video.entity

import java.io.Serializable

data class ReferenceToVideoImageInfo(
    val mark: String? = null,
    val index: Int,
    var uri: String? = null,
    val category: Int
) : Serializable
