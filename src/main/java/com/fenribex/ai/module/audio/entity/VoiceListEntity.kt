/*
 * Pairs a list of VoiceObject entries with a separate total, which nothing here ties to list.size.
 */
package com.fenribex.ai.module.audio.entity

import java.io.Serializable

data class VoiceListEntity(
    val total: Int,
    val list: List<VoiceObject>
) : Serializable
