/*
 * Supplies the activity's ViewModelStore as a no-argument function, so ViewModels are scoped to
 * that activity.
 */
package com.fenribex.ai.module.photo.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class StoreProducer(
    private val activity: ComponentActivity
) : (() -> ViewModelStore) {

    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }

}
