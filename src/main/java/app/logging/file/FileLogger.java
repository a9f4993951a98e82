/*
 * Routes each log call to the Android log, an asynchronous file printer and an optional extra
 * sink. A lazily created singleton builds a FileLogPrinter on the directory chosen by getLogFile
 * and wraps it in an AsyncLogPrinter. The first call after creation also writes an SDK header
 * line. release() flushes and stops the writer and clears the singleton, so the next call builds a
 * fresh logger.
 */
package app.logging.file;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;

import sdk.SdkEnv;

/**
 * 日志输出工具
 */
public class FileLogger {

    /**
     * Set true whenever a new instance is created, and cleared only after a non-empty header has
     * been written. Until then, every log call asks SdkEnv for the header again.
     */
    public static boolean needHeader;

    public static volatile FileLogger instance;
    public AsyncLogPrinter asyncWriter = null;
    public AbstractLogPrinter sink = null;

    public FileLogger() {
        FileLogPrinter basePrinter = new FileLogPrinter(getLogFile(), LogSettings.FILE_PRINTER_LEVEL,
                LogSettings.FILE_THREAD_NAME, LogSettings.FILE_BUFFER_SIZE,
                LogSettings.FILE_FLUSH_INTERVAL, LogSettings.FILE_SUFFIX, 10,
                LogSettings.FILE_KEEP_PERIOD, LogSettings.FILE_BLOCK_SIZE);
        asyncWriter = new AsyncLogPrinter(basePrinter);
    }

    // 外部存储空间足够时写到外部存储，否则写到内部目录
    public static File getLogFile() {
        String log = LogSettings.LOG_DIR_NAME;
        // Returns null if querying storage throws; the error is reported to the Android log.
        try {
            LogUtils.StorageInfo disk = LogUtils.StorageUtils.getExternalStorageInfo();
            if (disk != null && disk.getAvailableSize() > LogSettings.MIN_FREE_SPACE) {
                return new File(Environment.getExternalStorageDirectory(), log);
            }
            return new File(SdkEnv.getLogBaseDir(), log);
        } catch (Throwable e) {
            Log.e("openSDK_LOG", "getLogFilePath:", e);
        }
        return null;
    }

    public static final void info(String tag, String msg) {
        // Levels are single bits that LogFormatter names V=1, D=2, I=4, W=8 and E=16.
        getInstance().log(4, tag, msg, null);
    }

    public static final void verbose(String tag, String msg) {
        getInstance().log(1, tag, msg, null);
    }

    public static final void error(String tag, String msg) {
        getInstance().log(16, tag, msg, null);
    }

    public static final void debug(String tag, String msg) {
        getInstance().log(2, tag, msg, null);
    }

    public static final void warn(String tag, String msg) {
        getInstance().log(8, tag, msg, null);
    }

    public static final void errorWithThrowable(String tag, String msg, Throwable tr) {
        getInstance().log(16, tag, msg, tr);
    }

    public static final void debugWithThrowable(String tag, String msg, Throwable tr) {
        getInstance().log(2, tag, msg, tr);
    }

    public static final void infoWithThrowable(String tag, String msg, Throwable tr) {
        getInstance().log(4, tag, msg, tr);
    }

    /**
     * Double-checked locking; instance is volatile, so a thread that skips the lock still sees a
     * fully constructed logger.
     */
    public static FileLogger getInstance() {
        if (instance == null) {
            synchronized (FileLogger.class) {
                if (instance == null) {
                    instance = new FileLogger();
                    needHeader = true;
                }
            }
        }
        return instance;
    }

    public static void release() {
        synchronized (FileLogger.class) {
            // getInstance() creates a logger if none exists, so this always closes one and also
            // sets needHeader before instance is cleared.
            FileLogger.getInstance().close();
            if (instance != null) {
                instance = null;
            }
        }
    }

    public void log(int level, String tag, String msg, Throwable tr) {
        // 首次输出时先写入头信息
        if (needHeader) {
            String head = SdkEnv.getHeader();
            if (!TextUtils.isEmpty(head)) {
                head += " SDK_VERSION:3.5.3.lite";
                // After close() has nulled asyncWriter, the whole call returns here, so the entry
                // is dropped and needHeader stays true.
                if (asyncWriter == null) {
                    return;
                }
                // The header uses level 32 because AndroidLogPrinter only emits levels 16 and 32.
                AndroidLogPrinter.INSTANCE.print(32, Thread.currentThread(),
                        System.currentTimeMillis(), "openSDK_LOG", head, null);
                asyncWriter.print(32, Thread.currentThread(),
                        System.currentTimeMillis(), "openSDK_LOG", head, null);
                needHeader = false;
            }
        }
        AndroidLogPrinter.INSTANCE.print(level,
                Thread.currentThread(), System.currentTimeMillis(), tag, msg, tr);
        if (LogUtils.LevelMask.contains(LogSettings.FILE_LOG_LEVEL, level)) {
            // Returning here also skips the sink below for entries the file mask accepts.
            if (asyncWriter == null) {
                return;
            }
            asyncWriter.print(level,
                    Thread.currentThread(), System.currentTimeMillis(), tag, msg, tr);
        }
        if (sink != null) {
            try {
                // The sink receives the masked message, and any exception it throws is logged
                // under the caller's tag instead of reaching the caller.
                sink.print(level, Thread.currentThread(), System.currentTimeMillis(),
                        tag, maskSensitive(msg), tr);
            } catch (Exception e) {
                Log.e(tag, "Exception", e);
            }
        }
    }

    public void close() {
        if (asyncWriter != null) {
            // Flushing before quit writes buffered entries before the writer thread stops.
            asyncWriter.flush();
            asyncWriter.quit();
            asyncWriter = null;
        }
    }

    public void setSink(AbstractLogPrinter sink) {
        this.sink = sink;
    }

    public final String maskSensitive(String input) {
        if (TextUtils.isEmpty(input))
            return "";
        // A message judged sensitive is replaced whole, not partly, by xxxxxx.
        Boolean isSensitive = LogUtils.isSensitive(input);
        return isSensitive ? "xxxxxx" : input;
    }
}
