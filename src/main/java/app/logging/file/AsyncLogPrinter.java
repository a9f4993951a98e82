package app.logging.file;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 异步日志输出：在后台线程里交给被包装的输出写入
 */
public class AsyncLogPrinter extends AbstractLogPrinter {

    public final AbstractLogPrinter printer;
    public final ExecutorService executor;

    public AsyncLogPrinter(FileLogPrinter printer) {
        super(printer.level, true, printer.getFormatter());
        this.printer = printer;
        this.executor = Executors.newSingleThreadExecutor(r -> new Thread(r, printer.threadName));
    }

    @Override
    public void write(int level, Thread thread, long timestamp, String tag, String msg, Throwable tr) {
        try {
            executor.execute(() -> printer.print(level, thread, timestamp, tag, msg, tr));
        } catch (Exception e) {
        }
    }

    /**
     * Waits until every line queued before this call has been written.
     */
    public void flush() {
        try {
            executor.submit(() -> {
            }).get();
        } catch (Exception e) {
        }
    }

    public void quit() {
        executor.shutdown();
    }
}
