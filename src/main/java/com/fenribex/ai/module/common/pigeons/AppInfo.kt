/*
 * Carries app and device settings, all nullable, and converts them to and from an eight-slot
 * positional list in one fixed order.
 */
package com.fenribex.ai.module.common.pigeons

data class AppInfo (
  val pid: Long? = null,
  val appKey: String? = null,
  val appSecret: String? = null,
  val appVersion: String? = null,
  val isOversea: Boolean? = null,
  val language: String? = null,
  val deviceId: String? = null,
  val qtDeviceId: String? = null
)
{
  fun toList(): List<Any?> {
    return listOf(
      pid,
      appKey,
      appSecret,
      appVersion,
      isOversea,
      language,
      deviceId,
      qtDeviceId,
    )
  }
  companion object {
    fun fromList(pigeonVar_list: List<Any?>): AppInfo {
      // Reads slots 0 to 7 by index, so extra entries are ignored and a shorter list throws;
      // isOversea must be a Boolean or null, else the cast throws.
      val pid = pigeonVar_list[0] as Long?
      val appKey = pigeonVar_list[1] as String?
      val appSecret = pigeonVar_list[2] as String?
      val appVersion = pigeonVar_list[3] as String?
      val isOversea = pigeonVar_list[4] as Boolean?
      val language = pigeonVar_list[5] as String?
      val deviceId = pigeonVar_list[6] as String?
      val qtDeviceId = pigeonVar_list[7] as String?
      return AppInfo(pid, appKey, appSecret, appVersion, isOversea, language, deviceId, qtDeviceId)
    }
  }
}
