/*
 * Holds one large model's display text, flags, parameter definitions, upload limits and size
 * configuration as an immutable serializable value; filterParams narrows the values of its params.
 */
package com.fenribex.ai.module.common.entity

import java.io.Serializable

/**
 * Only logo, name, desc and version have no defaults and must always be supplied.
 */
data class LargeModel(
    val logo: String,
    val name: I18nData,
    val desc: I18nData,
    val isVip: Boolean = false,
    val isNoTailFrame: Boolean? = false,
    val tags: List<LargeModelTag>? = null,
    val features: List<I18nData>? = null,
    val version: String,
    val mark: String? = null,
    val algCodes: List<String>? = null,
    val supportCode: List<String>? = null,
    val params: List<Param>? = null,
    val showSwitch: Boolean = true,
    val isMirror: Boolean? = false,
    val isContinueSupported: Boolean? = true,
    val format: List<String>? = null,
    val minWidth: Int? = null,
    val minHeight: Int? = null,
    val maxSize: Int? = null,
    val maxUploadCount: Int? = null,
    val wordLimit: Int? = null,
    val valuesConfig: Map<String, Map<String, LargeModelSizeConfig>>? = null
) : Serializable
