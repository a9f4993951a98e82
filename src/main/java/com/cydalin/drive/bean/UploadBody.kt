/*
 * Serializable request body that groups upload entries under one user id and space id.
 */
package com.cydalin.drive.bean

import java.io.Serializable

/**
 * The upload list defaults to a new empty mutable list when omitted.
 */
data class UploadBody(
    val custom_uid: String,
    val space_id: Long,
    val upload: MutableList<UploadInfoNode> = mutableListOf()
) : Serializable
