/*
 * Serializable holder for an optional app id, null when omitted.
 */
package com.ws.thirds.social.common.share

import java.io.Serializable

data class QQOpenEntity(
    val appId: String? = null
) : Serializable
