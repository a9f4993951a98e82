package com.fenribex.ai.module.common.pigeons

/**
 * A cloud file downloaded for Flutter: its local path.
 */
data class DownloadInfo (
  val path: String? = null
)
{
  fun toList(): List<Any?> {
    return listOf(
      path,
    )
  }
  companion object {
    fun fromList(pigeonVar_list: List<Any?>): DownloadInfo {
      val path = pigeonVar_list[0] as String?
      return DownloadInfo(path)
    }
  }
}
