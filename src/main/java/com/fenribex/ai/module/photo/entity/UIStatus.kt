/*
 * Enumerates UI states; only recognizing and loading have matching failed states.
 */
package com.fenribex.ai.module.photo.entity

enum class UIStatus {
    EMPTY,
    UPLOADING,
    RECOGNIZING,
    RECOGNIZE_FAILED,
    RECOGNIZED,
    LOADING,
    LOADING_FAILED
}
