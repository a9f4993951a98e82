/*
 * Reports the SIM's carrier and the kind of network in use as a small JSON object for the login
 * flow. getInstance keeps one instance per process and records it in ServiceHolder, and release
 * clears it, so the next getInstance builds a new one.
 */
package rich;

import app.auth.listener.AuthUiListener;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.telephony.TelephonyManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The SIM's carrier and the network in use, as the login flow reads them. operatortype: "1" China
 * Mobile, "2" China Unicom, "3" China Telecom, "0" unknown or no SIM (from the SIM's MCC+MNC).
 * networktype: "0" none, "1" mobile data, "2" Wi-Fi only.
 */
public class OperatorInfo {
    public static OperatorInfo instance;

    public Context context;
    public int dataSimIndex = -1;
    public AuthUiListener listener;

    public OperatorInfo(Context context) {
        // Keeps the application context, so the instance does not hold the activity or other
        // context passed in.
        this.context = context.getApplicationContext();
    }

    public static synchronized OperatorInfo getInstance(Context context) {
        if (instance == null) {
            instance = new OperatorInfo(context);
        }
        // This is set on every call, not only on creation, so ServiceHolder follows whichever
        // instance getInstance last returned.
        ServiceHolder.getInstance().operatorInfo = instance;
        return instance;
    }

    public JSONObject getOperatorJson(Context context) {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // getSimOperator gives the SIM's MCC followed by its MNC, such as "46001". An empty or
        // unlisted code, or no telephony service, leaves operatorType at "0".
        String simOperator = telephony == null ? null : telephony.getSimOperator();
        String operatorType = "0";
        if (simOperator != null) {
            switch (simOperator) {
                case "46000": case "46002": case "46004": case "46007": case "46008":
                    operatorType = "1";
                    break;
                case "46001": case "46006": case "46009":
                    operatorType = "2";
                    break;
                case "46003": case "46005": case "46011":
                    operatorType = "3";
                    break;
            }
        }
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no connectivity service, or no capabilities for the active network, networktype
        // stays "0".
        NetworkCapabilities capabilities = connectivity == null ? null : connectivity.getNetworkCapabilities(connectivity.getActiveNetwork());
        String networkType = "0";
        if (capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            networkType = "1";
        } else if (capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            // On Wi-Fi, mobile data switched on still counts as "1" from Android 8, where
            // isDataEnabled exists. Before Android 8, or with mobile data off, Wi-Fi gives "2".
            networkType = telephony != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && telephony.isDataEnabled() ? "1" : "2";
        }
        JSONObject json = new JSONObject();
        try {
            json.put("operatortype", operatorType);
            json.put("networktype", networkType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Drops this instance, so the next getInstance reads a fresh context.
     */
    public void release() {
        instance = null;
    }
}
