/*
 * Receives results coming back from QQ and closes itself afterward. onNewIntent and
 * onActivityResult both hand the returned data to the Tencent SDK with this activity as listener,
 * so the SDK reports through the four listener methods, each of which finishes the activity.
 */
package com.ws.thirds.social.qq

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError

/**
 * @desc  QQ回调入口Activity
 */
class QQEntryActivity : Activity(), IUiListener {

    companion object {
        private const val TAG = "QQEntryActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Stores the new intent so later getIntent calls return this result instead of the
        // launching one.
        setIntent(intent)
        // 处理QQ返回的数据
        Tencent.handleResultData(intent, this)
    }

    /**
     * Finishes right after the SDK call, whether or not a listener method has fired.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 处理QQ返回的结果
        Tencent.onActivityResultData(requestCode, resultCode, data, this)
        // 处理完成后关闭Activity
        finish()
    }

    override fun onComplete(response: Any?) {
        // 分享成功回调
        response.toString()
        finish()
    }

    override fun onError(e: UiError?) {
        // 分享失败回调
        Log.e(TAG, "QQ分享失败: ${e?.errorMessage}, code: ${e?.errorCode}")
        finish()
    }

    override fun onCancel() {
        // 分享取消回调
        finish()
    }

    override fun onWarning(code: Int) {
        // 警告回调
        finish()
    }
}
