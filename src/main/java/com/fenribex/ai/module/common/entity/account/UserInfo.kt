/*
 * Holds account data parsed by Gson from snake_case keys and derives the VIP tier from the nested
 * vip info.
 */
package com.fenribex.ai.module.common.entity.account

import com.google.gson.annotations.SerializedName
import com.fenribex.ai.module.common.entity.VipType
import java.io.Serializable

data class UserInfo(
    val uid: Int = 0,
    val email: String? = null,
    val mobile: String? = null,
    val avatar: String? = null,
    @SerializedName("vip_info")
    val vipInfo: UserVipInfo? = null,
    @SerializedName("is_cn_user")
    val isCnUser: Boolean? = null,
    @SerializedName("data_center")
    val dataCenter: String? = null
) : Serializable {

    fun getVipType(): VipType {
        if (!isVip()) return VipType.FREE
        // The feature code is matched against each tier's, so an unmatched code on a valid VIP
        // still falls back to FREE.
        return when (vipInfo?.featureCode) {
            VipType.BASIC.featureCode -> VipType.BASIC
            VipType.ADVANCE.featureCode -> VipType.ADVANCE
            VipType.PREMIUM.featureCode -> VipType.PREMIUM
            else -> VipType.FREE
        }
    }

    fun isVip(): Boolean {
        // Needs vipInfo present, isExpired equal to 0, a non-empty featureCode and a nonzero
        // expire; a null vipInfo gives false.
        return vipInfo?.isExpired == 0 &&
                !vipInfo.featureCode.isNullOrEmpty() &&
                vipInfo.expire != 0L
    }
}
