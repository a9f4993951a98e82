/*
 * Holds logging settings derived from an Android context. The constructor builds cache, log and
 * root directory paths under the app's internal files directory, and fluent setters change the
 * level, tag and console flag. install() publishes a configuration through the static instance
 * field, but only on the first call in the process.
 */
package app.log;

import android.content.Context;

import java.io.File;

public class LogConfig {
    public static LogConfig instance;
    public int level = 0;
    public int maxFileCount = 0;
    public String rootDirPath;
    public String cacheDirPath;
    public String logDirPath;
    //是否安装
    public static boolean installed = false;
    public static final String cacheDirName = "vlog" + File.separator + "cacheDir";
    public static final String logDirName = "vlog" + File.separator + "logDir";
    //控制台是否打开
    public boolean consoleEnabled = false;
    public String tag;
    // 文件夹名称
    public String folderName = "vlog";

    public LogConfig(Context context) {
        String baseDir = context.getFilesDir().getAbsolutePath();
        this.cacheDirPath = baseDir + File.separator + cacheDirName;
        this.logDirPath = baseDir + File.separator + logDirName;
        // folderName's initializer has already run before this body, so rootDirPath ends in vlog;
        // assigning folderName later does not change this path.
        this.rootDirPath = baseDir + File.separator + folderName;
    }

    public void install() {
        // installed is static, so after any one LogConfig installs, install() on every other
        // instance returns without replacing instance.
        if (installed) {
            return;
        }
        installed = true;
        instance = this;
    }

    /**
     * 设置控制台是否打开
     */
    public LogConfig setConsoleEnabled(boolean consoleEnabled) {
        this.consoleEnabled = consoleEnabled;
        return this;
    }

    /**
     * 设置缺省的日志标签
     *
     * @param tag 字符串
     */
    public LogConfig setTag(String tag) {
        this.tag = tag;
        return this;
    }


    /**
     * 设置输出日志的级别。
     *
     * @param level 日志级别
     */
    public LogConfig setLevel(int level) {
        this.level = level;
        return this;
    }
}
