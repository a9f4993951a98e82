// Stands in for ARouter under the name its callers import (router.AppRouter): the same class.
package router

typealias AppRouter = com.alibaba.android.arouter.launcher.ARouter
