/*
 * Result pairing an asset id with is_share, which is held as an Int rather than a Boolean.
 */
package com.cydalin.drive.bean

import java.io.Serializable

data class OpenAssetShareResult(val is_share: Int, val asset_id: Long) : Serializable
