/*
 * Reads device facts: total RAM through ActivityManager.MemoryInfo, and the Android release, model
 * and brand straight from Build. Each property reads its Build field again on every access.
 */
package com.ws.libs.utils

import android.app.ActivityManager
import android.content.Context
import android.os.Build

object SystemUtils {

    /**
     * 获取手机总运行内存
     * @param context
     * @return
     */
    @JvmStatic
    fun getSystemARM(context: Context): Long {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val info = ActivityManager.MemoryInfo()
        manager.getMemoryInfo(info)
        // totalMem is reported in bytes, not megabytes.
        return info.totalMem
    }

    /**
     * 获取手机Android 版本（4.4、5.0、5.1 ...）
     */
    val systemVersion: String
        get() = Build.VERSION.RELEASE

    /**
     * 获取手机型号（如：MI2SC、HM NOTE 1W、MX4 Pro ...）
     */
    val systemModel: String
        get() = Build.MODEL

    /**
     * 获取手机厂商（如：Xiaomi、HONOR、HUAWEI ...）
     */
    val deviceBrand: String
        get() = Build.BRAND
}
