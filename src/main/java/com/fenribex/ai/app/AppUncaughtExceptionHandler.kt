/*
 * Writes a crash report for an uncaught exception, then passes the exception on to the handler it
 * wraps. uncaughtException logs the trace to Logcat and returns early for a TimeoutException.
 * Otherwise it calls writeCrashLogToFile before delegating. The report holds the thread, time,
 * device, app version, locale, the throwable, its cause and stack frames, and is appended to
 * crash.log in the cache directory.
 */
package com.fenribex.ai.app

import android.os.Build
import android.util.Log
import com.fenribex.ai.module.common.extensions.app
import com.ws.libs.app.base.BaseApplication
import com.ws.libs.utils.AppUtils
import com.ws.libs.utils.FileUtils
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeoutException

/**
 * The wrapped handler is called last, so its own handling still runs after the report is written.
 */
class AppUncaughtExceptionHandler(
    private val defaultUncaughtExceptionHandler: Thread.UncaughtExceptionHandler,
) : Thread.UncaughtExceptionHandler {

    private fun formatTime(timeMills: Long): String {
        val format = "yyyy-MM-dd HH:mm:ss"
        // A new formatter on each call means no SimpleDateFormat is shared, since it is not
        // thread-safe; Locale.US keeps digits fixed whatever the device locale.
        val dateFormat = SimpleDateFormat(format, Locale.US)
        return dateFormat.format(Date(timeMills))
    }

    private fun writeCrashLogToFile(thread: Thread, throwable: Throwable) {
        val crashLogFile = File(BaseApplication.instance.cacheDir.path, "crash.log")
        val sb = StringBuilder()
        sb.append("\n")
        sb.append("thread:")
        sb.append(thread.name)
        sb.append("\n")
        sb.append("time: ")
        sb.append(formatTime(System.currentTimeMillis()))
        sb.append("\n")
        sb.append("device: ")
        sb.append(Build.BRAND).append(" ")
            .append(Build.MODEL).append(" ")
            .append(Build.VERSION.SDK_INT)
        sb.append("\n")
        sb.append("version: ")
        sb.append(AppUtils.getAppVersion(app))
        sb.append("\n")
        sb.append("lang: ")
        sb.append(Locale.getDefault())
        sb.append("\n")
        sb.append(throwable.toString())
        sb.append("\n")
        // A null cause is written as the text null.
        sb.append(throwable.cause)
        sb.append("\n")
        for (stackTrace in throwable.stackTrace) {
            sb.append("\n")
            sb.append("at ")
            sb.append(stackTrace)
        }
        sb.append("\n")
        sb.append("Suppressed Exception: ")
        sb.append("\n")
        // Only the stack frames of suppressed exceptions are written, not their messages.
        for (suppressed in throwable.suppressed) {
            for (stackTrace in suppressed.stackTrace) {
                sb.append("\n")
                sb.append("at ")
                sb.append(stackTrace)
            }
        }
        // If createNewFile returns false the report is dropped; if it throws, the write below is
        // still tried.
        if (!crashLogFile.exists()) {
            try {
                val newFile = crashLogFile.createNewFile()
                if (!newFile) return
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        // Append mode keeps earlier reports, so the file grows with each crash.
        FileUtils.writeString(crashLogFile, true, sb.toString())
    }

    override fun uncaughtException(t: Thread, e: Throwable) {
        Log.e(
            "CoreApplication",
            "uncaughtException: crash == " + Log.getStackTraceString(e)
        )
        // Timeouts are swallowed: no crash log and no default handling
        if (e is TimeoutException) {
            return
        }
        writeCrashLogToFile(t, e)
        defaultUncaughtExceptionHandler.uncaughtException(t, e)
    }
}
