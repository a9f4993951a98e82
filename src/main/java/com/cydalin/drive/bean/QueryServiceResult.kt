/*
 * Holds country, dc, total size and a nested Serializable Policies pair of privacy and tos
 * strings.
 */
package com.cydalin.drive.bean

import java.io.Serializable

data class QueryServiceResult(
    val country: String,
    val dc: String,
    val policies: Policies,
    val total_size: Long
) : Serializable {
    data class Policies(
        val privacy: String,
        val tos: String
    ) : Serializable
}
