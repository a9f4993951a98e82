package com.fenribex.ai.module.common.entity.account

// VIP未过期、有featureCode且有过期时间时才不是免费用户
fun UserVipInfo?.isFreeUser(): Boolean =
    !(this != null && this.isExpired == 0 && !this.featureCode.isNullOrEmpty() && this.expire != 0L)
