package app.auth.util;

import android.util.Log;

public abstract class DebugLog {
    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
