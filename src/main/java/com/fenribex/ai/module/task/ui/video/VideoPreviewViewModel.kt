/*
 * An empty ViewModel with an empty companion, holding no state.
 */
package com.fenribex.ai.module.task.ui.video

import androidx.lifecycle.ViewModel

class VideoPreviewViewModel : ViewModel()  {

    companion object
}
