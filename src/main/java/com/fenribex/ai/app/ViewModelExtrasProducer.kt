/*
 * Acts as a () -> CreationExtras function, so it can be passed wherever a ViewModel extras
 * producer is expected. Each call asks the producer, or the activity's defaults, again rather than
 * caching a result.
 */
package com.fenribex.ai.app

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * 优先使用extrasProducer提供的CreationExtras，为空时使用activity默认的CreationExtras
 */
class ViewModelExtrasProducer(private val extrasProducer: (()-> CreationExtras)?, private val activity: ComponentActivity): (()->CreationExtras){
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
