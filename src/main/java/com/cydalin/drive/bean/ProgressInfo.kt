/*
 * Reports transfer progress as a whole-batch tally in All and a single file's state in Current.
 * Its own code, msg and status sit alongside them, and asset_id is null unless supplied.
 */
package com.cydalin.drive.bean

import java.io.Serializable

data class ProgressInfo(
        val all: All,
        val code: Int,
        val current: Current,
        val msg: String,
        val status: Int,
        val asset_id: Long? = null
): Serializable {

    /**
     * Batch-wide tally: how many files there are, how many failed or succeeded, and total bytes
     * against bytes transferred.
     */
    data class All(
            val count: Int,
            val failed: Int,
            val successed: Int,
            val total_size: Long,
            val transferred_size: Long
    ): Serializable

    /**
     * One file's own code, status, paths and byte counts; both content hash fields stay null
     * unless given.
     */
    data class Current(
            val code: Int,
            val file_id: String,
            val origin_path: String,
            val path: String,
            val status: Int,
            val total_size: Long,
            val transferred_size: Long,
            val content_hash_name: String? = null,
            val content_hash: String? = null
    ): Serializable
}
