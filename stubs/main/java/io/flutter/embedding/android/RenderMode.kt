// Stands in for the Flutter engine's embedding (io.flutter:flutter_embedding, not served; no Dart runs here): how a container renders.
package io.flutter.embedding.android

enum class RenderMode { surface, texture, image }
