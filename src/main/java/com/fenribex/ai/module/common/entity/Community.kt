/*
 * Serializable holder for two optional URLs, both null by default.
 */
package com.fenribex.ai.module.common.entity

import java.io.Serializable

data class Community(
    val qrcodeUrl: String? = null,
    val inviteUrl: String? = null
):Serializable
