package app.logging.file;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 文件日志输出：每条格式化后追加到当天的日志文件
 */
public class FileLogPrinter extends AbstractLogPrinter {

    public final File dir;
    public final String threadName;
    public final String suffix;

    public FileLogPrinter(File dir, int level, String threadName, int bufferSize, long flushInterval,
                          String suffix, int maxCount, long keepPeriod, int blockSize) {
        super(level, true, LogFormatter.INSTANCE);
        this.dir = dir;
        this.threadName = threadName;
        this.suffix = suffix;
    }

    public File getFile(long timestamp) {
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(timestamp));
        return new File(dir, day + suffix);
    }

    @Override
    public synchronized void write(int level, Thread thread, long timestamp, String tag, String msg, Throwable tr) {
        if (dir == null || (!dir.isDirectory() && !dir.mkdirs())) {
            return;
        }
        try (FileWriter writer = new FileWriter(getFile(timestamp), true)) {
            writer.write(getFormatter().format(level, thread, timestamp, tag, msg, tr));
        } catch (Exception e) {
        }
    }
}
