/*
 * Wraps PackageManager and Intent calls to install an APK, read this app's version name, version
 * code and test build number, check whether a package is installed, read an APK archive's package
 * name, and open links or store pages. Version strings are treated as dot-separated integers.
 * compareVersionName and checkVersionUpgrade need equal segment counts, while isVersionInRange
 * pads the shorter version with zeros. A version name containing the "_qa_" marker is split there,
 * so getAppVersion gets the part before it and getTestBuildNumber the part after. Lookup and
 * launch failures are printed and returned as null, -1 or false instead of being thrown.
 */
package com.ws.libs.utils

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

/**
 * FileName:         AppUtils
 * Description:      app相关操作工具类
 */
object AppUtils {

    /**
     * This separator inside versionName marks a test build. For "1.2.3_qa_45" the version is
     * "1.2.3" and the build number is "45".
     */
    private const val testVersionSuffix = "_qa_"

    /**
     * 安装app
     *
     * @param file
     */
    @JvmStatic
    fun installApp(context: Context, file: File) {
        // A missing file returns silently, so the caller gets no sign that nothing was launched.
        if (!file.exists()) {
            return
        }
        val intent = Intent(Intent.ACTION_VIEW)
        // Starting an activity from a Context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // The authority is the package name plus ".fileProvider". It has to match a FileProvider
        // declared for a path that covers file, or getUriForFile throws IllegalArgumentException.
        val contentUri: Uri = FileProvider.getUriForFile(
            context,
            context.packageName + ".fileProvider", file
        )
        // Without this grant, the receiving installer cannot read the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(contentUri, "application/vnd.android.package-archive")
        context.startActivity(intent)
    }

    /**
     * 获取app当前版本名字
     *
     * @param appContext 全局appContext
     * @return
     */
    @JvmStatic
    fun getAppVersion(appContext: Context): String? {
        val pm = appContext.packageManager
        var packageInfo: PackageInfo? = null
        try {
            packageInfo = pm.getPackageInfo(appContext.packageName, 0)
            var versionName = packageInfo?.versionName
            if (versionName != null) {
                // "2.0_qa_7" splits into ["2.0", "7"], so the version becomes "2.0". A name
                // without the marker yields one element and is returned unchanged.
                val split = versionName.split(testVersionSuffix)
                if (split.size > 1) {
                    versionName = split[0]
                }
            }
            return versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 获取app当前版本内部号
     *
     * @param appContext
     * @return
     */
    @JvmStatic
    fun getApkVersionCode(appContext: Context, packageName: String): Int {
        // Only this app's own package is looked up, compared ignoring case. Any other name returns
        // -1 without a PackageManager query.
        if (!appContext.packageName.equals(packageName, true)) {
            return -1
        }
        val pm = appContext.packageManager
        try {
            val packageInfo = pm.getPackageInfo(packageName, 0)
            // A -1 result also covers a failed lookup, so callers cannot tell that apart from the
            // package-name mismatch.
            return packageInfo?.versionCode ?: -1
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return -1
    }

    /**
     * 比较版本名，新版本更高时返回 true
     *
     * @param oldVersion
     * @param newVersion
     * @return
     */
    @JvmStatic
    fun compareVersionName(oldVersion: String, newVersion: String): Boolean {
        try {
            val oldStrs = oldVersion.split(".")
            val newStrs = newVersion.split(".")
            // Different segment counts return false without comparing, so "1.2" against "1.2.0" is
            // false.
            if (newStrs.size != oldStrs.size) {
                return false
            }
            // Segments are compared left to right as integers and the first difference decides.
            // Old "1.2.10" against new "1.3.0" returns true at the second segment.
            for (i in newStrs.indices) {
                if (newStrs[i].toInt() > oldStrs[i].toInt()) {
                    return true
                } else if (newStrs[i].toInt() < oldStrs[i].toInt()) {
                    return false
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Equal versions also fall through to false, so true means strictly newer.
        return false
    }

    /**
     * 获取测试版本构建号
     * @param appContext    app 上下文
     * @return  测试构建号，非测试版本返回 null
     */
    @JvmStatic
    fun getTestBuildNumber(appContext: Context): String? {
        val pm = appContext.packageManager
        var packageInfo: PackageInfo? = null
        try {
            packageInfo = pm.getPackageInfo(appContext.packageName, 0)
            val versionName = packageInfo?.versionName
            // A null versionName makes split null, and the method returns null, as it does when
            // the marker is absent.
            val split = versionName?.split(testVersionSuffix)
            if (split != null) {
                if (split.size > 1) {
                    // Returns the piece after the first marker, e.g. "45" from "1.2.3_qa_45".
                    return split[1]
                }
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return null
    }

    /**
     *  读取 APK 文件的包名
     *
     * @param appContext  app 上下文
     * @param apkPath apk 文件路径
     * @return apk 包名
     */
    @JvmStatic
    fun getApkPackageName(appContext: Context, apkPath: String): String? {
        val pm = appContext.packageManager
        // Parses the APK at apkPath without installing it and returns null if it cannot be parsed.
        // GET_ACTIVITIES also loads the activity list, which is not read here.
        val info = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES)
        if (info != null) {
            val ai: ApplicationInfo? = info.applicationInfo
            if (ai != null) {
                return ai.packageName
            }
        }
        return null
    }


    /**
     * 测试app是否安装
     *
     * @param context
     * @param packageName 包名
     * @return true代表包名有效
     */
    @JvmStatic
    fun isAppInstalled(context: Context, packageName: String): Boolean {
        // An empty name returns false before any lookup.
        if (packageName.isEmpty()) {
            return false
        }
        try {
            val packageInfo = context.applicationContext.packageManager
                .getPackageInfo(packageName, 0)
            if (packageInfo != null) {
                return true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * 检查版本是否属于当前版本
     * @param current 当前版本
     * @param min 最小版本
     * @param max 最大版本
     * @return 是否在范围内
     */
    fun isVersionInRange(current: String, min: String?, max: String?): Boolean {
        // 版本号比较
        fun compareVersion(version1: List<Int>, version2: List<Int>): Int {
            // The shorter version is padded with zeros, so "1.2" and "1.2.0" compare equal.
            val maxLength = maxOf(version1.size, version2.size)
            for (i in 0 until maxLength) {
                val v1 = version1.getOrNull(i) ?: 0
                val v2 = version2.getOrNull(i) ?: 0
                if (v1 != v2) {
                    // Returns the difference of the first unequal segments. The caller uses only
                    // its sign.
                    return v1 - v2
                }
            }
            return 0
        }

        fun parseVersion(version: String): List<Int> {
            // Non-numeric segments become 0, so "1.x.3" parses as [1, 0, 3] instead of throwing.
            return version.split(".").map { it.toIntOrNull() ?: 0 }
        }

        return try {
            val currentParts = parseVersion(current)
            // A null min defaults to "1.0.0", so "0.9" is out of range when no minimum is given.
            val minParts = parseVersion(min ?: "1.0.0")
            val maxParts = max?.let { parseVersion(it) }
            val greaterOrEqual = compareVersion(currentParts, minParts) >= 0
            // A null max leaves the upper bound open, and both bounds are inclusive. current "2.1"
            // with min "2.0" and max "2.1" gives true.
            val lessOrEqual = maxParts == null || compareVersion(currentParts, maxParts) <= 0
            greaterOrEqual && lessOrEqual
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * 浏览器访问链接
     */
    fun goBrowser(context: Context, link: String) {
        // The system picks a handler for the parsed URI's scheme, typically a browser for http or
        // https links.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        context.startActivity(intent)
    }


    /**
     * 检查是否需要版本升级
     *
     * @param currentVersion
     * @param newVersion
     * @return true 代表对比成功
     */
    fun checkVersionUpgrade(currentVersion: String, newVersion: String): Boolean {
        // Uses the same rules as compareVersionName: equal segment counts are required, the first
        // differing integer segment decides, and non-numeric input or equal versions give false.
        try {
            val oldStrs = currentVersion.split(".")
            val newStrs = newVersion.split(".")
            if (newStrs.size != oldStrs.size) {
                return false
            }
            for (i in newStrs.indices) {
                if (newStrs[i].toInt() > oldStrs[i].toInt()) {
                    return true
                } else if (newStrs[i].toInt() < oldStrs[i].toInt()) {
                    return false
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /** 进入应用市场，请注意，将会跳转到该应用在所选应用市场中的详情页
     * appPkg：应用包名
     * marketPkg：将要跳转的应用市场包名，别包名请参考：[com.android.vending] | [com.tencent.mm]:微信 | [com.eg.android.AlipayGphone]:支付宝
     * 当 marketPkg 为空时，系统会弹出应用选择对话框 */
    fun launchAppDetail(context: Context, appPkg: String, marketPkg: String? = ""): Boolean {
        return try {
            // An empty appPkg returns false before any intent is built.
            if (appPkg.isEmpty()) return false
            val uri = Uri.parse("market://details?id=$appPkg")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // Only a non-empty marketPkg pins the intent to that package. null or the default ""
            // lets the system choose among the handlers for market URIs.
            if (!marketPkg.isNullOrEmpty())
                intent.`package` = marketPkg
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }


}
