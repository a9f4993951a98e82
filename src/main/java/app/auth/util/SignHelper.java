package app.auth.util;

import java.nio.charset.Charset;
import java.util.Map;
import java.util.TreeMap;

/**
 * Signs request parameters: "k1=v1&k2=v2..." in key order, then the appId, hashed with SHA-256 in
 * upper-case hex.
 */
public abstract class SignHelper {

    public static String sign(TreeMap<String, String> params, String appId, String charset) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            text.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
        }
        text.append(appId);
        return HexUtils.toHexString(HexUtils.digest(text.toString().getBytes(Charset.forName(charset)), "SHA-256"));
    }

    public static String signToken(String appId, String operatorType) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("appId", appId);
        params.put("operatorType", operatorType);
        return sign(params, appId, "utf-8");
    }
}
