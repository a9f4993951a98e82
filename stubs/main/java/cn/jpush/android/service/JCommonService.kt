// Stands in for JPush's JCommonService (cn.jiguang.sdk:jcore, not served): the service the app declares for
// the push connection; nothing binds to it here.
package cn.jpush.android.service

import android.app.Service
import android.content.Intent
import android.os.IBinder

open class JCommonService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null
}
