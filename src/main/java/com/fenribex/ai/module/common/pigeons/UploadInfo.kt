package com.fenribex.ai.module.common.pigeons

/**
 * An upload finished for Flutter: its type, the cloud file id and the local path.
 */
data class UploadInfo (
  val type: String? = null,
  val fileId: String? = null,
  val path: String? = null
)
{
  fun toList(): List<Any?> {
    return listOf(
      type,
      fileId,
      path,
    )
  }
  companion object {
    fun fromList(pigeonVar_list: List<Any?>): UploadInfo {
      val type = pigeonVar_list[0] as String?
      val fileId = pigeonVar_list[1] as String?
      val path = pigeonVar_list[2] as String?
      return UploadInfo(type, fileId, path)
    }
  }
}
