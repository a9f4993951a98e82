package app.logging.file;

import android.os.Environment;
import android.os.StatFs;

import java.util.Locale;

/**
 * 日志工具
 */
public final class LogUtils {

    public static final class LevelMask {
        /**
         * True when the single-bit level is in the mask.
         */
        public static boolean contains(int mask, int level) {
            return (mask & level) != 0;
        }
    }

    public static final class StorageInfo {
        public final long availableSize;

        public StorageInfo(long availableSize) {
            this.availableSize = availableSize;
        }

        public long getAvailableSize() {
            return availableSize;
        }
    }

    public static final class StorageUtils {
        /**
         * Returns null when external storage is not mounted.
         */
        public static StorageInfo getExternalStorageInfo() {
            if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                return null;
            }
            StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
            return new StorageInfo(stat.getAvailableBytes());
        }
    }

    /**
     * 含有密码、令牌等字样的日志视为敏感
     */
    public static boolean isSensitive(String msg) {
        String s = msg.toLowerCase(Locale.ROOT);
        return s.contains("password") || s.contains("token") || s.contains("secret");
    }
}
