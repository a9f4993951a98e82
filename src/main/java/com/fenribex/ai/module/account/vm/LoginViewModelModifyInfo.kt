/*
 * Sets the shared Retrofit token, sends the nickname as a JSON body to the account API, and posts
 * "ok" only if that call returns without throwing.
 */
package com.fenribex.ai.module.account.vm

import com.google.gson.JsonObject
import com.fenribex.ai.module.account.api.AccountModel
import com.fenribex.ai.module.common.helper.http.RetrofitClient

suspend fun LoginViewModel.modifyInfo(nickName: String){
    RetrofitClient.token = AccountModel.instance.getUserInfo().access_token
    val body = JsonObject()
    body.addProperty("nickname",nickName)
    accountApi.modifyInfo(body)
    _modifyInfoState.postValue("ok")
}
