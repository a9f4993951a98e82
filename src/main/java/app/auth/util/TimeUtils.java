/*
 * Current Unix time in whole seconds, as a decimal string.
 */
package app.auth.util;

public abstract class TimeUtils {
    public static String currentTimeSeconds(){
       return String.valueOf(System.currentTimeMillis() / 1000);
    }
}
