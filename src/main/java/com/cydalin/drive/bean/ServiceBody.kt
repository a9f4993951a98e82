/*
 * Serializable holder of five required fields, none of which has a default.
 */
package com.cydalin.drive.bean

import java.io.Serializable

data class ServiceBody(
    val pid: Int,
    val pver: String,
    val plang: String,
    val did: String,
    val token: String,
) : Serializable
