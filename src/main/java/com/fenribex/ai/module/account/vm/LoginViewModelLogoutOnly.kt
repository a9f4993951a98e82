/*
 * Delegates logout entirely to the shared account model's onlyLogout.
 */
package com.fenribex.ai.module.account.vm

import com.fenribex.ai.module.account.api.AccountModel

suspend fun LoginViewModel.logoutOnly(){
    AccountModel.instance.onlyLogout()
}
