/*
 * Ties each event type to a fixed numeric code and a Chinese description, and fromCode looks a
 * type up by its code.
 */
package com.fenribex.ai.module.common.redbook

/**
 * 事件类型枚举
 */
enum class RedBookEventType(val code: Int, val desc: String) {
    APP_ACTIVATION(411, "APP激活数量"),
    APP_REGISTER(412, "APP注册数量"),
    APP_PURCHASE(413, "APP付费数量"),
    KEY_BEHAVIOR(414, "关键行为"),
    NEXT_DAY_RETENTION(450, "次留量"),
    THREE_DAY_RETENTION(453, "三日留存量"),
    SEVEN_DAY_RETENTION(457, "七日留存量");

    companion object {
        /**
         * 根据 code 获取对应的事件类型
         */
        fun fromCode(code: Int): RedBookEventType {
            // Scans values() in order. For example, fromCode(413) returns APP_PURCHASE, while an
            // unlisted code such as 999 throws IllegalArgumentException instead of returning null.
            return values().firstOrNull { it.code == code }
                ?: throw IllegalArgumentException("无效的事件类型编码: $code")
        }
    }
}
