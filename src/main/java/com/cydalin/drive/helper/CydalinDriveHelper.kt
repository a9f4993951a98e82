package com.cydalin.drive.helper

import com.tencent.mmkv.MMKV

object CydalinDriveHelper {

    private val driveMMKV = MMKV.Oo5("CydalinDrive")

    private val userId: String?
        get() {
            return if (!driveMMKV.O0o("userId")) null else driveMMKV.O0X("userId")
        }

    fun getSpaceId(): Long? {
        // The key embeds the current user id, so each user keeps a separate space id; with no
        // stored user the key reads "driveSpaceId_null".
        return if (!driveMMKV.O0o("driveSpaceId_${userId}")) null else driveMMKV.O0l("driveSpaceId_${userId}")
    }

    fun setSpaceId(spaceId: Long) {
        driveMMKV.OoS("driveSpaceId_${userId}", spaceId)
    }

    /**
     * A null id removes the stored entry instead of storing it.
     */
    fun setUserId(userId: String?) {
        if (userId == null) {
            driveMMKV.remove("userId")
            return
        }
        driveMMKV.OoB("userId", userId)
    }
}
