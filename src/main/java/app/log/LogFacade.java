/*
 * Static logging front end whose error and debug helpers format the message and hand it to
 * whichever LogWriter sits in logger. The message goes with the process id, the calling thread id
 * and the main thread id. The default writer sends errors to the Android log while the static
 * level is at most 4, and it drops debug output. Setting logger to null silences every call.
 */
package app.log;

import android.os.Looper;
import android.os.Process;
import android.util.Log;

import logwriter.LogWriter;

public abstract class LogFacade {
    public static int level;
    public static final LogWriter androidLogger = new LogWriter() {
        @Override
        public void writeError(String tag, String file, String className, int number, int pid, long
                tid, long maintid, String content) {
            // level defaults to 0, so errors reach Log.e until level is set above 4.
            if (getLevel() <= 4)
                Log.e(tag, content);
        }

        // 只读取级别，不输出
        @Override
        public void writeDebug(String tag, String file, String className, int number, int pid, long
                tid, long maintid, String content) {
            getLevel();
        }
    };
    public static LogWriter logger = androidLogger;

    public static int getLevel() {
        return level;
    }

    public static void errorFormatted(String tag, String format, Object... args) {
        if (logger != null) {
            // A null args array skips String.format, so the text is passed unchanged; a null
            // result then becomes an empty string.
            if (args != null) {
                format = String.format(format, args);
            }
            if (format == null) {
                format = "";
            }
            // File name, class name and line number are not tracked here and are sent as empty
            // strings and 0.
            logger.writeError(tag, "", "", 0, Process.myPid(), Process.myTid(),
                    Looper.getMainLooper().getThread().getId(), format);
        }
    }

    public static void debugFormatted(String tag, String format, Object... args) {
        if (logger != null) {
            if (args != null) {
                format = String.format(format, args);
            }
            if (format == null) {
                format = "";
            }
            logger.writeDebug(tag, "", "", 0, Process.myPid(), Process.myTid(),
                    Looper.getMainLooper().getThread().getId(), format);
        }
    }

    public static void error(String tag, String text) {
        // The bare null becomes a null varargs array, so a literal % in text is not parsed as a
        // format specifier.
        errorFormatted(tag, text, null);
    }

    public static void debug(String tag, String text) {
        debugFormatted(tag, text, null);
    }

    public static void d(String tag, String text) {
        debug(tag, text);
    }
}
