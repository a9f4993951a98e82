/*
 * Asks the account API whether a mobile number is registered and posts the answer to the view
 * model's live data.
 */
package com.fenribex.ai.module.account.vm

import com.fenribex.ai.module.account.api.AccountModel
import com.fenribex.ai.module.common.helper.http.RetrofitClient

/**
 *
 * 检查用户是否注册了
 * @param mobile 手机
 */
 suspend fun LoginViewModel.checkUserExits(mobile: String){
    // The token must be set before the request so the call carries the current user's credentials.
    RetrofitClient.token = AccountModel.instance.getUserInfo().access_token
    val result = mapOf("mobile" to mobile)
    val checkUser = accountApi.checkUserExists(result)
    // True only when exists is exactly 1.
    _userExit.postValue(checkUser.exists == 1)
}
