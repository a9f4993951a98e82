package logwriter;

/**
 * Where LogFacade sends its lines: one call per error or debug line, with the caller's position and
 * process, thread and main-thread ids.
 */
public interface LogWriter {
    void writeError(String tag, String file, String className, int number, int pid, long tid, long maintid, String content);

    void writeDebug(String tag, String file, String className, int number, int pid, long tid, long maintid, String content);
}
