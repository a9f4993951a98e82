/*
 * Finds the name of the process the code runs in and tells whether it is the app's main process.
 * getCurrentProcessName tries three sources in turn and stops at the first non-empty result. The
 * first is Application.getProcessName on API 28 and above. The second is reflection through the
 * Application's mLoadedApk and its mActivityThread. The third is the /proc cmdline file of the
 * current pid. Each source catches its own exceptions and reports failure as an empty string, and
 * isMainProcess builds on the combined result.
 */
package com.ws.libs.utils

import android.app.Application
import android.os.Build
import android.os.Process
import java.io.BufferedReader
import java.io.File
import java.io.FileReader

object ProcessUtils {
    @JvmStatic
    fun getCurrentProcessName(application: Application): String {
        // 可以直接使用getProcessName()
        var processName = ""
        try {
            // The static Application.getProcessName exists only from API 28, so older devices go
            // straight to the fallbacks.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                processName = Application.getProcessName()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // An empty name means the API call was skipped or failed; only then are the reflection and
        // file fallbacks tried.
        if (processName.isNotEmpty()) return processName

        // 尝试反射获取，失败再读取文件
        processName = getCurrentProcessNameByReflect(application)
        if (processName.isNotEmpty()) return processName

        processName = getCurrentProcessNameByFile()
        if (processName.isNotEmpty()) return processName
        // Reached only when all three sources returned empty, so callers must treat "" as an
        // unknown name.
        return ""
    }

    private fun getCurrentProcessNameByFile(): String {
        var processName = ""
        try {
            // The kernel stores a process's arguments here separated by NUL bytes; for an app
            // process the first argument is normally its process name.
            val file = File("/proc/" + Process.myPid() + "/" + "cmdline")
            val mBufferReader = BufferedReader(FileReader(file))
            // NUL bytes and all whitespace are stripped so padding does not end up in the name; on
            // an empty file readLine returns null, this line throws, and the catch below leaves
            // "".
            val name = mBufferReader.use { it.readLine().replace("\u0000", "").trim().replace("\\s".toRegex(), "") }
            mBufferReader.close()
            processName = name
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return processName
    }

    private fun getCurrentProcessNameByReflect(application: Application): String {
        var processName = ""
        try {
            // The chain is Application.mLoadedApk, then LoadedApk.mActivityThread, then
            // ActivityThread.getProcessName(); a missing field or method throws and is caught, and
            // a null at any step yields "".
            val mLoadedApk = application.javaClass.getField("mLoadedApk")
            mLoadedApk.isAccessible = true
            val loadedApkObj = mLoadedApk[application]

            //获取mActivityThread对象
            val mActivityThreadField =
                loadedApkObj?.javaClass?.getDeclaredField("mActivityThread")
            mActivityThreadField?.isAccessible = true
            val activityThreadObj = mActivityThreadField?.get(loadedApkObj)

            //获取name，默认进程名就是 包名
            val getProcessNameMethod = activityThreadObj?.javaClass?.getDeclaredMethod("getProcessName")
            //获取到的 name 就是 进程名
            processName = getProcessNameMethod?.invoke(activityThreadObj)?.toString() ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return processName
    }

    /**
     * A process counts as main only when its name equals the package name, which Android uses as
     * the main process name by default; a separately named process, or an unknown name "", gives
     * false.
     */
    @JvmStatic
    fun isMainProcess(application: Application): Boolean {
        return getCurrentProcessName(application).equals(application.packageName)
    }
}
