/*
 * A share platform: register does nothing unless overridden, and share and open report success.
 */
package com.ws.thirds.social.common.share

import android.content.Context

/**
 * 分享平台：ShareManager 按类名反射加载
 */
interface IShareProvider {
    fun register(context: Context) {}

    fun share(context: Context, shareEntity: ShareSealedEntity): Boolean

    fun open(context: Context, shareEntity: ShareSealedEntity): Boolean
}
