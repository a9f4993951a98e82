/*
 * Reads facts from the running application: its private files directory, and a one-line header of
 * package name, device model and SDK level.
 */
package sdk;

import android.content.Context;
import android.os.Build;

import com.ws.libs.app.base.BaseApplication;

import java.io.File;

/**
 * 运行环境信息
 */
public final class SdkEnv {

    public static File getLogBaseDir() {
        return BaseApplication.getInstance().getFilesDir();
    }

    /**
     * 日志头：包名、机型和系统版本
     */
    public static String getHeader() {
        Context context = BaseApplication.getInstance();
        return "PACKAGE:" + context.getPackageName() + " MODEL:" + Build.MODEL
                + " SDK_INT:" + Build.VERSION.SDK_INT;
    }
}
