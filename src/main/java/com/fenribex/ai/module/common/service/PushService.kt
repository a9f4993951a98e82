/*
 * Declares the push provider contract: setup through initPush, suspend functions that reset and
 * sync the token, badge counts, and intent handling. Init from IProvider is a default no-op, so
 * push setup goes through initPush with a non-null Context.
 */
package com.fenribex.ai.module.common.service

import android.content.Context
import android.content.Intent
import com.alibaba.android.arouter.facade.template.IProvider

interface PushService : IProvider {

    /**
     * The no-op default keeps ARouter initialization separate from push setup.
     */
    override fun init(context: Context?) {
    }

    /**
     * 初始化推送
     */
    fun initPush(context: Context)

    /**
     * 重置Push Token
     */
    suspend fun resetPushToken()

    suspend fun syncPushToken(token: String)

    /**
     * 设置通知栏图标数字
     */
    fun resetAppBadge(number: Int)

    /**
     * Accepts a null intent and may return null.
     */
    fun handleIntent(intent: Intent?): String?

}
