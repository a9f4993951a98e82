/*
 * Serves app-wide ViewModels. The object is its own ViewModelStoreOwner with one store, so
 * getViewModel returns the same instance for each class.
 */
package com.fenribex.ai.module.common.base.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

import com.fenribex.ai.module.common.extensions.app

/**
 * 全局 viewModel
 */
object AppViewModelProvider : ViewModelStoreOwner {
    private val sharedViewModelStore = ViewModelStore()
    /**
     * Lazy, so app is only read on the first getViewModel call and not when the object is
     * initialized.
     */
    private val appProvider: ViewModelProvider by lazy {
        ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(app))
    }

    fun <T : ViewModel> getViewModel(clazz: Class<T>): T {
        return appProvider[clazz]
    }

    override fun getViewModelStore(): ViewModelStore = sharedViewModelStore
}
