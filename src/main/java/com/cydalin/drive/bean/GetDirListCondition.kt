package com.cydalin.drive.bean

import java.io.Serializable

/**
 * Only file_id is required; page_size defaults to 0, not null.
 */
data class GetDirListCondition(
    /*Dir ID*/
    val file_id: String,
    /*sort by*/
    val order_by: String? = null,
    /*0:asc,1:desc*/
    val order_direction: String? = null,
    val marker: String? = null,
    /*limit page*/
    val page_size: Int = 0,
) : Serializable
