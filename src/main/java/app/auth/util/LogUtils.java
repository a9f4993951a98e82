/*
 * Resolves and caches the directory for auth log files in the shared static logDir. getLogDir
 * computes it on first use through initLogDir, and initLogDirQuietly does the same while
 * swallowing any exception. On Android 10 and above the path is the app-specific external AuthLog
 * folder; on older versions it is AuthLog under the shared external storage root.
 */
package app.auth.util;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.locks.ReentrantLock;

public abstract class LogUtils {
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US);
    public static Date date = new Date();
    public static ReentrantLock lock = new ReentrantLock();
    public static ExecutorService executor = null;
    public static String logDir;

    public static String getLogDir(Context context) {
        if (logDir == null) {
            initLogDir(context);
        }
        return logDir;
    }

    public static void initLogDir(Context context) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                File outFile = context.getExternalFilesDir("/AuthLog");
                // getExternalFilesDir can return null when external storage is unavailable. logDir
                // then stays null, so the next getLogDir call tries again.
                if (outFile == null) {
                    return;
                }

                logDir = outFile.getPath();
            } else {
                logDir = Environment.getExternalStorageDirectory() + "/AuthLog";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void initLogDirQuietly(Context context) {
        try {
        logDir = getLogDir(context);
        } catch (Exception e) {
        }
    }

}
