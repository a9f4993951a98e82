// Stands in for the Flutter engine's embedding (io.flutter:flutter_embedding, not served; no Dart runs here): the
// messenger between native and Dart. Here messages stay in-process: a message sent on a channel goes to the
// handler set on that channel (as Dart code's would), and with no handler the reply is null, as the engine
// answers when the Dart side has none.
package io.flutter.plugin.common

interface BinaryMessenger {
    fun send(channel: String, message: Any?, reply: ((Any?) -> Unit)?)
    fun setMessageHandler(channel: String, handler: ((message: Any?, reply: (Any?) -> Unit) -> Unit)?)
}
