/*
 * Printer that sends only level 16 and 32 entries, which LogFormatter labels E and A, to Android's
 * error log; it ignores every other level.
 */
package app.logging.file;

import android.util.Log;

/**
 * Android原生日志输出实现类
 */
public final class AndroidLogPrinter extends AbstractLogPrinter {

    public final static AndroidLogPrinter INSTANCE = new AndroidLogPrinter();

    public AndroidLogPrinter() {

    }

    @Override
    public void write(int level, Thread thread, long timestamp, String tag, String msg, Throwable tr) {
        switch (level) {
            case 16:
            case 32:
                Log.e(tag, msg, tr);
                break;
        }
    }
}
