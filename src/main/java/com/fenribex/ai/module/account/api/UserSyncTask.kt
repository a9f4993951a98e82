/*
 * Runnable that launches AccountModel.userSync in a fresh main-thread coroutine scope through
 * launchSafely on each run.
 */
package com.fenribex.ai.module.account.api

import com.fenribex.ai.module.common.extensions.launchSafely
import kotlinx.coroutines.MainScope

class UserSyncTask(
    private val model: AccountModel
) : Runnable {

    override fun run() {
        MainScope().launchSafely {
            model.userSync()
        }
    }
}
