package com.fenribex.ai.module.msgbox.api

import com.fenribex.ai.module.common.helper.http.BaseResponse
import com.fenribex.ai.module.msgbox.entity.MarkReadBody
import com.fenribex.ai.module.msgbox.entity.MsgListBody
import com.fenribex.ai.module.msgbox.entity.MsgboxListData
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The message box lives beside the unread check (UserInfoApi.checkunreadMsg) on the account web host.
 */
interface MsgboxApi {

    @POST("https://prod-web.account.example/api/v1/prodweb/message/list")
    suspend fun getMsgList(@Body body: MsgListBody): MsgboxListData

    @POST("https://prod-web.account.example/api/v1/prodweb/message/read")
    suspend fun markRead(@Body body: MarkReadBody): BaseResponse<String?>
}
