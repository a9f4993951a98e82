/*
 * Lists which side of an upload failed: the left, the right, or both.
 */
package com.fenribex.ai.module.intangible.widget

enum class UploadErrorType {
    UPLOAD_ERROR_LEFT,
    UPLOAD_ERROR_RIGHT,
    UPLOAD_ERROR_BOTH
}
