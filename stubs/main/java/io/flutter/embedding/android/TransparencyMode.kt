// Stands in for the Flutter engine's embedding (io.flutter:flutter_embedding, not served; no Dart runs here): a container's background.
package io.flutter.embedding.android

enum class TransparencyMode { opaque, transparent }
