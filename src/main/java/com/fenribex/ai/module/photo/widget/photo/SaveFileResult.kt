/*
 * Success, or Failure holding the exception that stopped saving.
 */
package com.fenribex.ai.module.photo.widget.photo

/**
 * Result of PhotoEditor.saveAsFile.
 */
sealed interface SaveFileResult {
    object Success : SaveFileResult
    class Failure(val exception: Exception) : SaveFileResult
}
