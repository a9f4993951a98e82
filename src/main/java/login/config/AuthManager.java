/*
 * Runs a one-click phone-number login in three steps. `init` sends a signed request for carrier
 * parameters. `preLogin` checks throttling, init state, the SIM carrier and the network before
 * dispatching a pre-login. `requestLogin` opens the login page only after a callback has set
 * `preLoginDone`. One shared instance carries state between these steps in `initStatus`,
 * `initResult`, `carrierConfig`, `operatorType` and `preLoginDone`. As the page listener it also
 * receives page and token events and passes most of them on to the current `AuthListener` or
 * `PreLoginListener`. A step called before its predecessor has finished reports a JSON error code
 * instead of proceeding.
 */
package login.config;

import core.RetryPolicy;
import core.TokenCallback;

import common.RequestQueue;
import ui.AuthView;

import app.auth.listener.AuthListener;
import app.auth.listener.AuthUiListener;
import app.auth.listener.InitListener;
import app.auth.listener.PreLoginListener;
import app.auth.listener.TokenListener;

import app.auth.util.DebugLog;
import app.auth.util.JsonResult;
import app.auth.util.LogUtils;
import app.auth.util.SignHelper;
import app.auth.util.SignatureUtils;
import app.auth.util.TimeStore;
import app.auth.util.TimeUtils;

import rich.ContextHolder;
import rich.InitErrorListener;
import rich.InitRequest;
import rich.InitResult;
import rich.InitSuccessListener;
import rich.ListenerForwarder;
import rich.OperatorInfo;
import rich.ServiceHolder;
import rich.SsoUtils;
import rich.TokenRequester;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.cmic.gen.sdk.view.GenLoginAuthActivity$O0D;

import java.lang.ref.SoftReference;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Random;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthManager implements AuthUiListener {

    /**
     * Last item of type 2 found in the init result; if several match, the last one wins. Both
     * dispatch calls receive it.
     */
    public InitResult.Item carrierConfig;

    public Context context;

    public String appId;

    public AuthListener authListener;

    public ListenerForwarder loginHelper;

    /**
     * -2 until the first init result arrives, 0 after a result with items, and -1 after any
     * failure. `onSmsFailure` also overwrites it with its page type.
     */
    public int initStatus = -2;

    public String errorMessage;

    /**
     * Carrier code remapped by `preLogin` (detected 1 becomes "2", 2 becomes "3", 3 becomes "1");
     * any other value keeps the previous mapping. `onAuthFailure` uses it for signing and for the
     * token request.
     */
    public String operatorType;

    public RequestQueue requestQueue;

    public PreLoginListener preLoginListener;

    public LoginPageConfig loginCallback;

    /**
     * Gates `requestLogin`. `onAuthFailure` and `onSmsFailure` set it to true; `onOtherFailure`
     * clears it.
     */
    public boolean preLoginDone = false;



    /**
     * Time in milliseconds of the last `preLogin` that passed the 1500 ms throttle.
     */
    public long lastPreLoginTime = 0;
    public long loginTimestamp = 0;

    public static volatile AuthManager instance;

    /**
     * Blocks overlapping init requests. Both the success and the error callback clear it,
     * including the early null-signature exit.
     */
    public volatile boolean initializing = false;

    public AuthView authPageCallback;

    public InitResult initResult;


    /**
     * Double-checked locking; the volatile field ensures other threads never see a half-built
     * instance.
     */
    public static AuthManager getInstance() {
        if (instance == null) {
            synchronized (AuthManager.class) {
                if (instance == null) {
                    instance = new AuthManager();
                }
            }
        }
        return instance;
    }

    /**
     * 授权页已拉起
     */
    @Override
    public void onAuthViewCreated(Context context, AuthView authPage) {
        this.authPageCallback = authPage;
        if (authListener != null)
            authListener.onAuthLoginListener(context);
    }

    @Override
    public void onAuthFailure(String token, int pageType) {
        // Every page type marks pre-login done. Only page type 2 goes on to extract the `token`
        // field, sign it with `appId` and `operatorType`, and request with a callback bound to
        // this instance. If the input does not parse, the error is printed and no request is made.
        preLoginDone = true;
        if (2 == pageType) {
            try {
                JSONObject jsonObject = new JSONObject(token);
                String tk = jsonObject.optString("token");
                final String tokenJson = "{'token':'" + tk + "'}";

                String sign = SignHelper.signToken(appId, operatorType);
                new TokenRequester().request(appId, tokenJson, sign, operatorType, new TokenCallback(this));
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 授权页
     * 点击登录触发事件
     */
    @Override
    public void onLoginClickStart(final Context context, JSONObject jsonObject) {
        authListener.onLoginClickStart(context, jsonObject);

    }

    /**
     * 授权页
     * 点击登录完成事件
     */
    @Override
    public void onLoginClickComplete(final Context context, JSONObject jsonObject) {
        authListener.onLoginClickComplete(context, jsonObject);

    }

    /**
     * 释放资源
     */
    public void releaseResources() {
        // Releases the operator helper and detaches its listener, then drops `authListener`. After
        // that, the null-checked forwarders below silently skip their events.
        ServiceHolder phoneServiceHolder = ServiceHolder.getInstance();
        if (phoneServiceHolder.operatorInfo != null) {
            phoneServiceHolder.operatorInfo.release();
            phoneServiceHolder.operatorInfo.listener = null;
        }
        authListener = null;
    }

    @Override
    public void onSmsFailure(String token, int pageType) {
        // Stores the page type in `initStatus` and still reports pre-login success to the
        // listener.
        initStatus = pageType;
        preLoginDone = true;
        preLoginListener.onPreLoginSuccess();
    }



    @Override
    public void onCheckboxCheckedChange(boolean isCheckBoxChecked) {
        if (authListener != null) {
            authListener.onCheckboxCheckedChange(isCheckBoxChecked);
        }
    }

    /**
     * 授权页
     * 返回主动触发事件
     */
    @Override
    public void onPressBackListener(Context context) {
        if (authListener != null) {
            authListener.onPressBackListener(context);
        }
    }

    @Override
    public void onCheckboxChecked(Context context,JSONObject jsonObject) {
        if (authListener != null) {
            authListener.onCheckboxChecked(context,jsonObject);
        }
    }

    @Override
    public void onCheckFailure(String result, int pagetype) {
        if (authListener != null) {
            authListener.onTokenFailureResult(result);
            // Resources are released only when a page config exists and reports
            // `isPageAnimated()`.
            if (loginCallback != null && loginCallback.isPageAnimated()) {
                releaseResources();
            }
        }
    }


    /**
     * 功能性失败
     */
    @Override
    public void onOtherFailure(String result, int pagetype) {
        // Clears the pre-login flag, so `requestLogin` rejects until a new pre-login succeeds.
        preLoginDone = false;
        preLoginListener.onPreLoginFailure(result);
    }

    public void preLogin(Activity context, PreLoginListener listener) {
        preLoginListener = listener;
        long currentTime = System.currentTimeMillis();

        // Example: an accepted call at 10000 ms and a second at 11000 ms gives a gap of 1000 <
        // 1500, so error 500012 is returned. The stored time stays 10000, so a call at 11600
        // passes.
        if (currentTime - lastPreLoginTime < 1500) {
            preLoginListener.onPreLoginFailure(JsonResult.buildResultJson(500012, "预登陆频繁，请稍后再试"));
            return;
        }
        lastPreLoginTime = currentTime;

        // Each init-related failure starts a background init with a no-op listener and fails the
        // current call, so the caller must retry later.
        if (initStatus == -2) {
            initSilently();
            preLoginListener.onPreLoginFailure(JsonResult.buildResultJson(50001, "预登录，初始化未完成，请稍候"));
            return;
        }
        if (initStatus == -1) {
            initSilently();
            preLoginListener.onPreLoginFailure(errorMessage);
            return;
        }

        if (null == initResult) {
            initSilently();
            preLoginListener.onPreLoginFailure(JsonResult.buildResultJson(50002, "初始化运营商参数为空"));
            return;
        }
        List<InitResult.Item> items = initResult.items;

        if (null == items || items.size() == 0) {
            initSilently();
            preLoginListener.onPreLoginFailure(JsonResult.buildResultJson(50003, "初始化返回的参数为空"));
            return;
        }


        OperatorInfo tokenHelper = OperatorInfo.getInstance(context);
        JSONObject operatorJson = tokenHelper.getOperatorJson(context);
        String operatortype = operatorJson.optString("operatortype");
        String networkType = operatorJson.optString("networktype");
        // `operatorType` is reassigned before the network check. A carrier of "1" with network "0"
        // still leaves it set to "2" when the call aborts.
        if (operatortype.equals("1")) {
            operatorType = "2";
        } else if (operatortype.equals("2")) {
            operatorType = "3";
        } else if (operatortype.equals("3")) {
            operatorType = "1";
        }
        if ("0".equals(operatortype) || networkType.equals("0")) {
            preLoginListener.onPreLoginFailure(JsonResult.buildResultJson(81010, "预登录失败，不能识别运营商，移动网络未开启"));
            return;
        }

        // The outcome returns through the page callbacks above, which set or clear `preLoginDone`.
        loginHelper.dispatcher.dispatchDefault(context,carrierConfig);
    }

    public RequestQueue getRequestQueue() {
        // When no queue is stored, each call builds a fresh queue from the application context and
        // does not keep it.
        return requestQueue == null ? SsoUtils.newRequestQueue(this.context.getApplicationContext()) : requestQueue;
    }

    /**
     * Must run before `preLogin` or `requestLogin`, because those use the `loginHelper` and
     * `context` set here.
     */
    public void init(Context context, String appId, InitListener initListener) {
        this.context = context;
        this.appId = appId;
        loginHelper = new ListenerForwarder(this);
        requestQueue = SsoUtils.newRequestQueue(this.context);

        initialize(initListener);
        LogUtils.initLogDirQuietly(context);

    }

    public void requestLogin(Activity context, AuthListener authListener, LoginPageConfig configBuilder) {
        // `get()` runs while `configBuilder` is still strongly held, so the field ends up as an
        // ordinary strong reference to it.
        SoftReference softRef = new SoftReference(configBuilder);
        this.loginCallback = (LoginPageConfig) softRef.get();

        TimeStore.saveLastTime(context, System.currentTimeMillis());
        this.authListener = authListener;
        // Without a completed pre-login the page is not opened and error 60002 goes to the
        // listener.
        if (preLoginDone) {

            loginHelper.dispatcher.dispatchAction(context, carrierConfig,loginCallback);
        } else {
            authListener.onTokenFailureResult(JsonResult.buildResultJson(60002, "未预登录，请先预登录"));
        }
    }

    /**
     * Unboxing throws `NullPointerException` for a null index. Relies on `context` having been set
     * by `init`.
     */
    public void setDataSimIndex(Integer dataSimIndex) {
        OperatorInfo tokenHelper = OperatorInfo.getInstance(context);
        tokenHelper.dataSimIndex = dataSimIndex.intValue();
    }

    /**
     * Builds a signed body from `appId`, package name plus signature MD5, system type and
     * timestamp, then queues one request. Its listener wrappers end in the callback below.
     */
    public final void initialize(InitListener initlistener) {
        if (initializing) {
            return;
        }
        initializing = true;
        ContextHolder contextHolder = new ContextHolder(context);
        final String appId = this.appId;
        TokenListener callback = new TokenListener() {
            @Override
            public void onResult(InitResult initResult) {
                // Records the result and picks the type-2 carrier. When `items` is null, status is
                // reset to -1 with a failure message.
                AuthManager.this.initResult = initResult;
                initStatus = 0;
                initializing = false;
                if (AuthManager.this.initResult.items != null) {
                    for (InitResult.Item carrier : initResult.items) {
                        if (carrier.type == 2) {
                            carrierConfig = carrier;
                        }
                    }
                    initlistener.onInitSuccess();
                } else {
                    initStatus = -1;
                    errorMessage = "平台初始化失败，initbean为空";
                    initlistener.onInitFailure("平台初始化失败，initbean为空");
                    Log.e("RichAuth", "平台初始化失败，initbean为空");

                }
            }

            @Override
            public void onError(String error) {
                // Stores the error text so a later `preLogin` can return it to its listener.
                initStatus = -1;
                errorMessage = error;
                initializing = false;
                initlistener.onInitFailure(error);
                Log.e("RichAuth", "initFailure(String msg)" + error);

            }

        };



        Random random = new Random();

        // `nextInt(89999) + 10000` yields 10000 to 99998, always five digits. For example, 12345
        // and 67890 give "1234567890".
        int randomTmp1 = random.nextInt(89999) + 10000;
        int randomTmp2 = random.nextInt(89999) + 10000;
        String randomStr = String.valueOf(randomTmp1) + String.valueOf(randomTmp2);
        String timeStamp = TimeUtils.currentTimeSeconds();
        String packageSignMD5 = "";
        try {
            packageSignMD5 = SignatureUtils.getSignatureMd5(contextHolder.context);
            // A null MD5 ends init through the error callback with code 50021. Either caught
            // exception leaves the MD5 empty and init continues.
            if (packageSignMD5 == null) {
                callback.onError(JsonResult.buildResultJson(50021, "context为空，初始化失败"));
                return;
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String appPkgName = SignatureUtils.getPackageName(contextHolder.context);

        // Uppercases the hash and inserts a colon after each odd index except the last. Example:
        // "ab12cd" becomes "AB:12:CD".
        char[] charArray = packageSignMD5.toUpperCase().toCharArray();
        StringBuilder packageSignatureMD5 = new StringBuilder();
        for (int i = 0; i < charArray.length; i++) {
            if (i == charArray.length - 1) {
                packageSignatureMD5.append(charArray[i]);
            } else if ((i & 1) != 0) {
                packageSignatureMD5.append(charArray[i]).append(":");
            } else {
                packageSignatureMD5.append(charArray[i]);
            }
        }
        StringBuilder appAndSign = new StringBuilder();
        appAndSign.append(appPkgName).append("|").append(packageSignatureMD5);
        // expandparam=包名|签名md5值
        // 对参数进行字典升序
        TreeMap<String, String> tree = new TreeMap<>();
        // The `TreeMap` orders keys ascending, so the signature covers appId, expandparam,
        // systemType, timeStamp in that order. The body carries the same fields plus the
        // signature, with `systemType` as a number.
        tree.put("appId", appId);
        tree.put("expandparam", appAndSign.toString());
        tree.put("systemType", "2");
        tree.put("timeStamp", timeStamp);
        String sign = SignHelper.sign(tree, appId, "utf-8");

        JSONObject body = new JSONObject();
        try {
            body.put("appId", appId);
            body.put("systemType", 2);
            body.put("timeStamp", timeStamp);
            body.put("expandparam", appAndSign.toString());
            body.put("sign", sign);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        // 参数处理结束
        String apiStr = "https://nvs.im.tencent.cn/v5/rapidauth/initialize?" + "sdkappid=" + appId + "&random=" + randomStr; // 获取API
        InitRequest request =
                new InitRequest(apiStr, body, new InitSuccessListener(contextHolder, callback),
                        new InitErrorListener(contextHolder, callback));
        request.retryPolicy = new RetryPolicy(15000, 0, 1.0F);
        // Goes through the singleton, which normally returns the queue created in `init`.
        AuthManager.getInstance().getRequestQueue().add(request);

    }

    /**
     * Returns the raw detected carrier code, without the remapping that `preLogin` applies.
     */
    public String getOperatorType(Context context) {
        OperatorInfo tokenHelper = OperatorInfo.getInstance(context);
        JSONObject operatorJson = tokenHelper.getOperatorJson(context);
        String operatortype = operatorJson.optString("operatortype");
        operatorJson.optString("networktype");
        DebugLog.log("RichAuth", "operatorType：" + operatortype);
        return operatortype;
    }

    public void finishAuthPage(Boolean force) {
        // Closes the page only when one has been created and `force` is true; a null `force`
        // throws on unboxing.
        if (authPageCallback != null && force)
            ((GenLoginAuthActivity$O0D) authPageCallback).O00(true);
    }

    /**
     * Results are visible only through `initStatus`, `initResult` and `errorMessage`. The call is
     * ignored while an init is already running.
     */
    public final void initSilently() {
        initialize(new InitListener() {
            @Override
            public void onInitSuccess() {

            }

            @Override
            public void onInitFailure(String error) {

            }
        });
    }

}
