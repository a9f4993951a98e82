/*
 * Stores the current user id and one drive space id per user in a dedicated MMKV store; the space
 * id key embeds the stored user id, so setUserId must run before getSpaceId or setSpaceId.
 */
package com.cydalin.drive.helper

import com.tencent.mmkv.MMKV

object CydalinDriveHelper {

    private val driveMMKV = MMKV.mmkvWithID("CydalinDrive")

    private val userId: String?
        get() {
            return if (!driveMMKV.containsKey("userId")) null else driveMMKV.decodeString("userId")
        }

    fun getSpaceId(): Long? {
        // With no user id stored, the template produces the key "driveSpaceId_null", which all
        // such calls share.
        return if (!driveMMKV.containsKey("driveSpaceId_${userId}")) null else driveMMKV.decodeLong("driveSpaceId_${userId}")
    }

    fun setSpaceId(spaceId: Long) {
        driveMMKV.encode("driveSpaceId_${userId}", spaceId)
    }

    fun setUserId(userId: String?) {
        if (userId == null) {
            driveMMKV.remove("userId")
            return
        }
        driveMMKV.encode("userId", userId)
    }
}
