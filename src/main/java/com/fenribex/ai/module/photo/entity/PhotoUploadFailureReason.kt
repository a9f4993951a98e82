/*
 * Two upload failure categories, SENSITIVE and GENERAL, stored in a gallery item's failureReason.
 */
package com.fenribex.ai.module.photo.entity

enum class PhotoUploadFailureReason {
    SENSITIVE,
    GENERAL
}
