/*
 * Holds user account fields and converts them to and from a positional list, so toList and
 * fromList must keep the same field order.
 */
package com.fenribex.ai.module.common.pigeons

data class UserInfo (
  val uid: Long? = null,
  val email: String? = null,
  val mobile: String? = null,
  val avatar: String? = null,
  val featureCode: String? = null,
  val totalCredits: Long? = null,
  val spaceId: Long? = null,
  val dataCenter: String? = null
)
{
  fun toList(): List<Any?> {
    return listOf(
      uid,
      email,
      mobile,
      avatar,
      featureCode,
      totalCredits,
      spaceId,
      dataCenter,
    )
  }
  companion object {
    /**
     * Reads slots by index, so a list under eight elements throws IndexOutOfBoundsException and a
     * wrongly typed slot, such as an Int where a Long is expected, throws ClassCastException.
     */
    fun fromList(pigeonVar_list: List<Any?>): UserInfo {
      val uid = pigeonVar_list[0] as Long?
      val email = pigeonVar_list[1] as String?
      val mobile = pigeonVar_list[2] as String?
      val avatar = pigeonVar_list[3] as String?
      val featureCode = pigeonVar_list[4] as String?
      val totalCredits = pigeonVar_list[5] as Long?
      val spaceId = pigeonVar_list[6] as Long?
      val dataCenter = pigeonVar_list[7] as String?
      return UserInfo(uid, email, mobile, avatar, featureCode, totalCredits, spaceId, dataCenter)
    }
  }
}
