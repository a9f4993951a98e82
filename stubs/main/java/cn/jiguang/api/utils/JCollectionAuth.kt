// Stands in for JCore's JCollectionAuth (cn.jiguang.sdk:jcore, not served): a plain stand-in.
package cn.jiguang.api.utils

import android.content.Context

object JCollectionAuth {
    @JvmStatic
    fun setAuth(context: Context, auth: Boolean) {}
}
