package com.fenribex.ai.module.common.bridge

import router.FlutterRouter
import router.RouteOptions

import com.fenribex.ai.module.common.pigeons.NativeCallApi

import io.flutter.embedding.engine.FlutterEngine

object FlutterBridge {

    private var engine: FlutterEngine? = null

    fun init(engine: FlutterEngine?) {
        this.engine = engine
    }

    /**
     * Returns null until init() receives a non-null engine. A new wrapper is built on every call.
     */
    fun createNativeCallApi(): NativeCallApi? {
        return engine?.dartExecutor?.binaryMessenger?.let { NativeCallApi(it) }
    }

    fun open(pageName: String, requestCode: Int = 0, arguments: Map<String, Any?> = emptyMap()) {
        val target = RouteOptions.Builder()
            .pageName(pageName)
            .requestCode(requestCode)
            .arguments(arguments)
            .build()
        FlutterRouter.instance().open(target)
    }
}
