/*
 * Holds one immutable set of video-creation options: labelled choice lists, flags for which audio
 * options appear, and the current selection or toggle for each. Every field has an empty, false or
 * zero default, so a no-argument instance is valid.
 */
package com.fenribex.ai.module.create.video.entity

import kotlin.collections.emptyList

/**
 * As a data class, changes are made through copy(), and equality compares every field, including
 * list contents.
 */
data class VideoConfigData(
    val ratioItems: List<Pair<String, Int>> = emptyList(),
    val resolutionItems: List<Pair<String, Boolean>> = emptyList(),
    val quantityItems: List<Pair<String, Boolean>> = emptyList(),
    val durationItems: List<Pair<String, Boolean>> = emptyList(),
    val showFreeTask: Boolean = false,
    val showIntelligentAudio: Boolean = false,
    val showAudioLip: Boolean = false,
    val showOriginSound: Boolean = false,
    val selectedRatio: Int = 0,
    val selectedResolution: Int = 0,
    val selectedQuantity: Int = 0,
    val selectedDuration: Int = 0,
    val selectedIntelligentAudio: Boolean = false,
    val selectedAudioLip: Boolean = false,
    val selectedOriginalSound: Boolean = false,
    val ratioSupportCodeList: List<String> = emptyList()
)
