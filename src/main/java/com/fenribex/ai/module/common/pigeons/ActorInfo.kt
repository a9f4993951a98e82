/*
 * Carries one actor record, all fields nullable, and converts it to and from a ten-slot positional
 * list.
 */
package com.fenribex.ai.module.common.pigeons

data class ActorInfo (
  val actorId: String? = null,
  val createdAt: String? = null,
  val downloadUrl: String? = null,
  val fileId: String? = null,
  val name: String? = null,
  val sort: Long? = null,
  val status: Long? = null,
  val subjectNum: Long? = null,
  val type: Long? = null,
  val updatedAt: String? = null
)
{
  /**
   * Slot order is the list layout that fromList reads back; moving a field here alone shifts every
   * later value.
   */
  fun toList(): List<Any?> {
    return listOf(
      actorId,
      createdAt,
      downloadUrl,
      fileId,
      name,
      sort,
      status,
      subjectNum,
      type,
      updatedAt,
    )
  }
  companion object {
    fun fromList(pigeonVar_list: List<Any?>): ActorInfo {
      // Casts keep null as null, but a value of another type, such as an Int in a Long slot,
      // throws ClassCastException.
      val actorId = pigeonVar_list[0] as String?
      val createdAt = pigeonVar_list[1] as String?
      val downloadUrl = pigeonVar_list[2] as String?
      val fileId = pigeonVar_list[3] as String?
      val name = pigeonVar_list[4] as String?
      val sort = pigeonVar_list[5] as Long?
      val status = pigeonVar_list[6] as Long?
      val subjectNum = pigeonVar_list[7] as Long?
      val type = pigeonVar_list[8] as Long?
      val updatedAt = pigeonVar_list[9] as String?
      return ActorInfo(actorId, createdAt, downloadUrl, fileId, name, sort, status, subjectNum, type, updatedAt)
    }
  }
}
