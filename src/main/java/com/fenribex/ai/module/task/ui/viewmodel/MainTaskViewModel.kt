/*
 * A ViewModel subclass that declares no fields or methods of its own.
 */
package com.fenribex.ai.module.task.ui.viewmodel

import androidx.lifecycle.ViewModel

class MainTaskViewModel : ViewModel() {

}
