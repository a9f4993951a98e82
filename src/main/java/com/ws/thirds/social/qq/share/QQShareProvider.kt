/*
 * Routes share and open requests to the Tencent QQ SDK: share accepts only QQLink entities and
 * open accepts only QQOpen entities, and each catches any exception, logs it and returns false.
 * Both paths go through initTencent, which lazily creates one Tencent instance and caches it in
 * mTencent. Once an instance exists it is reused, while a failed attempt leaves it null to be
 * retried on the next call. register runs the environment probe and an early initialisation. SDK
 * results arrive later through IUiListener callbacks, and only a completed link share records a
 * result with ShareManager.
 */
package com.ws.thirds.social.qq.share

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.annotation.Keep
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import com.ws.thirds.social.common.share.IShareProvider
import com.ws.thirds.social.common.share.ShareManager
import com.ws.thirds.social.common.share.ShareSealedEntity
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream

/**
 * QQ分享提供者
 */
@Keep
class QQShareProvider : IShareProvider {

    /**
     * Cached SDK instance shared by every share and open path; it stays null until
     * Tencent.createInstance returns an instance, and is reset to null if initialisation throws.
     */
    private var mTencent: Tencent? = null

    /**
     * A null SDK instance here is only logged, not thrown, so registration continues and later
     * share or open calls attempt initialisation again.
     */
    override fun register(context: Context) {
        super.register(context)

        checkQQEnvironment(context)

        // 初始化腾讯API
        val tencent = initTencent(context)
        if (tencent == null) {
            Log.e(TAG, "QQ SDK 初始化失败，请检查配置")
        }
    }

    /**
     * True means a QQLink request was handed to the SDK, not that the user finished sharing; any
     * other entity type gives false.
     */
    override fun share(context: Context, shareEntity: ShareSealedEntity): Boolean {
        return try {
            when (shareEntity) {
                is ShareSealedEntity.QQLink -> shareLink(context, shareEntity)
                else -> false
            }
        } catch (e: Exception) {
            Log.e(TAG, "QQ分享失败", e)
            false
        }
    }

    /**
     * Only QQOpen entities are handled; any other type gives false, and exceptions are turned into
     * false after logging.
     */
    override fun open(context: Context, shareEntity: ShareSealedEntity): Boolean {
        return try {
            when (shareEntity) {
                is ShareSealedEntity.QQOpen -> openQQ(context, shareEntity)
                else -> false
            }
        } catch (e: Exception) {
            Log.e(TAG, "打开QQ失败", e)
            false
        }
    }

    /**
     * 初始化腾讯SDK
     */
    private fun initTencent(context: Context): Tencent? {
        // Once an instance is cached it is returned directly, without creating it again or
        // re-running the probes below.
        if (mTencent == null) {
            try {
                context.javaClass
                context.applicationContext.javaClass
                context.packageName
                context.applicationContext.packageName

                // 读取QQ版本（结果未使用）
                try {
                    // A missing QQ package makes getPackageInfo throw NameNotFoundException, which
                    // is caught here so it cannot abort SDK creation.
                    val packageInfo = context.packageManager.getPackageInfo("com.tencent.mobileqq", 0)
                    val qqVersionName = packageInfo.versionName
                } catch (e: Exception) {
                    e.message
                }

                // The authority is the application package name plus ".fileprovider", e.g.
                // com.example.app becomes com.example.app.fileprovider; the application context is
                // passed so the cached instance does not keep an Activity alive.
                val fileProviderAuth = context.applicationContext.packageName + ".fileprovider"
                mTencent = Tencent.createInstance(
                    QQ_APP_ID,
                    context.applicationContext,
                    fileProviderAuth
                )

                // 检查创建的实例
                if (mTencent == null) {
                    // A null result is only logged with diagnostics; mTencent stays null, so the
                    // next initTencent call tries createInstance again.
                    Log.e(TAG, "Tencent.createInstance 返回 null，根据SDK源码分析可能的原因：")
                    Log.e(TAG, "1. AppId 为空 - 已排除（AppId=$QQ_APP_ID）")
                    Log.e(TAG, "2. SDK 内部验证失败 - 最可能的原因")
                    Log.e(TAG, "   - AndroidManifest.xml 配置不正确")
                    Log.e(TAG, "   - 包名与QQ开放平台注册的不匹配")
                    Log.e(TAG, "   - 应用签名与QQ开放平台注册的不匹配")
                    Log.e(TAG, "   - AppId在QQ开放平台未正确配置")
                    Log.e(TAG, "3. Context 相关问题")
                    Log.e(TAG, "当前应用包名: ${context.packageName}")
                    try {
                        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
                        Log.e(TAG, "应用版本: ${packageInfo.versionName} (${packageInfo.versionCode})")
                    } catch (e: Exception) {
                        Log.e(TAG, "获取应用信息失败: ${e.message}")
                    }
                } else {
                    // 检查会话有效性
                    mTencent?.appId
                    mTencent?.isSessionValid
                }
            } catch (e: Exception) {
                Log.e(TAG, "初始化 Tencent 实例失败", e)
                // Any exception clears the cache so callers receive null and log their own failure
                // message.
                mTencent = null
            }
        }
        return mTencent
    }

    /**
     * 分享链接到QQ
     */
    private fun shareLink(context: Context, shareEntity: ShareSealedEntity.QQLink): Boolean {
        // The share request is launched from an Activity, so other contexts such as the
        // application context are rejected before any SDK work.
        if (context !is Activity) {
            Log.e(TAG, "分享链接需要Activity Context")
            return false
        }

        val url = shareEntity.data.url
        // Validated before initialisation, so an invalid request never causes the SDK instance to
        // be created.
        if (url.isEmpty()) {
            Log.e(TAG, "链接地址不能为空")
            return false
        }

        val tencent = initTencent(context)
        if (tencent == null) {
            Log.e(TAG, "QQ SDK 未初始化，无法分享链接")
            return false
        }

        val params = Bundle().apply {
            putInt("req_type", 1)
            putString("title", shareEntity.data.title)
            putString("summary", shareEntity.data.desc)
            putString("targetUrl", url)

            // 图片处理：支持网络URL或本地路径
            val imageSource = shareEntity.data.thumbPath
            if (imageSource != null) {
                if (imageSource.contains("http") || imageSource.contains("https")) {
                    putString("imageUrl", imageSource)
                } else {
                    // A local path is sent only if it is non-empty and the file exists; otherwise
                    // no image key is set, unlike a null thumbPath, which falls back to a fixed
                    // remote image.
                    if (imageSource.isNotEmpty()) {
                        val imgFile = File(imageSource)
                        if (imgFile.exists()) {
                            putString("imageLocalUrl", imageSource)
                        }
                    }
                }
            } else {
                // 默认图片
                putString("imageUrl", "https://www.demoapp.example/default_thumb.jpg")
            }
        }

        // shareToQQ hands off to the QQ client; the listener fires later, so the true returned
        // below only means the request was dispatched.
        tencent.shareToQQ(context, params, object : IUiListener {
            override fun onComplete(response: Any?) {
                // Only completion is recorded; errors are only logged, and cancel or warning leave
                // ShareManager untouched.
                ShareManager.setShareResult(true)
                response.toString()
            }

            override fun onError(e: UiError?) {
                Log.e(TAG, "QQ链接分享失败: ${e?.errorMessage}")
            }

            override fun onCancel() {
            }

            override fun onWarning(code: Int) {
            }
        })
        return true
    }

    /**
     * 分享文本到QQ
     */
    private fun shareText(context: Context, shareEntity: ShareSealedEntity.QQText): Boolean {
        if (context !is Activity) {
            Log.e(TAG, "分享文本需要Activity Context")
            return false
        }

        val tencent = initTencent(context)
        if (tencent == null) {
            Log.e(TAG, "QQ SDK 未初始化，无法分享文本")
            return false
        }

        val params = Bundle().apply {
            putInt("req_type", 1)
            // Text shares use the same request type as links, so a target URL is always supplied,
            // falling back to a fixed site address when targetUrl is null.
            putString("title", shareEntity.data.shareTitle)
            putString("summary", "来自DemoApp的精彩内容")
            val targetUrl = shareEntity.data.targetUrl ?: "https://www.demoapp.example"
            putString("targetUrl", targetUrl)

            // 文本分享的默认配置
            putString("appName", "DemoApp")
            putInt("cflag", 1)
        }

        // Unlike shareLink, completion here reports nothing to ShareManager; the callback only
        // logs errors.
        tencent.shareToQQ(context, params, object : IUiListener {
            override fun onComplete(response: Any?) {
                response.toString()
            }

            override fun onError(e: UiError?) {
                Log.e(TAG, "QQ文本分享失败: ${e?.errorMessage}")
            }

            override fun onCancel() {
            }

            override fun onWarning(code: Int) {
            }
        })
        return true
    }

    /**
     * 打开QQ
     */
    private fun openQQ(context: Context, shareEntity: ShareSealedEntity.QQOpen): Boolean {
        // QQ is opened by starting an SDK login with scope "all"; the outer try turns any
        // exception into a false result.
        return try {
            // 检查QQ SDK是否初始化
            val tencent = initTencent(context)
            if (tencent == null) {
                Log.e(TAG, "QQ SDK 未初始化，无法打开QQ")
                return false
            }

            // 检查Context类型
            if (context !is Activity) {
                // Unlike the share paths, this check comes after initialisation, so a non-Activity
                // context still creates the cached instance before returning false.
                return false
            }

            tencent.login(context, "all", object : IUiListener {
                override fun onComplete(response: Any?) {
                }

                override fun onError(e: UiError?) {
                    Log.e(TAG, "打开QQ失败: ${e?.errorMessage}")
                }

                override fun onCancel() {
                }

                override fun onWarning(code: Int) {
                }
            })

            // True means the login request was started; its outcome reaches only the listener.
            true
        } catch (e: Exception) {
            Log.e(TAG, "打开QQ失败", e)
            false
        }
    }

    /**
     * 保存图片到文件，并压缩到指定大小内
     * @param bitmap 要保存的位图
     * @param targetFile 目标文件
     * @param maxSizeKB 最大文件大小（KB）
     */
    private fun saveBitmapToTargetSize(bitmap: Bitmap, targetFile: File, maxSizeKB: Int = 30) {
        // Compression happens in memory so each quality step can be measured before anything is
        // written to the file.
        val outputStream = ByteArrayOutputStream()
        var quality = 100

        // 首先尝试最高质量
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream)

        // 如果大小超过限制，逐步降低质量
        while (outputStream.toByteArray().size > maxSizeKB * 1024 && quality > 10) {
            // Quality drops by 5 from 100 while the JPEG exceeds maxSizeKB*1024 bytes and quality
            // is above 10; with the default of 30 the limit is 30720 bytes, and the lowest quality
            // tried is 10, after which the bytes are written even if still too large.
            outputStream.reset()
            quality -= 5
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream)
        }

        // 写入目标文件
        FileOutputStream(targetFile).use { fos ->
            fos.write(outputStream.toByteArray())
        }

        outputStream.close()
    }

    companion object {
        private const val TAG = "QQShareProvider"
        /**
         * Used both for SDK creation and for the callback scheme probed in checkQQEnvironment.
         */
        private const val QQ_APP_ID = "YOUR_QQ_APP_ID"

        /**
         * 检查QQ SDK环境配置
         */
        fun checkQQEnvironment(context: Context): String {
            // Builds a multi-line report rather than logging; each probe has its own try, so one
            // failing check does not stop the later ones.
            val info = StringBuilder()
            info.append("=== QQ SDK 环境检查 ===\n")
            info.append("AppId: $QQ_APP_ID\n")
            info.append("AppId长度: ${QQ_APP_ID.length}\n")
            info.append("应用包名: ${context.packageName}\n")

            // 检查QQ是否安装
            try {
                val qqPackageInfo = context.packageManager.getPackageInfo("com.tencent.mobileqq", 0)
                info.append("QQ已安装: ${qqPackageInfo.versionName} (${qqPackageInfo.versionCode})\n")
            } catch (e: Exception) {
                info.append("QQ未安装或获取失败: ${e.message}\n")
            }

            // 检查AuthActivity配置
            try {
                val intent = Intent().apply {
                    // Resolves an explicit component in this app's own package; an empty result
                    // means no activity with that class name is declared.
                    component = ComponentName(context, "com.tencent.tauth.AuthActivity")
                }
                val resolveInfo = context.packageManager.queryIntentActivities(intent, 0)
                info.append("AuthActivity配置: ${if (resolveInfo.isNotEmpty()) "正确" else "缺失"}\n")
            } catch (e: Exception) {
                info.append("AuthActivity检查失败: ${e.message}\n")
            }

            // 检查scheme配置
            try {
                val intent = Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse("tencent${QQ_APP_ID}://")
                }
                val resolveInfo = context.packageManager.queryIntentActivities(intent, 0)
                info.append("Scheme配置: ${if (resolveInfo.isNotEmpty()) "正确" else "缺失"}\n")
            } catch (e: Exception) {
                info.append("Scheme检查失败: ${e.message}\n")
            }
            info.append("=== 检查完成 ===")
            return info.toString()
        }
    }
}
