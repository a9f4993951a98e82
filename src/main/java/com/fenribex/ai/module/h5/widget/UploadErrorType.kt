/*
 * Enumerates upload error kinds: left, right, or both.
 */
package com.fenribex.ai.module.h5.widget

enum class UploadErrorType {
    UPLOAD_ERROR_LEFT,
    UPLOAD_ERROR_RIGHT,
    UPLOAD_ERROR_BOTH,
}
