package app.auth.listener;

import ui.AuthView;

import android.content.Context;

import org.json.JSONObject;

/**
 * UI callbacks for the auth page. Every failure callback gets both a message and a numeric code.
 * Login clicks are reported twice, at start and on completion, and each carries JSON event data.
 */
public interface AuthUiListener {

    /**
     * 授权页面创建完成时回调
     *
     * @param context 上下文
     * @param view {@link AuthView}
     */
    void onAuthViewCreated(Context context, AuthView view);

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
     * 点击checkbox事件监听器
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
     * 授权失败回调
     *
     * @param msg 错误信息
     */
    void onAuthFailure(String msg,int code);

    /**
     * 检测失败回调
     *
     * @param msg 错误信息
     */
    void onCheckFailure(String msg,int code);

    /**
     * 短信发送失败回调
     *
     * @param msg 错误信息
     */
    void onSmsFailure(String msg,int code);

    /**
     * 其他失败回调
     *
     * @param msg 错误信息
     * @param code 错误码
     */
    void onOtherFailure(String msg,int code);

}
