package app.logging.file;

/**
 * 日志配置常量
 */
public final class LogSettings {

    /**
     * Level masks: 63 takes every level (verbose 1 .. header 32).
     */
    public static final int DEFAULT_LEVEL = 63;
    public static final int FILE_PRINTER_LEVEL = 63;
    public static final int FILE_LOG_LEVEL = 63;

    public static final String LOG_DIR_NAME = "logs";
    public static final String FILE_THREAD_NAME = "FileLogThread";
    public static final String FILE_SUFFIX = ".log";
    public static final int FILE_BUFFER_SIZE = 8 * 1024;
    public static final int FILE_BLOCK_SIZE = 1024 * 1024;
    public static final long FILE_FLUSH_INTERVAL = 10 * 1000L;
    public static final long FILE_KEEP_PERIOD = 7 * 24 * 60 * 60 * 1000L;
    // 外部存储可用空间下限
    public static final long MIN_FREE_SPACE = 8 * 1024 * 1024L;
}
