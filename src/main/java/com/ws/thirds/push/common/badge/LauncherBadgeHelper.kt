/*
 * Sets the app icon badge count with ShortcutBadger on every device. On devices whose manufacturer
 * or brand is HUAWEI, it also sends the same count through three broadcasts and one launcher
 * content-provider call. The Huawei path needs the launcher activity class name taken from the
 * package's launch intent. Callers pass the full total to display, and nothing is stored here.
 */
package com.ws.thirds.push.common.badge

import me.leolin.shortcutbadger.ShortcutBadger
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import com.fenribex.ai.module.common.extensions.app

object LauncherBadgeHelper {
    
    private fun getLauncherClassName(context: Context): String {
        val pm = context.packageManager
        val intent = pm.getLaunchIntentForPackage(context.packageName)
        // Returns "" when the package has no launch intent or the intent has no component.
        return intent?.component?.className ?: ""
    }
    
    private fun isHuawei(): Boolean {
        // A case-insensitive match on either field is enough.
        return Build.MANUFACTURER.equals("HUAWEI", ignoreCase = true) ||
               Build.BRAND.equals("HUAWEI", ignoreCase = true)
    }
    
    private fun updateHuaweiBadge(context: Context, count: Int): Boolean {
        try {
            val launcherClassName = getLauncherClassName(context)
            // Without a launcher class name, no broadcast or provider call is made and the method
            // returns false.
            if (launcherClassName.isEmpty()) return false
            
            // 方式1: 标准广播
            val intent1 = Intent("com.huawei.android.launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM")
            intent1.putExtra("packageName", context.packageName)
            intent1.putExtra("className", launcherClassName)
            intent1.putExtra("badgeNum", count)
            // FLAG_INCLUDE_STOPPED_PACKAGES lets the broadcast also reach receivers of apps in the
            // stopped state.
            intent1.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES)
            context.sendBroadcast(intent1)
            
            // 方式2: 小写参数
            val intent2 = Intent("android.intent.action.BADGE_COUNT_UPDATE")
            intent2.putExtra("badge_count", count)
            intent2.putExtra("badge_count_package_name", context.packageName)
            intent2.putExtra("badge_count_class_name", launcherClassName)
            intent2.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES)
            context.sendBroadcast(intent2)
            
            // 方式3: 指定包名发送广播
            val intent3 = Intent("com.huawei.android.launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM")
            // Uses the same action and extras as the first broadcast, but setPackage limits
            // delivery to that one package.
            intent3.setPackage("com.huawei.android.launcher")
            intent3.putExtra("packageName", context.packageName)
            intent3.putExtra("className", launcherClassName)
            intent3.putExtra("badgeNum", count)
            intent3.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES)
            context.sendBroadcast(intent3)
            
            // 方式4: ContentProvider 备用
            val bundle = Bundle()
            bundle.putString("package", context.packageName)
            bundle.putString("packageName", context.packageName)
            bundle.putString("class", launcherClassName)
            bundle.putString("className", launcherClassName)
            // Each value is put under two key spellings, so either naming finds the package, class
            // and count.
            bundle.putInt("badgenumber", count)
            bundle.putInt("badgeNum", count)
            val uri = Uri.parse("content://com.huawei.android.launcher.settings/badge/")
            // ContentResolver.call can throw when the authority is not available. The catch below
            // absorbs that, along with any broadcast failure.
            context.contentResolver.call(uri, "change_badge", null, bundle)
            
            // True only means all four attempts were dispatched without an exception, not that the
            // launcher showed the count. updateBadgeCount ignores the result.
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }
    
    /**
     * 更新桌面角标
     * @param count 角标数量
     */
    fun updateBadgeCount(count: Int) {
        val context = app
        
        // 1. 通用角标设置
        ShortcutBadger.applyCount(context, count)
        
        // 2. 华为设备使用自定义广播
        if (isHuawei()) {
            updateHuaweiBadge(context, count)
        }
    }
}
