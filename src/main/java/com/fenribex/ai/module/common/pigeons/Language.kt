/*
 * Two-item channel form of a language: toList and fromList keep the order languageCode then
 * countryCode, and either item may be null.
 */
package com.fenribex.ai.module.common.pigeons

/**
 * The app language handed to Flutter, e.g. Language("en", "US").
 */
data class Language (
  val languageCode: String? = null,
  val countryCode: String? = null
)
{
  fun toList(): List<Any?> {
    return listOf(
      languageCode,
      countryCode,
    )
  }
  companion object {
    fun fromList(pigeonVar_list: List<Any?>): Language {
      val languageCode = pigeonVar_list[0] as String?
      val countryCode = pigeonVar_list[1] as String?
      return Language(languageCode, countryCode)
    }
  }
}
