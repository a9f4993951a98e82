/*
 * Exposes the activity's ViewModelStore under an internal helper name.
 */
package com.fenribex.ai.app

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal fun ComponentActivity.hostViewModelStore(): ViewModelStore = viewModelStore
