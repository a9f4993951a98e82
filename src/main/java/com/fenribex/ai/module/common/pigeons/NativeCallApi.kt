package com.fenribex.ai.module.common.pigeons

import io.flutter.plugin.common.BinaryMessenger

/**
 * Calls from the app to Flutter. A null reply means no Dart handler answered the channel.
 */
class NativeCallApi(private val binaryMessenger: BinaryMessenger) {

  fun changeLocale(languageCode: String, countryCode: String, callback: (Result<Unit>) -> Unit) {
    val channelName = "dev.flutter.pigeon.NativeCallApi.changeLocale"
    binaryMessenger.send(channelName, listOf(languageCode, countryCode)) {
      if (it is List<*>) {
        if (it.size > 1) {
          callback(Result.failure(FlutterError(it[0] as String, it[1] as String, it[2])))
        } else {
          callback(Result.success(Unit))
        }
      } else {
        callback(Result.failure(FlutterError("channel-error", "Unable to establish connection on channel: '$channelName'.", "")))
      }
    }
  }
}
