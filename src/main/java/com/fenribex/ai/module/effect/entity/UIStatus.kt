/*
 * Display states of an AiEffectItem; reset sets EMPTY and error sets ERROR.
 */
package com.fenribex.ai.module.effect.entity

enum class UIStatus {
    EMPTY,
    UPLOADING,
    LOADING,
    CONTENT,
    ERROR
}
