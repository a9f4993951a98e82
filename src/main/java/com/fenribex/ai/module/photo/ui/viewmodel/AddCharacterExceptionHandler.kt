/*
 * Reports a failed add-character request: any non-cancellation throwable is logged, tracked as a
 * fail, then posted to the view model as a CharacterAddAction carrying the file id and error. Null
 * input or a cancellation does nothing, so the UI gets no error state.
 */
package com.fenribex.ai.module.photo.ui.viewmodel

import android.os.SystemClock
import com.fenribex.ai.module.photo.entity.CharacterAddAction
import com.fenribex.ai.module.photo.track.PhotoTrackManager
import java.util.concurrent.CancellationException

/**
 * Handles exceptions during addCharacter requests.
 */
@Suppress("TooGenericExceptionCaught")
class AddCharacterExceptionHandler(
    private val startTime: Long,
    private val viewModel: CreatePhotoViewModel,
    private val fileId: String
) : (Throwable?) -> Unit {
    override fun invoke(throwable: Throwable?) {
        throwable?.let { exception ->
            val error = if (exception !is CancellationException) exception else null
            error?.let { exceptionCatch ->
                exceptionCatch.printStackTrace()
                // Integer division gives whole seconds, e.g. 2500 ms elapsed yields 2, so
                // startTime must be an elapsedRealtime reading.
                PhotoTrackManager.trackAddCharacter(
                    status = "fail",
                    duration = (SystemClock.elapsedRealtime() - startTime) / 1000L,
                    failReason = exceptionCatch.message
                )
                viewModel._characterActionLiveData.postValue(
                    CharacterAddAction(fileId = fileId, error = exceptionCatch)
                )
            }
        }
    }
}
