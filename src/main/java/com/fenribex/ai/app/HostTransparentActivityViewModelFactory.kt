/*
 * Exposes the activity's default ViewModel factory under an internal helper name.
 */
package com.fenribex.ai.app

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal fun ComponentActivity.hostViewModelFactory(): ViewModelProvider.Factory = defaultViewModelProviderFactory
