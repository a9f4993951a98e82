/*
 * Holds a Flutter engine used to build NativeCallApi channels, and opens Flutter pages through
 * FlutterBoost. Until init has been called with a non-null engine, createNativeCallApi returns
 * null.
 */
package com.fenribex.ai.module.common.bridge

import com.idlefish.flutterboost.FlutterBoost
import com.idlefish.flutterboost.FlutterBoostRouteOptions

import com.fenribex.ai.module.common.pigeons.NativeCallApi

import io.flutter.embedding.engine.FlutterEngine

object FlutterBridge {

    private var engine: FlutterEngine? = null

    fun init(engine: FlutterEngine?) {
        this.engine = engine
    }

    fun createNativeCallApi(): NativeCallApi? {
        return engine?.dartExecutor?.binaryMessenger?.let { NativeCallApi(it) }
    }

    fun open(pageName: String, requestCode: Int = 0, arguments: Map<String, Any?> = emptyMap()) {
        val target = FlutterBoostRouteOptions.Builder()
            .pageName(pageName)
            .requestCode(requestCode)
            .arguments(arguments)
            .build()
        // open never reads the stored engine, so it does not depend on init.
        FlutterBoost.instance().open(target)
    }
}
