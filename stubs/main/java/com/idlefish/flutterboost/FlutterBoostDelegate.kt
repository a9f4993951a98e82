// Stands in for FlutterBoost (com.idlefish:flutter_boost, built from the Flutter module, not served): the app's routing hooks.
package com.idlefish.flutterboost

interface FlutterBoostDelegate {
    fun pushNativeRoute(options: FlutterBoostRouteOptions?)
    fun pushFlutterRoute(options: FlutterBoostRouteOptions?)
    fun popRoute(options: FlutterBoostRouteOptions?): Boolean
}
