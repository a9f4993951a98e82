/*
 * Static helpers for the sign-on code: MD5 and AES helpers, JSON result objects, HTTP cache-header
 * parsing, listing the device's IP addresses, package lookups and building a request queue. Every
 * preference helper goes through the static appContext, so it must be assigned before any of them
 * runs. The get and put helpers here store values under the MD5 hex digest of the key given, so a
 * value written by one helper is found by another only when both hash the same way.
 * parseCacheEntry relies on parseHttpDate to turn header dates into epoch milliseconds. Most
 * methods catch their own exceptions and return an empty, null or partly filled value instead of
 * throwing.
 */
package rich;

import app.auth.util.HexUtils;

import common.ConfigReader;
import common.HttpStack;
import common.Logger;
import common.PrefsEditor;
import common.RequestQueue;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Base64;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.http.impl.cookie.DateParseException;
import org.apache.http.impl.cookie.DateUtils;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class SsoUtils {


    /**
     * Application context shared by all preference helpers; while it is null, every one of them
     * throws a NullPointerException.
     */
    public static Context appContext;

    public static int getDrawableId(Context context, String name) {
        // getIdentifier returns 0 when no drawable has this name, which is turned into a
        // NotFoundException that carries the name.
        int resId = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        if (resId == 0) {
            throw new Resources.NotFoundException(name);
        }
        return resId;
    }

    public static PrefsEditor getPrefsEditor(String name) {
        // MODE_PRIVATE keeps the file readable by this app only; the editor wraps a fresh
        // SharedPreferences.Editor each call.
        SharedPreferences prefs = appContext.getSharedPreferences(name, Context.MODE_PRIVATE);
        return new PrefsEditor(prefs.edit());
    }

    public static int getAnimationId(Context context, String anim) {
        int resId = context.getResources().getIdentifier(anim, "anim", context.getPackageName());
        if (resId == 0) {
            throw new Resources.NotFoundException(anim);
        }
        return resId;
    }

    public static String md5Hex(byte[] body) {
        String cachekey = "";
        // A null body yields "" rather than a digest, so callers cannot tell it apart from a
        // failed digest lookup.
        if (body == null) return cachekey;
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
            digest.update(body);
        } catch (Exception e) {
            return "";
        }
        // The 16-byte MD5 digest becomes a 32-character hex string.
        cachekey = HexUtils.toHexString(digest.digest());
        return cachekey;
    }


    public static JSONObject buildResultJson(String code, String desc) {
        JSONObject ret = new JSONObject();
        try {
            ret.put("resultCode", code);
            ret.put("desc", desc);
        } catch (Exception e) {
            // The exception is only printed, so the returned object may lack one or both fields.
            e.printStackTrace();
        }
        return ret;
    }

    public static CacheResult.CacheEntry parseCacheEntry(HttpResponse response) {
        long now = System.currentTimeMillis();

        Map<String, String> headers = response.headers;

        // A value of zero in these locals means the header was missing or could not be parsed.
        long serverDate = 0;
        long lastModified = 0;
        long expires = 0;
        long softExpire = 0;
        long finalExpire = 0;
        long maxAge = 0;
        long staleWhileRevalidate = 0;
        boolean hasCacheControl = false;
        boolean mustRevalidate = false;
        String serverEtag = null;
        String headerValue;

        headerValue = headers.get("Date");
        if (headerValue != null) {
            serverDate = parseHttpDate(headerValue);
        }

        headerValue = headers.get("Cache-Control");
        if (headerValue != null) {
            String[] tokens = headerValue.split(",");

            for (int i = 0; i < tokens.length; i++) {
                String token = tokens[i].trim();
                boolean noCache = token.equals("no-cache") || token.equals("no-store");
                // no-cache or no-store anywhere in Cache-Control makes the whole response
                // uncacheable, and the method returns null instead of an entry.
                if(noCache){
                    return null;
                }
                try {
                    if (token.startsWith("max-age=")) {
                        // Numeric values that fail to parse are ignored by the empty catch,
                        // leaving the directive at zero.
                        maxAge = Long.parseLong(token.substring(8));
                    } else if (token.startsWith("stale-while-revalidate=")) {
                        staleWhileRevalidate = Long.parseLong(token.substring(23));
                    } else if (token.equals("must-revalidate") || token.equals("proxy-revalidate")) {
                        mustRevalidate = true;
                    }
                } catch (Exception e) {
                }
            }
            // Set even if no directive was recognised, so an unparseable Cache-Control still takes
            // the max-age branch below with maxAge 0.
            hasCacheControl = true;
        }

        headerValue = headers.get("Expires");
        if (headerValue != null) {
            expires = parseHttpDate(headerValue);
        }

        headerValue = headers.get("Last-Modified");
        if (headerValue != null) {
            lastModified = parseHttpDate(headerValue);
        }

        serverEtag = headers.get("ETag");

        if (hasCacheControl) {
            // Cache-Control wins over Expires; for example, max-age=60, stale-while-revalidate=30
            // gives softTtl now+60000 and ttl now+90000, while adding must-revalidate makes ttl
            // equal now+60000.
            softExpire = now + maxAge * 1000;
            finalExpire = mustRevalidate
                    ? softExpire
                    : softExpire + staleWhileRevalidate * 1000;
        } else if (serverDate > 0 && expires >= serverDate) {
            softExpire = now + (expires - serverDate);
            finalExpire = softExpire;
        }

        CacheResult.CacheEntry entry = new CacheResult.CacheEntry();
        entry.data = response.data;
        entry.etag = serverEtag;
        entry.softTtl = softExpire;
        entry.ttl = finalExpire;
        entry.serverDate = serverDate;
        entry.lastModified = lastModified;
        // The header map is stored by reference, not copied.
        entry.responseHeaders = headers;

        return entry;
    }

    public static String md5String(String text) {
        // Null or empty text returns "" before any encoding.
        if (TextUtils.isEmpty(text)) return "";
        String ret = "";
        byte[] body;
        try {
            body = text.getBytes("utf-8");
        } catch (UnsupportedEncodingException e) {
            return ret;
        }
        ret = md5Hex(body);
        return ret;
    }

    public static String currentTimestamp() {
        Date nowtime = new Date(System.currentTimeMillis());
        // Produces 17 digits, year down to milliseconds, in the device's default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        return sdf.format(nowtime);
    }

    public static JSONObject buildAuthResult(String code, String desc, ConfigReader reader, JSONObject token) {
        String authType = "0";
        // The label stays paired with authType "0" unless the configured authType is 3.
        String authTypeDes = "其他";
        JSONObject ret = new JSONObject();
        try {
            int auth = Integer.parseInt(reader.getString("authType", "0"));
            int networktype = reader.getInt("networktype", 0);
            // For example, authType 3 with networktype 3 gives authType "1"; authType 3 with any
            // other networktype gives "2".
            if (auth == 3) {
                if (networktype == 3) {
                    authType = "1";
                    authTypeDes = "WIFI下网关鉴权";
                } else {
                    authType = "2";
                    authTypeDes = "网关鉴权";
                }
            }
            ret.put("resultCode", code);
            ret.put("authType", authType);
            ret.put("authTypeDes", authTypeDes);
            // Any code other than "103000" gets the description; "103000" gets the token fields
            // instead and no desc.
            if (!"103000".equals(code)) {
                ret.put("desc", desc);
            } else {
                int logintype = reader.getInt("logintype", 0);
                if (1 == logintype) {
                    ret.put("openId", reader.getString("openId", ""));
                }
                // token must be non-null here; otherwise the NullPointerException is caught and
                // the result lacks token fields.
                ret.put("token", token.optString("token"));
                ret.put("tokenExpiresIn", token.optString("tokenExpiresIn"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The full result, including any token, is written to the debug log.
        String log = "返回参数:" + ret.toString();
        Logger.d("AuthnResult", log);
        return ret;

    }


    public static String getStringFromPrefs(String session, String key, String def) {
        SharedPreferences sp = appContext.getSharedPreferences(session, Context.MODE_PRIVATE);
        // The key is hashed, so entries written under a plain key will not be found here.
        String md5key = md5String(key);
        return sp.getString(md5key, def);
    }

    public static long getLongConfig(String key, long def) {
        SharedPreferences sp = appContext.getSharedPreferences("ssoconfigs", Context.MODE_PRIVATE);
        // Same hashed-key lookup as getConfigString, against the shared "ssoconfigs" file.
        key = md5String(key);
        return sp.getLong(key, def);
    }

    public static PrefsEditor getConfigEditor() {
        SharedPreferences sp = appContext.getSharedPreferences("ssoconfigs", Context.MODE_PRIVATE);
        return new PrefsEditor(sp.edit());
    }


    public static String getAppName(Context context) {

        String app_name = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = getPackageInfo2(context);
            // An empty package name is used when the package info is missing; getApplicationInfo
            // then throws and the method returns null via the catch.
            app_name = (String) packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageInfo == null ? "" : packageInfo.packageName, 0));
            if (app_name == null) {
                PackageInfo pkg = getPackageInfo2(context);
                if (pkg == null) return null;
                // Falls back to the label resource id declared in the manifest.
                int labelRes = pkg.applicationInfo.labelRes;
                return context.getResources().getString(labelRes);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return app_name;
    }

    public static PackageInfo getPackageInfo2(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String aesEncrypt(byte[] k, String text, byte[] iv) {
        String ret = null;
        try {
            // The key must be 16, 24 or 32 bytes and the IV 16 bytes; otherwise init throws and
            // the method returns null.
            SecretKeySpec key = new SecretKeySpec(k, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));
            byte[] encryptByte = cipher.doFinal(text.getBytes("utf-8"));
            // Base64.DEFAULT adds line breaks to long output, so callers that need a single line
            // must strip them.
            ret = Base64.encodeToString(encryptByte, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }

    public static JSONObject putOperatorType(String code, ConfigReader reader, JSONObject jsonObject) {
        // Four labels indexed by the numeric operator type, index 0 being the unknown label.
        String[] arr = new String[]{"未知", "移动", "联通", "电信"};
        try {
            String operatortype = reader.getString("operatortype", "0");
            // A missing or "0" type becomes "1" when code is "103000", otherwise stays "0".
            if ("0".equals(operatortype) || TextUtils.isEmpty(operatortype)) {
                if ("103000".equals(code)) {
                    operatortype = "1";
                } else {
                    operatortype = "0";
                }
            }
            // A non-numeric type or one outside 0–3 throws, is caught, and leaves operatorType
            // unset in the returned object.
            jsonObject.put("operatorType", arr[Integer.parseInt(operatortype)]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public static String getCharset(Map<String, String> headers, String defaultCharset) {
        String contentType = headers.get("Content-Type");
        if (contentType != null) {
            String[] params = contentType.split(";");
            // Starts at index 1 to skip the media type; for "text/html; charset=UTF-8" it returns
            // "UTF-8". The name match is case-sensitive, so "Charset=" is not found.
            for (int i = 1; i < params.length; i++) {
                String[] pair = params[i].trim().split("=");
                if (pair.length == 2) {
                    if (pair[0].equals("charset")) {
                        return pair[1];
                    }
                }
            }
        }
        return defaultCharset;
    }

    public static int getIntConfig(String key, int def) {
        SharedPreferences sp = appContext.getSharedPreferences("ssoconfigs", Context.MODE_PRIVATE);
        key = md5String(key);
        return sp.getInt(key, def);
    }

    public static JSONObject buildSuccessJson() {
        JSONObject json = new JSONObject();
        try {
            // Same shape as buildResultJson("103000", "true").
            json.put("resultCode", "103000");
            json.put("desc", "true");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    public static void putStringConfig(String key, String msg) {
        SharedPreferences preferences = appContext.getSharedPreferences("ssoconfigs", Context.MODE_PRIVATE);
        String md5key = md5String(key);
        // commit() writes synchronously on the calling thread.
        preferences.edit().putString(md5key, msg).commit();
    }

    public static long parseHttpDate(String dateStr) {
        try {
            // Unparseable dates yield 0, which parseCacheEntry treats as an absent header.
            return DateUtils.parseDate(dateStr).getTime();
        } catch (DateParseException e) {
            return 0;
        }
    }

    public static String getPackageVersionInfo(Context context) {
        String packageVer = "";
        try {
            PackageInfo packageInfo = getPackageInfo2(context);
            if (packageInfo != null) {
                PackageInfo pkg = getPackageInfo2(context);
                // Result looks like "a.b&1.0", package name and versionName joined by "&"; "" when
                // package info is missing.
                packageVer = (pkg == null ? "" : pkg.packageName) + "&" + packageInfo.versionName;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return packageVer;
    }

    public static String getConfigString(String key, String defaultVlue) {
        SharedPreferences sharedPreferences = appContext.getSharedPreferences("ssoconfigs", Context.MODE_PRIVATE);
        String md5key = md5String(key);
        return sharedPreferences.getString(md5key, defaultVlue);
    }

    public static byte[] generateRandomBytes() {
        // 16 bytes, the AES block size and the IV length aesEncrypt expects.
        byte[] buf = new byte[16];
        SecureRandom sr = new SecureRandom();
        sr.nextBytes(buf);
        return buf;
    }

    /**
     * Returns {IPv4 list, IPv6 list}, each comma-joined or "" when empty. Loopback and link-local
     * addresses are excluded. When onlyMobileData is true, interfaces whose name contains "wlan"
     * are skipped. On failure both entries stay "".
     */
    public static String[] getIpAddresses(boolean onlyMobileData) {
        String[] ipAddresses = new String[]{"", ""};
        try {
            StringBuilder ipv6List = new StringBuilder();
            StringBuilder ipv4List = new StringBuilder();
            for (Enumeration<NetworkInterface> en = NetworkInterface
                    .getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                String name = intf.getName();
                // Interface names are lower-cased first, so "WLAN0" and "wlan0" are both skipped.
                if (onlyMobileData && name.toLowerCase().contains("wlan")) {
                    continue;
                }
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr
                        .hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress() && !inetAddress.isLinkLocalAddress()) {
                        String ipAddress = inetAddress.getHostAddress();
                        if (TextUtils.isEmpty(ipAddress))
                            continue;
                        if (inetAddress instanceof Inet6Address) {
                            ipv6List.append(ipAddress);
                            ipv6List.append(",");
                        } else if (inetAddress instanceof Inet4Address) {
                            ipv4List.append(ipAddress);
                            ipv4List.append(",");
                        }
                    }
                }
            }
            if (!TextUtils.isEmpty(ipv6List)) {
                ipv6List = ipv6List.delete(ipv6List.length() - 1, ipv6List.length());
            }
            if (!TextUtils.isEmpty(ipv4List)) {
                ipv4List = ipv4List.delete(ipv4List.length() - 1, ipv4List.length());
            }
            ipAddresses[0] = ipv4List.toString();
            ipAddresses[1] = ipv6List.toString();
            // Logs both lists only on success; on an exception the array keeps "" for both.
            Logger.d("UmcIPUtils", "onlyMobileDataIp " + onlyMobileData + " IPV6 ip：" + ipv6List.toString());
            Logger.d("UmcIPUtils", "onlyMobileDataIp " + onlyMobileData + " IPV4 ip：" + ipv4List.toString());
        } catch (final Exception ex) {
            ex.printStackTrace();
        }
        return ipAddresses;
    }

    public static RequestQueue newRequestQueue(Context context) {
        // The disk cache lives in a "volley" folder under the app cache directory and is capped at
        // 5 × 1024 × 1024 = 5,242,880 bytes.
        File cacheDir = new File(context.getCacheDir(), "volley");
        int maxDiskCacheBytes = 5 * 1024 * 1024;
        String userAgent;
        try {
            String packageName = context.getPackageName();
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            userAgent = packageName + "/" + info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
        HttpStack stack;
        stack = new HttpStack();
        BasicNetwork network = new BasicNetwork(stack);
        // The queue receives the disk cache and the network built on HttpStack.
        RequestQueue queue = new RequestQueue(new DiskCache(cacheDir, maxDiskCacheBytes), network);
        // stop any dispatchers that are already running before starting new ones
        CacheDispatcher oldCacheDispatcher = queue.cacheDispatcher;
        if (oldCacheDispatcher != null) {
            oldCacheDispatcher.quit = true;
            // quit is set before interrupt so a thread woken from a blocking wait sees it.
            oldCacheDispatcher.interrupt();
        }
        for (int i = 0; i < queue.workers.length; i++) {
            NetworkWorker oldWorker = queue.workers[i];
            if (oldWorker != null) {
                oldWorker.quit = true;
                oldWorker.interrupt();
            }
        }
        // One cache thread is built over both queues, the cache and the delivery, and started.
        queue.cacheDispatcher = new CacheDispatcher(queue.cacheQueue, queue.networkQueue, queue.cache, queue.delivery);
        queue.cacheDispatcher.start();
        for (int i = 0; i < queue.workers.length; i++) {
            // Each slot in workers gets its own thread sharing the network queue, network, cache
            // and delivery; the number of threads equals workers.length.
            NetworkWorker networkDispatcher = new NetworkWorker(queue.networkQueue, queue.network, queue.cache, queue.delivery);
            queue.workers[i] = networkDispatcher;
            networkDispatcher.start();
        }
        return queue;
    }

    public static void saveConfigMap(Map<String, Object> config) {
        // Null or empty maps return before the preference file is opened.
        if(config==null || config.isEmpty())return;
        SharedPreferences sharedPreferences = appContext.getSharedPreferences("ssoconfigs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        for (String key : config.keySet()) {
            Object data = config.get(key);
            // Each key is stored under its MD5 hex digest, matching the getters above.
            key = md5String(key);
            if (data instanceof String) {
                editor.putString(key, (String) data);
            }else if (data instanceof Integer) {
                editor.putInt(key, (Integer) data);
            }else if (data instanceof Long) {
                editor.putLong(key, (Long) data);
            }else if (data instanceof Boolean) {
                // Values of any other type, including null, are skipped without error.
                editor.putBoolean(key, (Boolean) data);
            }
        }
        // All puts land in one synchronous commit.
        editor.commit();
    }
}
