/*
 * Holds a nullable list of supported language strings; it has no default, unlike ExtButtons.
 */
package com.fenribex.ai.module.home.entity

import java.io.Serializable

data class Extend(
    val supportLanguage: List<String>?
) : Serializable
