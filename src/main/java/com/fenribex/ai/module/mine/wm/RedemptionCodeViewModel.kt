/*
 * Holds the state of a redeem-code screen: the entered code and a display name for the signed-in
 * user's membership level, both exposed as read-only LiveData. redeemCode sends the trimmed code
 * to the mine API off the main thread and reports every non-cancelled outcome through one
 * callback. loadMemberType maps the account's VIP type to a string resource.
 */
package com.fenribex.ai.module.mine.wm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenribex.ai.module.common.entity.VipType
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.common.extensions.launchSafely
import com.fenribex.ai.module.common.helper.arouter.account
import com.fenribex.ai.module.common.helper.arouter.accountService
import com.fenribex.ai.module.common.helper.http.CustomHttpException
import com.fenribex.ai.module.common.helper.http.RetrofitClient
import com.fenribex.ai.module.mine.api.MineApi
import com.fenribex.ai.module.member.entity.RedeemCodeBody
import com.fenribex.ai.module.res.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RedemptionCodeViewModel : ViewModel() {
    internal val mineApi = RetrofitClient.create(MineApi::class.java)

    /**
     * 兑换码
     * */
    private val _redeemCode = MutableLiveData<String>()
    val redeemCode: LiveData<String> = _redeemCode

    /**
     * 会员名称
     * */
    private val _memberType = MutableLiveData<String>()
    val memberType: LiveData<String> = _memberType

    /**
     * 兑换
     * @param redeemCode 兑换码
     * @param success 兑换结果 code:0表示成功，其他表示失败
     * */
    fun redeemCode(redeemCode: String, success: (code: Int, msg: String) -> Unit = { _, _ -> }) {
        viewModelScope.launchSafely {
            withContext(Dispatchers.IO) {
                mineApi.redeemCode(RedeemCodeBody(redeemCode.trim()))
                // Success is reported on an IO thread, so the caller must switch to the main
                // thread before touching views.
                success(0, "")
            }
        }.invokeOnCompletion {
            // Failures arrive here as the job's completion cause, and a cancelled job, such as one
            // stopped when the ViewModel is cleared, triggers no callback.
            if (it != null && it !is CancellationException) {
                it.printStackTrace()
                // For example, a CustomHttpException with code 400 yields success(400, its
                // message), while any other error yields success(-1, "").
                if (it is CustomHttpException) {
                    success(it.code, it.message.orEmpty())
                } else {
                    success(-1, "")
                }
            }
        }
    }

    fun setRedeemCode(code: String) {
        // setValue must run on the main thread.
        _redeemCode.value = code
    }

    fun loadMemberType() {
        // Logged-out users are not queried, so memberType keeps whatever value it held before.
        if (accountService().value.isLogin()) {
            viewModelScope.launchSafely {
                val userInfo = account.getUserVipInfo()
                // A null userInfo or a type outside these four posts nothing and leaves the
                // previous name in place.
                if (userInfo?.getVipType() == VipType.FREE) { // 赠送会员
                    _memberType.postValue(getStr(R.string.member_have_gift))
                } else if (userInfo?.getVipType() == VipType.BASIC) { // 基础会员
                    _memberType.postValue(getStr(R.string.basic_member))
                } else if (userInfo?.getVipType() == VipType.ADVANCE) { // 标准会员
                    _memberType.postValue(getStr(R.string.standard_member))
                } else if (userInfo?.getVipType() == VipType.PREMIUM) { // PRO会员
                    _memberType.postValue(getStr(R.string.pro_member))
                }
            }
        }
    }
}
