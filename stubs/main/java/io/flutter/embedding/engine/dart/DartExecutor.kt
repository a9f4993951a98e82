// Stands in for the Flutter engine's embedding (io.flutter:flutter_embedding, not served; no Dart runs here): the
// engine's Dart executor, which carries the engine's messenger: an in-process table of channel handlers.
package io.flutter.embedding.engine.dart

import io.flutter.plugin.common.BinaryMessenger
import java.util.concurrent.ConcurrentHashMap

class DartExecutor {
    private val handlers = ConcurrentHashMap<String, (Any?, (Any?) -> Unit) -> Unit>()

    val binaryMessenger: BinaryMessenger = object : BinaryMessenger {
        override fun send(channel: String, message: Any?, reply: ((Any?) -> Unit)?) {
            val handler = handlers[channel]
            if (handler == null) reply?.invoke(null) else handler(message) { reply?.invoke(it) }
        }

        override fun setMessageHandler(channel: String, handler: ((Any?, (Any?) -> Unit) -> Unit)?) {
            if (handler == null) handlers.remove(channel) else handlers[channel] = handler
        }
    }
}
