/*
 * Turns a log entry into one text line: level letter, slash, local date-time with milliseconds,
 * thread name and tag in brackets, then the message and a newline. When a throwable is given, its
 * stack trace follows.
 */
package app.logging.file;

import android.text.format.Time;
import android.util.Log;

/**
 * 日志格式化
 */
public final class LogFormatter {

    public static final LogFormatter INSTANCE = new LogFormatter();

    public LogFormatter() {
    }

    /**
     * Only exact single-bit levels get a letter; any other value, such as a combined mask like 3,
     * prints as -.
     */
    public final String levelName(int level) {
        String s;
        switch (level) {
            case 1:
                s = "V";
                break;
            case 2:
                s = "D";
                break;
            case 4:
                s = "I";
                break;
            case 8:
                s = "W";
                break;
            case 16:
                s = "E";
                break;
            case 32:
                s = "A";
                break;
            default:
                s = "-";
                break;
        }
        return s;
    }

    public String format(
            int level,
            Thread thread,
            long now,
            String tag,
            String msg,
            Throwable tr) {
        // Milliseconds are zero-padded to three digits, so a timestamp ending in 7 ms prints .007
        // and one ending in 45 ms prints .045.
        long ms = now % 1000;
        Time time = new Time();
        time.set(now);
        StringBuilder sb = new StringBuilder();
        sb.append(levelName(level));
        sb.append('/');
        sb.append(time.format("%Y-%m-%d %H:%M:%S"));
        sb.append('.');
        if (ms < 10)
            sb.append("00");
        else if (ms < 100)
            sb.append('0');
        sb.append(ms);
        sb.append(' ');
        sb.append('[');
        // A null thread prints as N/A instead of failing.
        if (thread == null)
            sb.append("N/A");
        else
            sb.append(thread.getName());
        sb.append(']');
        sb.append('[');
        sb.append(tag);
        sb.append(']');
        sb.append(' ');
        sb.append(msg);
        sb.append('\n');
        if (tr != null) {
            sb.append("* Exception : \n");
            sb.append(Log.getStackTraceString(tr));
            sb.append('\n');
        }
        return sb.toString();
    }

}
