/*
 * Holds the product and operating-system fields for sensor initialisation; every field is required
 * except did, which defaults to null.
 */
package com.cydalin.drive.bean

import java.io.Serializable

data class InitSensorsBody(
    val did: String? = null,
    val pid: Int,
    val pver: String,
    val pbrand: String,
    val plang: String,
    val oszone: Int,
    val osbit: Int,
    val ostype: String,
    val os_version: String,
    val oslang: String,
) : Serializable
