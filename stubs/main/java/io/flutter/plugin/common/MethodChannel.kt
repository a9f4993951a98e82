// Stands in for the Flutter engine's embedding (io.flutter:flutter_embedding, not served; no Dart runs here): a named
// channel of method calls; a call is sent as the pair (method, arguments) and answered through Result, a null
// reply meaning the other side has no handler (notImplemented).
package io.flutter.plugin.common

class MethodChannel(private val messenger: BinaryMessenger, val name: String) {

    interface Result {
        fun success(result: Any?)
        fun error(errorCode: String, errorMessage: String?, errorDetails: Any?)
        fun notImplemented()
    }

    @JvmOverloads
    fun invokeMethod(method: String, arguments: Any?, callback: Result? = null) {
        messenger.send(name, listOf(method, arguments), callback?.let {
            { reply: Any? ->
                when {
                    reply == null -> it.notImplemented()
                    reply is List<*> && reply.size == 3 -> it.error(reply[0].toString(), reply[1] as String?, reply[2])
                    else -> it.success((reply as List<*>).firstOrNull())
                }
            }
        })
    }
}
