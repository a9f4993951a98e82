/*
 * Serves the Flutter side through one message channel per method, named CHANNEL_PREFIX plus the
 * method name. setUp registers a handler for each method that reads the argument list, calls the
 * CommonApi implementation and replies with a one-item list on success or a three-item list of
 * code, message and details on failure. Methods with a callback reply when the implementation
 * calls back; the others reply as soon as the call returns. Passing null clears every channel.
 */
package com.fenribex.ai.module.common.pigeons

import io.flutter.plugin.common.BinaryMessenger

/**
 * Error class for passing custom error details to Flutter via a thrown PlatformException.
 */
class FlutterError (
  val code: String,
  override val message: String? = null,
  val details: Any? = null
) : Throwable()

/**
 * A success reply is a one-item list, while wrapError gives three items, so a receiver can tell
 * them apart by size, as NativeCallApi does with its replies.
 */
private fun wrapResult(result: Any?): List<Any?> {
  return listOf(result)
}

/**
 * A FlutterError keeps its own code and details; any other throwable is reported by its simple
 * class name, its toString and its cause's toString, or null when there is no cause.
 */
private fun wrapError(exception: Throwable): List<Any?> {
  return if (exception is FlutterError) {
    listOf(exception.code, exception.message, exception.details)
  } else {
    listOf(exception.javaClass.simpleName, exception.toString(), exception.cause?.toString())
  }
}

/**
 * Calls from Flutter to the app. Each method answers on its own channel, named after the method.
 */
interface CommonApi {
  fun isReleasePackage(): Boolean
  fun isTestEnvironment(): Boolean
  fun getAppInfo(): AppInfo
  fun getLanguage(): Language
  fun getUserInfo(forceRefresh: Boolean, callback: (Result<UserInfo?>) -> Unit)
  fun getToken(forceRefresh: Boolean, callback: (Result<String>) -> Unit)
  fun track(eventName: String, properties: Map<String, Any>)
  fun uploadLoad(params: Map<String, Any?>, callback: (Result<UploadInfo>) -> Unit)
  fun actorUpload(params: Map<String, Any?>, callback: (Result<ActorInfo?>) -> Unit)
  fun startChat(taskId: String)
  fun getImageByCloudStorage(fileId: String, callback: (Result<DownloadInfo?>) -> Unit)
  fun openShare(params: Map<String, Any?>)
  fun reportToBugly(message: String, stackTrace: String)

  companion object {
    const val CHANNEL_PREFIX = "dev.flutter.pigeon.CommonApi."

    /** Sets up an instance of `CommonApi` to handle messages through the `binaryMessenger`; null removes it. */
    @Suppress("UNCHECKED_CAST")
    fun setUp(binaryMessenger: BinaryMessenger, api: CommonApi?) {
      // A missing or non-list message becomes an empty list, so args[0] then throws; that throw,
      // and a ClassCastException from a wrong argument type, are caught and sent back as an error
      // reply.
      fun handle(method: String, body: (List<Any?>, (List<Any?>) -> Unit) -> Unit) {
        binaryMessenger.setMessageHandler(CHANNEL_PREFIX + method, api?.let {
          { message: Any?, reply: (Any?) -> Unit ->
            try {
              body(message as? List<Any?> ?: emptyList()) { reply(it) }
            } catch (exception: Throwable) {
              reply(wrapError(exception))
            }
          }
        })
      }
      // Turns a callback Result into a reply: a failure goes through wrapError, and a success goes
      // through wrapResult even when its value is null.
      fun <T> answer(reply: (List<Any?>) -> Unit): (Result<T>) -> Unit = { result ->
        reply(result.exceptionOrNull()?.let { wrapError(it) } ?: wrapResult(result.getOrNull()))
      }
      // The names listed here must match the handle calls below; a name left out keeps its earlier
      // handler after a null setUp.
      val impl = api ?: return run {
        listOf("isReleasePackage", "isTestEnvironment", "getAppInfo", "getLanguage", "getUserInfo", "getToken", "track",
          "uploadLoad", "actorUpload", "startChat", "getImageByCloudStorage", "openShare", "reportToBugly")
          .forEach { binaryMessenger.setMessageHandler(CHANNEL_PREFIX + it, null) }
      }
      handle("isReleasePackage") { _, reply -> reply(wrapResult(impl.isReleasePackage())) }
      handle("isTestEnvironment") { _, reply -> reply(wrapResult(impl.isTestEnvironment())) }
      handle("getAppInfo") { _, reply -> reply(wrapResult(impl.getAppInfo())) }
      handle("getLanguage") { _, reply -> reply(wrapResult(impl.getLanguage())) }
      handle("getUserInfo") { args, reply -> impl.getUserInfo(args[0] as Boolean, answer(reply)) }
      handle("getToken") { args, reply -> impl.getToken(args[0] as Boolean, answer(reply)) }
      // Methods without a result reply with wrapResult(null) only after the call returns, so an
      // exception thrown inside them becomes an error reply instead.
      handle("track") { args, reply ->
        impl.track(args[0] as String, args[1] as Map<String, Any>)
        reply(wrapResult(null))
      }
      handle("uploadLoad") { args, reply -> impl.uploadLoad(args[0] as Map<String, Any?>, answer(reply)) }
      handle("actorUpload") { args, reply -> impl.actorUpload(args[0] as Map<String, Any?>, answer(reply)) }
      handle("startChat") { args, reply ->
        impl.startChat(args[0] as String)
        reply(wrapResult(null))
      }
      handle("getImageByCloudStorage") { args, reply -> impl.getImageByCloudStorage(args[0] as String, answer(reply)) }
      handle("openShare") { args, reply ->
        impl.openShare(args[0] as Map<String, Any?>)
        reply(wrapResult(null))
      }
      handle("reportToBugly") { args, reply ->
        impl.reportToBugly(args[0] as String, args[1] as String)
        reply(wrapResult(null))
      }
    }
  }
}
