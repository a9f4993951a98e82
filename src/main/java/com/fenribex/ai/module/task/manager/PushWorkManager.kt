/*
 * Process-wide holder that relays pushed image strings to lifecycle-aware observers through
 * LiveData and keeps one shared bitmap.
 */
package com.fenribex.ai.module.task.manager

import android.graphics.Bitmap
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

object PushWorkManager {
    private val resultLiveData: MutableLiveData<String> by lazy {
        MutableLiveData()
    }
    var bkBitmap: Bitmap? = null

    fun observeResult(owner: LifecycleOwner, observer: Observer<String>) {
        resultLiveData.observe(owner, observer)
    }

    fun push(image: String?) {
        // postValue may be called from any thread, and when several posts land before the main
        // thread runs, observers get only the last.
        resultLiveData.postValue(image)
    }
}
