/*
 * Stores a timestamp under key lasttime in the private preferences file oauth and returns whether
 * the synchronous commit succeeded.
 */
package app.auth.util;

import android.content.Context;
import android.content.SharedPreferences;

public abstract class TimeStore {

    public static boolean saveLastTime(Context context,long lastTime){
        SharedPreferences oauthShare = context.getSharedPreferences("oauth", Context.MODE_PRIVATE);
        return oauthShare.edit().putLong("lasttime", lastTime).commit();
    }
}
