/*
 * Three shared, mutable string keys labelled toast, second auth dialog and shake.
 */
package app.auth.util;

public abstract class UncheckWayKeys {
    public static String toastWayKey = "authUncheckWay_toast";
    public static String secondDialogWayKey = "authuncheckway_secondauthdialog";
    public static String shakeWayKey = "authuncheckway_shake";
}
