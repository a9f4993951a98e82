// Stands in for ARouter (com.alibaba.android.arouter.launcher.ARouter) under the name its callers import: hands on
// to ARouter's one instance.
package ArouterRouterHolder

import com.alibaba.android.arouter.launcher.ARouter

object ArouterRouterHelper {
    fun getInstance(): ARouter = ARouter.getInstance()
    fun getRouter(): ARouter = ARouter.getInstance()
    fun instance(): ARouter = ARouter.getInstance()
    fun router(): ARouter = ARouter.getInstance()
}
