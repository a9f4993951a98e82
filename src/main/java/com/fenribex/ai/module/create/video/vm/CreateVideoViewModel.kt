/*
 * Declares an empty ViewModel subclass that holds no state or behavior.
 */
package com.fenribex.ai.module.create.video.vm

import androidx.lifecycle.ViewModel

class CreateVideoViewModel : ViewModel() {
}
