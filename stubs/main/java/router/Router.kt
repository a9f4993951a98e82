// Stands in for ARouter under the name its callers import (router.Router): the same class.
package router

typealias Router = com.alibaba.android.arouter.launcher.ARouter
