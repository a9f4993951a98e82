/*
 * Migration request for one space; pid defaults to null and business to "vb".
 */
package com.cydalin.drive.bean

import java.io.Serializable

data class MigrateBody(
    val space_id: Long,
    val pid: Int? = null,
    val business: String = "vb",
) : Serializable
