/*
 * Base for log printers, where print() forwards an entry to the subclass's write() only while the
 * printer is enabled and LogUtils.LevelMask accepts the entry's level. level and enabled are
 * volatile, so changes made on one thread are seen by the threads that print.
 */
package app.logging.file;

/**
 * 日志输出抽象类
 */
public abstract class AbstractLogPrinter {

    public volatile int level = LogSettings.DEFAULT_LEVEL;

    public volatile boolean enabled = true;

    public LogFormatter formatter = LogFormatter.INSTANCE;

    public AbstractLogPrinter() {
        this(LogSettings.DEFAULT_LEVEL,
                true,
                LogFormatter.INSTANCE);
    }

    public AbstractLogPrinter(int level, boolean enabled, LogFormatter formatter) {
        setLevel(level);
        setEnabled(enabled);
        setFormatter(formatter);
    }

    public abstract void write(int level, Thread thread, long timestamp, String tag, String msg, Throwable tr);

    public void print(int level, Thread thread, long timestamp, String tag, String msg, Throwable tr) {
        // this.level is the printer's accepted mask, while the parameter level is the single level
        // of the entry being printed.
        if (isEnabled() && LogUtils.LevelMask.contains(this.level, level)) {
            write(level, thread, timestamp, tag, msg, tr);
        }
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public LogFormatter getFormatter() {
        return formatter;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setFormatter(LogFormatter formatter) {
        this.formatter = formatter;
    }

    public void setEnabled(boolean enable) {
        this.enabled = enable;
    }
}
