package app.auth.listener;

import android.content.Context;

import org.json.JSONObject;

/**
 * Token result callbacks plus auth page UI events.
 */
public interface AuthListener {

    /**
     * Success gives both the token and the access code.
     */
    void onTokenSuccessResult(String token,String accessCode);

    /**
     * Failure gives only a message, with no code.
     */
    void onTokenFailureResult(String msg);

    /**
     * 点击登录按钮事件监听器
     *
     * @param context 上下文
     * @param obj     json 事件数据
     */
    void onLoginClickStart(Context context, JSONObject obj);

    /**
     * 点击登录按钮事件监听器
     *
     * @param context 上下文
     * @param obj     json 事件数据
     */
    void onLoginClickComplete(Context context, JSONObject obj);

    /**
     * 勾选协议改变事件监听器
     *
     * @param checked  是否勾选
     */
    void onCheckboxCheckedChange(boolean checked);

    /**
     * 点击checkbox
     *
     * @param context 上下文
     * @param obj     json 事件数据
     */
    void onCheckboxChecked(Context context, JSONObject obj);

    /**
     * 点击返回事件监听器
     *
     * @param context 上下文
     */
    void onPressBackListener(Context context);

    /**
     * 登录/注册 事件监听器
     *
     * @param context 上下文
     */
    void onAuthLoginListener(Context context);

}
