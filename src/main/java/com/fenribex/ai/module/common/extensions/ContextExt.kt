/*
 * Helpers on Context and BaseActivity that cover broadcast registration across API levels,
 * raw-resource URIs, free storage, country detection, dialing, colors, toasts and finding the
 * locale-aware activity behind a wrapped context. For the floating toast, showEasyToast keeps its
 * pending dismiss Runnable as a tag on the content view, cancels any earlier one, and schedules
 * its own only after the float window reports that it was created. The plain showToast overloads
 * pick a ToastUtils call by SDK level.
 */
package com.fenribex.ai.module.common.extensions

import DrawableLoader.ColorCompat
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.ContentResolver
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.telephony.TelephonyManager
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.RawRes
import androidx.annotation.StringRes
import androidx.core.net.toUri
import com.lzf.easyfloat.EasyFloat
import com.noober.background.view.BLTextView
import com.fenribex.ai.module.common.R
import com.fenribex.ai.module.common.base.BaseActivity
import com.fenribex.ai.module.common.locale.LocaleAwareCompatActivity
import com.ws.libs.app.base.BaseApplication
import com.ws.libs.utils.AppUtils
import com.ws.libs.utils.ToastUtils
import com.ws.libs.utils.runOnMainThread
import java.util.Locale

@SuppressLint("UnspecifiedRegisterReceiverFlag")
fun Context.registerReceiverCompat(
    receiver: BroadcastReceiver,
    intentFilter: IntentFilter,
    listenToBroadcastFromOtherApp: Boolean = false,
) {
    // On API 33 and above the export flag is passed explicitly, and the default false registers
    // the receiver as not exported; older levels take no flag.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        registerReceiver(
            receiver, intentFilter,
            if (listenToBroadcastFromOtherApp) Context.RECEIVER_EXPORTED else Context.RECEIVER_NOT_EXPORTED
        )
    } else {
        registerReceiver(receiver, intentFilter)
    }
}

fun Context.parseRawToUri(@RawRes rawResId: Int): Uri {
    return Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://$packageName/${rawResId}")
}

//此方法需要 res/raw 文件夹下面提供相应的资源文件
fun Context.parseRawToUri(rawResName: String): Uri {
    // getIdentifier returns 0 when no raw resource has this name, so the URI then ends in /0.
    val id = resources.getIdentifier(rawResName, "raw", packageName)
    return "${ContentResolver.SCHEME_ANDROID_RESOURCE}://$packageName/${id}".toUri()
}

fun getFreeSpace(): Long {
    return try {
        val statFs = StatFs(Environment.getExternalStorageDirectory().path)
        val blockSize = statFs.blockSizeLong
        val availableBlocksLong = statFs.availableBlocksLong
        ((availableBlocksLong * blockSize) / 1024 / 1024)
    } catch (e: Exception) {
        // Any failure while reading the external storage statistics makes the result 1024.
        1024
    }
}

fun Context.getCountryCode(): String {
    return try {
        val tm = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val networkCountry = tm.networkCountryIso
        if (!networkCountry.isNullOrEmpty()) {
            // The network ISO code is upper-cased here, so "us" becomes "US". The locale fallbacks
            // below return the configuration's country unchanged.
            Locale("", networkCountry).country.uppercase()
        } else {
            // 如果没有可用网络信息，返回系统默认 locale 的地区
            resources.configuration.locale.country
        }
    } catch (e: Exception) {
        // 获取失败时，返回系统默认 locale 的地区
        resources.configuration.locale.country
    }
}

fun Context.callPhone(phone: String) {
    // Failures such as no activity handling ACTION_DIAL are swallowed, so the call does nothing in
    // that case.
    kotlin.runCatching {
        val intent = Intent(Intent.ACTION_DIAL)
        val uri = Uri.parse("tel:$phone")
        intent.data = uri
        startActivity(intent)
    }
}


fun Context.getApkVersionCode(packageName: String): Int {
    return AppUtils.getApkVersionCode(this, packageName)
}

@ColorInt
fun Context.getCompatColor(@ColorRes color: Int): Int {
    return ColorCompat.getColor(this, color)
}


fun BaseActivity.showEasyToast(
    @StringRes toastTextId: Int,
    isShort: Boolean = true,
    gravity: Int = Gravity.CENTER,
    xOffset: Int = 0,
    yOffset: Int = 0,
) = showEasyToast(getString(toastTextId), isShort, gravity, xOffset, yOffset)

/** 使用 BaseActivity 的 Handler */
fun BaseActivity.showEasyToast(
    toastText: String,
    isShort: Boolean = true,
    gravity: Int = Gravity.CENTER,
    xOffset: Int = 0,
    yOffset: Int = 0,
) {
    // This delay is counted from when the float view is created, not from when this call is made.
    val delay = if (isShort) 2000L else 4000L
    val rootView = findViewById<View>(android.R.id.content) ?: return
    // The tag holds the dismiss Runnable of a toast that is still visible. Removing it and
    // dismissing that toast first leaves at most one easy toast on screen.
    var lastRunnable = rootView.getTag(R.id.tag_toast_runnable) as? Runnable
    if (lastRunnable != null) {
        baseHandler.removeCallbacks(lastRunnable)
        EasyFloat.dismiss("showEastToast", true)
    }
    lastRunnable = Runnable {
        EasyFloat.dismiss("showEastToast", true)
        // The tag is cleared so that a later call does not cancel a Runnable that has already run.
        rootView.setTag(R.id.tag_toast_runnable, null)
    }
    rootView.setTag(R.id.tag_toast_runnable, lastRunnable)
    EasyFloat.with(this)
        .setGravity(gravity, offsetX = xOffset, offsetY = yOffset)
        .setLayout(
            (LayoutInflater.from(this).inflate(R.layout.item_toast, null) as BLTextView).apply {
                text = toastText
            })
        .setTag("showEastToast")
        .setAnimator(null)
        .registerCallback {
            createResult { isCreated, msg, view ->
                if (isCreated == true) {
                    // The dismissal is scheduled only on successful creation, so a failed float
                    // schedules no dismiss Runnable.
                    lastRunnable?.let { baseHandler.postDelayed(it, delay) }
                }
            }
        }
        .show()
}

fun showToast(message: String, isShort: Boolean = true, gravity: Int = Gravity.CENTER) {
    // The message is shown from the main thread whatever thread calls this, and always through the
    // application instance rather than a caller context.
    runOnMainThread {
        val duration = if (isShort) Toast.LENGTH_SHORT else Toast.LENGTH_LONG
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            ToastUtils.showNewToast(BaseApplication.instance, message, gravity, duration)
        } else {
            if (isShort) {
                ToastUtils.showShort(BaseApplication.instance, message)
            } else {
                ToastUtils.showLong(BaseApplication.instance, message)
            }
        }
    }
}

fun showToast(
    @StringRes resId: Int,
    isShort: Boolean = false,
    gravity: Int = Gravity.CENTER
) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
        ToastUtils.showNewToast(
            BaseApplication.instance,
            getStr(resId),
            gravity,
            if (isShort) Toast.LENGTH_SHORT else Toast.LENGTH_LONG
        )
    } else {
        if (isShort) {
            ToastUtils.showShort(BaseApplication.instance, getStr(resId))
        } else {
            ToastUtils.showLong(BaseApplication.instance, getStr(resId))
        }
    }
}

fun Context.asActivity(): LocaleAwareCompatActivity? {
    var context = this
    // The loop walks the baseContext chain and returns the first LocaleAwareCompatActivity. It
    // returns null once it reaches a context that is not a ContextWrapper.
    while (context is ContextWrapper) {
        if (context is LocaleAwareCompatActivity) {
            return context
        }
        context = context.baseContext
    }
    return null
}
