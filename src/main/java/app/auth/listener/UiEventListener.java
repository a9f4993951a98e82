package app.auth.listener;

import ui.AuthView;

import android.content.Context;

import org.json.JSONObject;

/**
 * Events from the shown auth page. Each failure kind has its own callback with a message and a
 * code. Clicks other than login, checkbox and back arrive in onOtherClick with JSON data.
 */
public interface UiEventListener {

    /**
     * 授权页面显示时回调
     *
     * @param context 上下文
     * @param view {@link AuthView}
     */
    void onAuthPageShow(Context context, AuthView view);

    /**
     * 校验失败回调
     *
     * @param msg 错误信息
     */
    void onVerifyFailure(String msg,int code);

    /**
     * 检测失败回调
     *
     * @param msg 错误信息
     */
    void onCheckFailure(String msg,int code);

    /**
     * 二次验证失败回调
     *
     * @param msg 错误信息
     */
    void onSecondaryFailure(String msg,int code);

    /**
     * 协议失败回调
     *
     * @param msg 错误信息
     */
    void onProtocolFailure(String msg,int code);

    /**
     * 其他点击事件监听器
     *
     * @param context 上下文
     * @param jsonObject json 事件数据
     */
    void onOtherClick(Context context, JSONObject jsonObject);

    /**
     * 点击返回事件监听器
     *
     * @param context 上下文
     */
    void onPressBackListener(Context context);

    /**
     * 点击登录按钮事件监听器
     *
     * @param context 上下文
     */
    void onLoginClickStart(Context context, JSONObject jsonObject);

    /**
     * 点击登录按钮事件监听器
     *
     * @param context 上下文
     */
    void onLoginClickComplete(Context context, JSONObject jsonObject);

    /**
     * 勾选协议改变事件监听器
     *
     * @param checked 是否勾选
     */
    void onCheckboxChanged(boolean checked);
}
