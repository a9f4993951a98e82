/*
 * Inspiration content types, each with a numeric code running from 1 to 8.
 */
package com.fenribex.ai.module.inspiration.vm

enum class INSPIRATIONTYPE(val value: Int) {
    VIDEO(1),IMAGE(2),MUSIC(3),MEDIA(4),AUDIT(5),SINGLE(6),INTANGIBLE(7),SHORTFILM(8)
}
