/*
 * Carries the customized-avatar form fields, each nullable and defaulting to null, sent as the
 * body of CustomizeAvatarApi.
 */
package com.fenribex.ai.module.customize_avatar.api

import java.io.Serializable

data class CustomizeAvatarFormBody(
    val task_type: String? = null,
    val avatar_name: String? = null,
    val mobile: String? = null,
    val download_info: String? = null,
) : Serializable
