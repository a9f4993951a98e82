// Stands in for the Flutter engine's embedding (io.flutter:flutter_embedding, not served; no Dart runs here): an engine
// with its Dart executor and messenger, running no Dart code.
package io.flutter.embedding.engine

import android.content.Context
import io.flutter.embedding.engine.dart.DartExecutor

class FlutterEngine(val context: Context) {
    val dartExecutor = DartExecutor()
}
