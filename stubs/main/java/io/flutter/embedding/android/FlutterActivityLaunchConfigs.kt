// Stands in for the Flutter engine's embedding (io.flutter:flutter_embedding, not served; no Dart runs here): container launch settings.
package io.flutter.embedding.android

class FlutterActivityLaunchConfigs {
    enum class BackgroundMode { opaque, transparent }
}
