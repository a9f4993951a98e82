// Stands in for ARouter under the name its callers import (router.RouteNavigator): the same class.
package router

typealias RouteNavigator = com.alibaba.android.arouter.launcher.ARouter
