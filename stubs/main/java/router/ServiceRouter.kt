// Stands in for ARouter (com.alibaba.android.arouter.launcher.ARouter) under the name its callers import: hands on
// a service look-up to ARouter's navigation by class.
package router

import com.alibaba.android.arouter.launcher.ARouter

object ServiceRouter {
    fun getInstance(): ServiceRouter = this
    fun <T> getService(service: Class<out T>): T? = ARouter.getInstance().navigation(service)
}
